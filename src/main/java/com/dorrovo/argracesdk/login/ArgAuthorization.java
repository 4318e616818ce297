package com.dorrovo.argracesdk.login;

import java.util.Date;

/**
 * Result of a login or token refresh. expirePeriod is the token's lifetime in days; updateAt is
 * stamped on the client when the token is received (see ArgBaseAuthProvider.getSecondsToExpiry).
 */
public class ArgAuthorization {

    private String accessToken;

    private String userName;

    private String uid;

    /**
     * A string of days that must be parsed before use. "30" means 30 × 86,400 = 2,592,000 seconds
     * after updateAt.
     */
    private String expirePeriod;

    /**
     * This is stamped on the client, not by the cloud. Without it, the expiry cannot be worked
     * out.
     */
    private Date updateAt;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getExpirePeriod() {
        return expirePeriod;
    }

    public void setExpirePeriod(String expirePeriod) {
        this.expirePeriod = expirePeriod;
    }

    public Date getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
    }
}
