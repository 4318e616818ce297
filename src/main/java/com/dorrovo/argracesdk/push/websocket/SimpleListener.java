/*
 * Adapter giving every SocketListener callback an empty body, so subclasses override only the
 * events they need.
 */
package com.dorrovo.argracesdk.push.websocket;

import com.dorrovo.argracesdk.push.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;

import org.java_websocket.framing.Framedata;

/**
 * SocketListener with empty methods, so a listener overrides only the events it wants.
 */
public abstract class SimpleListener implements SocketListener {

    @Override
    public void onConnected() {
    }

    @Override
    public void onConnectFailed(Throwable e) {
    }

    @Override
    public void onDisconnect() {
    }

    /**
     * WebSocketManager always passes null as data; the frame's content is in text or bytes.
     */
    @Override
    public <T> void onMessage(String text, T data) {
    }

    @Override
    public <T> void onMessage(ByteBuffer bytes, T data) {
    }

    @Override
    public void onSendDataError(ErrorResponse errorResponse) {
    }

    @Override
    public void onPing(Framedata framedata) {
    }

    @Override
    public void onPong(Framedata framedata) {
    }
}
