package com.dorrovo.argracesdk.push.websocket.request;

import org.java_websocket.client.WebSocketClient;

/**
 * A text frame to send over the push websocket.
 */
public class Request {

    private final String requestData;

    public Request(String requestData) {
        this.requestData = requestData;
    }

    public String getRequestData() {
        return requestData;
    }

    /**
     * Sends requestData as one text frame on the given client; nothing about the client is kept.
     */
    public void send(WebSocketClient client) {
        client.send(requestData);
    }
}
