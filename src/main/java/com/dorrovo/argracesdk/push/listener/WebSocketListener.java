/*
 * App-facing callbacks for the push WebSocket. ArgWebSocketPushHandler forwards socket events here
 * and turns send errors into ArgHTTPError.
 */
package com.dorrovo.argracesdk.push.listener;

import com.dorrovo.argracesdk.network.ArgHTTPError;

import java.nio.ByteBuffer;

public interface WebSocketListener {

    void onConnected();

    void onConnectFailed(Throwable e);

    void onDisconnect();

    <T> void onMessage(String message, T data);

    <T> void onMessage(ByteBuffer bytes, T data);

    void onSendDataError(ArgHTTPError error);

}
