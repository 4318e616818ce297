package com.dorrovo.argracesdk.device.entity;

/**
 * The Tuya home a device belongs to.
 */
public class ArgTyHomeIdModel {
    /**
     * A long, not an int. It is 0 when the reply leaves it out.
     */
    private long tyHomeId;

    public long getTyHomeId() {
        return tyHomeId;
    }
}
