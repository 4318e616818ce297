package com.dorrovo.argracesdk.device.entity;

/**
 * A sub-device a gateway found while it was open for binding.
 */
public class ArgGateWayCandidateNode {
    /**
     * There are only getters, so these values come from the parsed gateway reply and cannot be set
     * locally.
     */
    private String deviceId;
    private String picUrl;
    private String productKey;
    private String productName;

    public String getDeviceId() {
        return deviceId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductName() {
        return productName;
    }
}
