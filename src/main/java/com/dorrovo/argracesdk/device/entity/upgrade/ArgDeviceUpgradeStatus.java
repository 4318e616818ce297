/*
 * Holds one device upgrade record as plain mutable fields, each with a getter and setter that
 * store and return values as given, without validation.
 */
package com.dorrovo.argracesdk.device.entity.upgrade;

public class ArgDeviceUpgradeStatus {
    /**
     * Primitive int, so a record never given an id reads as 0, not null.
     */
    private int recordId;
    /**
     * Kept as a String; no date parsing or format check happens here, so any text is accepted.
     */
    private String updateTime;
    private String otaStep;
    private String deviceId;
    private String firmwareType;
    private String taskStatus;

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getFirmwareType() {
        return firmwareType;
    }

    public void setFirmwareType(String firmwareType) {
        this.firmwareType = firmwareType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getOtaStep() {
        return otaStep;
    }

    public void setOtaStep(String otaStep) {
        this.otaStep = otaStep;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }
}
