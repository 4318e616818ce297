/*
 * Lower-level callbacks that carry the parsed Response, or on a send failure the failed Request,
 * an int error type and the cause.
 */
package com.dorrovo.argracesdk.push.websocket;

import com.dorrovo.argracesdk.push.websocket.request.Request;
import com.dorrovo.argracesdk.push.websocket.response.Response;

public interface SocketWrapperListener {

    void onConnected();

    void onConnectFailed(Throwable e);

    void onDisconnect();

    void onMessage(Response response);

    void onSendDataError(Request request, int errorType, Throwable e);
}
