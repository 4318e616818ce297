/*
 * Generic envelope of a cloud reply; ArgCustomRespInterceptor compares code with the token-invalid
 * error code to decide on a refresh.
 */
package com.dorrovo.argracesdk.network.entity;

/**
 * Envelope of every cloud reply: {"code":200,"msg":"..","errmsg":"..","object":T}; code 200 is
 * success.
 */
public class BaseResponse<T> {

    private int code;

    private String msg;

    private String errmsg;

    /**
     * May be null even when code is 200; the token refresh treats that as a failure.
     */
    private T object;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }
}
