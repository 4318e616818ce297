/*
 * Getter-only bean for one trigger, filled by reflection-based deserialization. It merges the
 * fields of both trigger kinds. fixedTime and week match the timer kind, while the start/stop
 * window, alarm, action and device fields match the device kind. A caller should therefore check
 * linkType before reading either group.
 */
package com.dorrovo.argracesdk.scene.entity.inner;

/**
 * One trigger (linkage) of a scene detail: a timer (linkType "timer") or a device property
 * (linkType "device").
 */
public class ArgSceneDetaillink {
    private String linkType;
    private String deviceKey;
    private String fixedTime;
    private String week;
    private String startTime;
    private String stopTime;
    private String alarm;
    private String action;
    private String placeHolderId;
    private String deviceName;
    /**
     * Unlike the sending side's device trigger, this one carries roomId, and it has no deviceId
     * field.
     */
    private String roomId;
    private String roomName;
    private String function;
    private String productKey;
    private String dataType;
    private String img;
    /**
     * dataJson stays unparsed text; nothing here validates or decodes it.
     */
    private String dataJson;

    public String getLinkType() {
        return linkType;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getFixedTime() {
        return fixedTime;
    }

    public String getWeek() {
        return week;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public String getAlarm() {
        return alarm;
    }

    public String getAction() {
        return action;
    }

    public String getPlaceHolderId() {
        return placeHolderId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getFunction() {
        return function;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getDataType() {
        return dataType;
    }

    public String getImg() {
        return img;
    }

    public String getDataJson() {
        return dataJson;
    }
}
