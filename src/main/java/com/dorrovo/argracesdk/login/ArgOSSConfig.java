/*
 * Holds the object-storage credentials that fetchOssToken delivers: expiration, key id, key
 * secret, security token, a status code and a message. Each getter and setter reads or writes its
 * field directly, and the expiration is kept as an unparsed String.
 */
package com.dorrovo.argracesdk.login;

public class ArgOSSConfig {

    /**
     * 有效期
     */
    private String Expiration;

    /**
     * accessKeyId
     */
    private String AccessKeyId;

    /**
     * AccessKeySecret
     */
    private String AccessKeySecret;

    /**
     * SecurityToken
     */
    private String SecurityToken;

    /**
     * 状态码
     */
    private int StatusCode;

    /**
     * 提示语
     */
    private String msg;

    /**
     * A primitive int, so it reads as 0 until it is set.
     */
    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    /**
     * Returned as stored; nothing in this class parses or compares it with the current time.
     */
    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
