package com.dorrovo.argracesdk;

/**
 * The logged-in user's profile as the cloud returns it.
 */
public class ArgUser {

    /**
     * The cloud's id for the user. Every field has a setter, so a local copy can be edited field
     * by field.
     */
    private String id;

    private String accountName;

    private String nickName;

    /**
     * Avatar as the cloud holds it. It stays apart from tempIconPath, so a picked but unsent image
     * does not replace it.
     */
    private String icon;

    /**
     * Local path of an avatar picked but not yet uploaded; not sent by the cloud.
     */
    private String tempIconPath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTempIconPath() {
        return tempIconPath;
    }

    public void setTempIconPath(String tempIconPath) {
        this.tempIconPath = tempIconPath;
    }
}
