/*
 * Plain holder of a room: its id, its name, an int sort position and the list of devices in it,
 * each with a getter and setter.
 */
package com.dorrovo.argracesdk.family.entity;

import com.dorrovo.argracesdk.device.entity.ArgDevice;

import java.util.List;

/**
 * A room of a house, with its position in the house order and its devices.
 */
public class ArgRoomInfo {

    private String roomId;

    private String name;

    /**
     * Defaults to 0 until set; the class does no ordering itself, so sorting rooms by it is up to
     * the caller.
     */
    private int sort;

    /**
     * Held by reference and null until set, so callers must check for null before iterating.
     */
    private List<ArgDevice> devices;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<ArgDevice> getDevices() {
        return devices;
    }

    public void setDevices(List<ArgDevice> devices) {
        this.devices = devices;
    }
}
