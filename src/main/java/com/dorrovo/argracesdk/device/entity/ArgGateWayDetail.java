/*
 * Pairs one gateway ArgDevice with a list of ArgDevice objects; ArgDevice.fetchDeviceNodeList
 * delivers an instance of it to its callback on success.
 */
package com.dorrovo.argracesdk.device.entity;

import java.util.List;

public class ArgGateWayDetail {

    private List<ArgDevice> devices;
    private ArgDevice gateway;


    public List<ArgDevice> getDevices() {
        return devices;
    }

    public void setDevices(List<ArgDevice> devices) {
        this.devices = devices;
    }

    public ArgDevice getGateway() {
        return gateway;
    }

    public void setGateway(ArgDevice gateway) {
        this.gateway = gateway;
    }
}
