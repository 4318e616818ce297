package com.dorrovo.argracesdk.device.entity;

/**
 * A device that is ready to be bound to the user.
 */
public class ArgRegistrationCandidate {
    /**
     * There are only getters. mac and version are kept as the strings the device reported.
     */
    private String deviceId;
    private String productKey;
    private String mac;
    private String version;

    public String getDeviceId() {
        return deviceId;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getMac() {
        return mac;
    }

    public String getVersion() {
        return version;
    }
}
