package com.dorrovo.argracesdk.device.entity;

/**
 * One property of a device that changed, as pushed in a property report.
 */
public class ArgDeviceChange {
    /**
     * One instance per changed property. The value is kept as a string whatever the property's
     * type.
     */
    private String deviceId;
    private String changeProperty;
    private String changePropertyValue;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setChangeProperty(String changeProperty) {
        this.changeProperty = changeProperty;
    }

    public void setChangePropertyValue(String changePropertyValue) {
        this.changePropertyValue = changePropertyValue;
    }
}
