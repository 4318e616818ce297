/*
 * Plain holder of one pushed message with twelve text fields and one boolean, each with a getter
 * and setter. The class does no parsing or checking: type and subType are plain text to compare,
 * and time stays a string.
 */
package com.dorrovo.argracesdk.message.entity;

/**
 * One pushed message: a device alarm or a system message such as a house invitation.
 */
public class ArgPushMessageDetail {

    /**
     * msgId identifies the message itself, while deviceId and houseId name what it is about; any
     * of them is null when not set.
     */
    private String msgId;

    private String content;

    private String deviceId;

    private String houseId;

    private String houseName;

    private String image;

    private String name;

    private String roomName;

    private String subType;

    private String time;

    private String title;

    /**
     * type and subType are compared as plain strings; this class defines none of their values.
     */
    private String type;

    /**
     * A primitive boolean, so it reads false until setInviteAddHomeMessage(true) is called, unlike
     * the String fields, which read null.
     */
    private boolean inviteAddHomeMessage;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isInviteAddHomeMessage() {
        return inviteAddHomeMessage;
    }

    public void setInviteAddHomeMessage(boolean inviteAddHomeMessage) {
        this.inviteAddHomeMessage = inviteAddHomeMessage;
    }
}
