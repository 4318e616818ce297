package com.dorrovo.argracesdk.push.websocket.response;

import com.dorrovo.argracesdk.push.websocket.request.Request;

/**
 * A request that could not be sent, with why.
 */
public class ErrorResponse {

    /**
     * 未连接
     */
    public static final int ERROR_NO_CONNECT = 0;

    /**
     * 发送失败
     */
    public static final int ERROR_SEND_FAILED = 1;

    private int errorCode;

    private String description;

    private Request request;

    private Throwable cause;

    public ErrorResponse(int errorCode, Request request, Throwable cause) {
        this.errorCode = errorCode;
        this.request = request;
        this.cause = cause;
        // Any code other than ERROR_NO_CONNECT gets the send-failed text, with the cause's message
        // appended when there is a cause, e.g. "send failed: timeout".
        this.description = errorCode == ERROR_NO_CONNECT ? "websocket not connected"
                : "send failed" + (cause == null ? "" : ": " + cause.getMessage());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Drops the failed request and its cause once the error has been handled.
     */
    public void release() {
        // After this, errorCode and description still read as before.
        request = null;
        cause = null;
    }
}
