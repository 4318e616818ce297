/*
 * Holds optional app key/secret pairs for the xiaomi, oppo and meizu vendor push channels.
 * ArgAliPushHandler reads them only after cloud registration succeeds, and it uses a pair only
 * when both of its strings are non-empty.
 */
package com.dorrovo.argracesdk.push.entity;

public class ArgCloudPushOption {
    /**
     * Each key is meaningful only together with the secret of the same prefix; if either one is
     * missing, that channel is skipped.
     */
    private String xiaomi_appKey;
    private String xiaomi_appSecret;
    private String oppo_appKey;
    private String oppo_appSecret;
    private String meizu_appKey;
    private String meizu_appSecret;

    public String getXiaomi_appKey() {
        return xiaomi_appKey;
    }

    public void setXiaomi_appKey(String xiaomi_appKey) {
        this.xiaomi_appKey = xiaomi_appKey;
    }

    public String getXiaomi_appSecret() {
        return xiaomi_appSecret;
    }

    public void setXiaomi_appSecret(String xiaomi_appSecret) {
        this.xiaomi_appSecret = xiaomi_appSecret;
    }

    public String getOppo_appKey() {
        return oppo_appKey;
    }

    public void setOppo_appKey(String oppo_appKey) {
        this.oppo_appKey = oppo_appKey;
    }

    public String getOppo_appSecret() {
        return oppo_appSecret;
    }

    public void setOppo_appSecret(String oppo_appSecret) {
        this.oppo_appSecret = oppo_appSecret;
    }

    public String getMeizu_appKey() {
        return meizu_appKey;
    }

    public void setMeizu_appKey(String meizu_appKey) {
        this.meizu_appKey = meizu_appKey;
    }

    public String getMeizu_appSecret() {
        return meizu_appSecret;
    }

    public void setMeizu_appSecret(String meizu_appSecret) {
        this.meizu_appSecret = meizu_appSecret;
    }
}
