package com.dorrovo.argracesdk.device.entity;

/**
 * A BLE gateway the cloud knows by the discover key it advertises.
 */
public class ArgBleGateway {
    /**
     * There are no setters, so these values come only from the parsed reply.
     */
    private String deviceName;
    private String productKey;
    private String productName;

    public String getDeviceName() {
        return deviceName;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductName() {
        return productName;
    }
}
