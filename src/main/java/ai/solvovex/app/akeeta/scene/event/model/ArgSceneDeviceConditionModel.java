package ai.solvovex.app.akeeta.scene.event.model;

import java.io.Serializable;

/**
 * A device condition picked for a scene: the device property, the value it is compared with and the
 * time window. Serializable so it can travel inside CarrierSceneDeviceConditionEvent in an Intent.
 */
public class ArgSceneDeviceConditionModel implements Serializable {
    private String placeHolderId;
    private String productKey;
    private String deviceName;
    private String deviceImage;
    private String propertyName;
    /**
     * Name of the property as shown to the user.
     */
    private String propertyNameLabel;
    /**
     * Data type as the product reports it: bool, enum, int32, double or float.
     */
    private String propertyType;
    private String propertyValue;
    /**
     * The property's value list (JSON array of value and description) or range (JSON with unit and step).
     */
    private String propertyValues;
    private String roomId;
    private String roomName;
    /**
     * Start of the daily window in which the condition counts, "HH:mm:ss".
     */
    private String startTime;
    /**
     * End of the daily window, "HH:mm:ss".
     */
    private String stopTime;
    /**
     * How the reported value is compared with propertyValue: ALARML less than, ALARMQ equal, ALARMH more than.
     */
    private String propertyCompare;

    public String getPlaceHolderId() {
        return placeHolderId;
    }

    public void setPlaceHolderId(String placeHolderId) {
        this.placeHolderId = placeHolderId;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceImage() {
        return deviceImage;
    }

    public void setDeviceImage(String deviceImage) {
        this.deviceImage = deviceImage;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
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

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }

    public String getPropertyValues() {
        return propertyValues;
    }

    public void setPropertyValues(String propertyValues) {
        this.propertyValues = propertyValues;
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getPropertyCompare() {
        return propertyCompare;
    }

    public void setPropertyCompare(String propertyCompare) {
        this.propertyCompare = propertyCompare;
    }
}
