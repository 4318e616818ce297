/*
 * Builds a timer request: a caller sets the device, name, enable flag, the properties to set and
 * the firing time, and only type can be read back. Both cmd and timer are stored by reference, so
 * later changes to the passed map or timer object show up here.
 */
package com.dorrovo.argracesdk.device.entity.timer;

import java.util.Map;

/**
 * A device timer to add or change: the properties (cmd) to set when the timer fires.
 */
public class ArgSchedule {
    private String deviceId;
    private String type;
    private String name;
    private String enable;
    private Map<String, String> cmd;
    private ArgScheduleTimer timer;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setCmd(Map<String, String> cmd) {
        this.cmd = cmd;
    }

    public void setTimer(ArgScheduleTimer timer) {
        this.timer = timer;
    }
}
