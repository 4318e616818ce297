/*
 * Mutable bean mirroring one action in the cloud's shape; any field may be null until set.
 * deviceId and deviceKey have setters but no getters, so code can fill them for sending but cannot
 * read them back from this object.
 */
package com.dorrovo.argracesdk.scene.entity.inner;

/**
 * One action of a scene as the cloud sends it.
 */
public class ArgSceneActionInfo {
    /**
     * placeHolderId sits alongside deviceId and deviceKey; all three may be set, and this class
     * does not relate them.
     */
    private String placeHolderId;
    private String deviceId;
    private String deviceKey;
    private String key;
    /**
     * value is a String whatever the property's type, so callers convert it themselves.
     */
    private String value;
    private String function;
    private String dataType;
    /**
     * Kept as an unparsed String; nothing here checks that it holds valid JSON.
     */
    private String dataJson;
    private String img;
    private String deviceName;
    private String productKey;
    /**
     * roomId and roomName are independent fields, and nothing keeps them in step.
     */
    private String roomId;
    private String roomName;

    public String getPlaceHolderId() {
        return placeHolderId;
    }

    public void setPlaceHolderId(String placeHolderId) {
        this.placeHolderId = placeHolderId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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
