/*
 * Holds one received frame. Each constructor sets one field and nulls the other, so a caller tells
 * a text frame from a binary one by which getter returns non-null.
 */
package com.dorrovo.argracesdk.push.websocket.response;

import java.nio.ByteBuffer;

/**
 * A frame received on the push websocket: text or binary.
 */
public class Response {

    private final String text;

    private final ByteBuffer bytes;

    public Response(String text) {
        this.text = text;
        this.bytes = null;
    }

    public Response(ByteBuffer bytes) {
        this.text = null;
        this.bytes = bytes;
    }

    public String getText() {
        return text;
    }

    public ByteBuffer getBytes() {
        return bytes;
    }
}
