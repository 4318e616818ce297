/*
 * Carries one scene action as a mutable bean. Every field is a String with a plain getter and
 * setter and no validation, so an instance is only as complete as whoever filled it, and any field
 * may be null.
 */
package com.dorrovo.argracesdk.scene.entity;

/**
 * One action of a scene: set a device's property to a value, with the device and property labels
 * the scene list shows.
 */
public class ArgSceneAction {
    private String placeHolderId;
    private String propertyName;
    /**
     * Held as a String whatever kind of value it is, so numbers and booleans arrive as text for
     * the caller to parse.
     */
    private String propertyValue;
    private String propertyNameLabel;
    private String propertyType;
    /**
     * A single String, not a list; its format is neither parsed nor checked here.
     */
    private String propertyValues;
    private String deviceImage;
    private String deviceName;
    private String productKey;
    /**
     * roomId and roomName are stored separately, and nothing here keeps them consistent with each
     * other.
     */
    private String roomId;
    private String roomName;

    /**
     * Setters store the given reference and getters return it, with no copying, trimming or null
     * checks.
     */
    public String getPlaceHolderId() {
        return placeHolderId;
    }

    public void setPlaceHolderId(String placeHolderId) {
        this.placeHolderId = placeHolderId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }

    public String getPropertyNameLabel() {
        return propertyNameLabel;
    }

    public void setPropertyNameLabel(String propertyNameLabel) {
        this.propertyNameLabel = propertyNameLabel;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public String getPropertyValues() {
        return propertyValues;
    }

    public void setPropertyValues(String propertyValues) {
        this.propertyValues = propertyValues;
    }

    public String getDeviceImage() {
        return deviceImage;
    }

    public void setDeviceImage(String deviceImage) {
        this.deviceImage = deviceImage;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
