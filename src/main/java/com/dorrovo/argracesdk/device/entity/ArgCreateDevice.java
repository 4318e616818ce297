package com.dorrovo.argracesdk.device.entity;

/**
 * Request to bind a found device to a house (and optionally a room). nodeType "1" is a gateway,
 * "0" a node; token is the pairing token the device came up with, if any.
 */
public class ArgCreateDevice {
    private String deviceId;
    private String roomId;
    /**
     * houseId is needed to bind. roomId may be left null to bind the device to the house without a
     * room.
     */
    private String houseId;
    private String name;
    /**
     * A string, not a number: "1" for a gateway and "0" for a node, as the class comment says.
     */
    private String nodeType;
    /**
     * Null when the device came up without a pairing token.
     */
    private String token;
    /**
     * Unset, it stays false.
     */
    private boolean commonDevice;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isCommonDevice() {
        return commonDevice;
    }

    public void setCommonDevice(boolean commonDevice) {
        this.commonDevice = commonDevice;
    }
}
