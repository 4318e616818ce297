/*
 * Carries one device alarm as seven text fields written through setters; the class declares no
 * getters, so it only collects values a caller sets on it. Every field, time included, is a plain
 * String and is null until its setter is called.
 */
package com.dorrovo.argracesdk.device.entity;

/**
 * An alarm pushed for a device (thing.service.device.property.alarm).
 */
public class ArgDeviceAlarm {
    private String houseName;
    private String alarmMsg;
    private String subType;
    private String time;
    private String title;
    private String type;
    private String roomName;

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setAlarmMsg(String alarmMsg) {
        this.alarmMsg = alarmMsg;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
