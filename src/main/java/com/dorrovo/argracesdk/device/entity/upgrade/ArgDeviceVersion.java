/*
 * Carries a device's current and new firmware versions, with their type and size, as plain mutable
 * fields; getters and setters store and return values unchanged, and the versions are never
 * compared here.
 */
package com.dorrovo.argracesdk.device.entity.upgrade;

public class ArgDeviceVersion {
    private String deviceId;         // 设备id
    private String newFirmwareVersion;   // 新版本号
    private String currentFirmwareVersion;   // 当前版本号
    private String firmwareType; // 版本类型
    private int size; // 版本大小

    public String getFirmwareType() {return firmwareType;}

    public void setFirmwareType(String firmwareType) {this.firmwareType = firmwareType;}

    /**
     * size is a primitive int, so it reads 0 when unset and holds at most Integer.MAX_VALUE.
     */
    public int getSize() {return size;}

    public void setSize(int size) {this.size = size;}

    public String getNewFirmwareVersion() { return newFirmwareVersion; }

    public void setNewFirmwareVersion(String newFirmwareVersion) { this.newFirmwareVersion = newFirmwareVersion; }

    public String getCurrentFirmwareVersion() { return currentFirmwareVersion; }

    public void setCurrentFirmwareVersion(String currentFirmwareVersion) { this.currentFirmwareVersion = currentFirmwareVersion; }

    public String getDeviceId() { return deviceId; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
}
