/*
 * Plain holder of one house member, with getters and setters for icon, mobile, nick name, username
 * and a numeric type. The text fields are null and type is 0 until set.
 */
package com.dorrovo.argracesdk.family.entity;

/**
 * One member of a house; type tells the owner from shared members.
 */
public class ArgHouseMember {

    private String icon;

    private String mobile;

    private String nickName;

    /**
     * Stored as a bare int; this class gives no meaning to any value, so callers compare it
     * directly.
     */
    private int type;

    private String username;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
