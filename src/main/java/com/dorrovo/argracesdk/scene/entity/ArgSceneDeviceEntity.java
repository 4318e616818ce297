/*
 * Getter-only bean with no setters or constructor arguments, so its fields are set only by
 * reflection-based deserialization; otherwise they stay null.
 */
package com.dorrovo.argracesdk.scene.entity;

/**
 * A device that can be added to a scene.
 */
public class ArgSceneDeviceEntity {
    private String deviceName;
    private String name;
    private String picUrl;
    private String roomName;

    public String getDeviceName() {
        return deviceName;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRoomName() {
        return roomName;
    }
}
