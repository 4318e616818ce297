/*
 * Plain bean for one virtual-device entry, filled by Gson from the bundled JSON asset by matching
 * field names, so renaming a field changes which JSON key feeds it.
 */
package ai.solvovex.app.akeeta.data.model;

public class Arg_VirtualDevice {
    private String picUrl;
    private String productKey;
    /**
     * Stays 0 when the JSON entry has no such key.
     */
    private int onlineState;
    private String name;
    private String deviceId;
    private String roomName;
    /**
     * Declared as Object, so Gson fills it with generic maps, lists, strings or numbers that
     * mirror the JSON rather than with a fixed class.
     */
    private Object properties;
    private String en_name;

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setProperties(Object properties) {
        this.properties = properties;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProductKey() {
        return productKey;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public String getName() {
        return name;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getRoomName() {
        return roomName;
    }

    public Object getProperties() {
        return properties;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }
}
