/*
 * Plain holder of one defence-capable device, with a getter and setter for each of its four text
 * fields. room is a room given as text rather than a room object, and any field not set stays
 * null.
 */
package com.dorrovo.argracesdk.family.entity;

/**
 * A device that can take part in a house's defence (arming).
 */
public class ArgDefenceDevices {

    private String deviceId;

    private String name;

    private String picUrl;

    private String room;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }
}
