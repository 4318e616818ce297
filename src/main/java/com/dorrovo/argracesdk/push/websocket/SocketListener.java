/*
 * Raw connection callbacks, including ping and pong frames. ArgWebSocketPushHandler's
 * SimpleListener adapter forwards every event except ping and pong to the app's WebSocketListener.
 */
package com.dorrovo.argracesdk.push.websocket;

import com.dorrovo.argracesdk.push.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;

import org.java_websocket.framing.Framedata;

public interface SocketListener {

    void onConnected();

    void onConnectFailed(Throwable e);

    void onDisconnect();

    <T> void onMessage(String text, T data);

    <T> void onMessage(ByteBuffer bytes, T data);

    void onSendDataError(ErrorResponse errorResponse);

    void onPing(Framedata framedata);

    void onPong(Framedata framedata);
}
