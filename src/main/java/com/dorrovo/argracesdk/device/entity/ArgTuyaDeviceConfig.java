package com.dorrovo.argracesdk.device.entity;

/**
 * Pairing token handed out by the cloud; a device that joins with it is listed under the token.
 */
public class ArgTuyaDeviceConfig {
    /**
     * There are only getters. All three come from the cloud's reply and are not changed here.
     */
    private String region;
    private String secret;
    private String token;

    public String getRegion() {
        return region;
    }

    public String getSecret() {
        return secret;
    }

    public String getToken() {
        return token;
    }
}
