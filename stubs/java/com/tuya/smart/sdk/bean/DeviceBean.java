// Stand-in for the Tuya home SDK's device bean (com.tuya.smart.sdk.bean.DeviceBean): the device that
// joined through a pairing activator.
package com.tuya.smart.sdk.bean;

public class DeviceBean {
    private String devId;
    private String name;
    private String productId;
    private String mac;

    public DeviceBean(String devId, String name, String productId, String mac) {
        this.devId = devId;
        this.name = name;
        this.productId = productId;
        this.mac = mac;
    }
}
