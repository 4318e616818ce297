/*
 * Holds one device record for the home screen: its identity, name, icon, online state, room,
 * switch property and product details. Three factories build placeholder entries that carry only
 * an itemType marker (0, 1 or 2), and isVirtual, isAddDevice and isEmptyDevice test that marker.
 * Entries built through the constructors leave itemType null, so all three checks return false for
 * them. Most setters return this so that calls can be chained.
 */
package ai.solvovex.app.akeeta.main.ui.home.data;

public class CarrierHomeDeviceModel {
    private String deviceID;
    private String deviceName;
    private String deviceHolderID;
    private String iconUrl;
    private boolean isOnline;
    private int roomID;
    private String roomName;
    private boolean switchControlEnabled;
    private String propertySwitch;
    private boolean propertySwitchOn;
    /**
     * Boxed so that null can mean a real device rather than one of the placeholder kinds.
     */
    private Integer itemType;
    private String productKey;
    private String nodeType;
    private String model;

    /**
     * Every field except itemType keeps its default: null strings, false flags and a roomID of 0.
     */
    public static CarrierHomeDeviceModel getVirtualDevice() {
        CarrierHomeDeviceModel item = new CarrierHomeDeviceModel();
        item.itemType = 0;
        return item;
    }

    public static CarrierHomeDeviceModel getAddDevice() {
        CarrierHomeDeviceModel item = new CarrierHomeDeviceModel();
        item.itemType = 1;
        return item;
    }

    public static CarrierHomeDeviceModel getEmptyDevice() {
        CarrierHomeDeviceModel item = new CarrierHomeDeviceModel();
        item.itemType = 2;
        return item;
    }

    public boolean isVirtual() {
        // The null check comes first because comparing a null Integer with 0 would unbox it and
        // throw a NullPointerException.
        if (itemType == null) return false;

        return itemType == 0;
    }

    public boolean isAddDevice() {
        if (itemType == null) return false;

        return itemType == 1;
    }

    public boolean isEmptyDevice() {
        if (itemType == null) return false;

        return itemType == 2;
    }

    public CarrierHomeDeviceModel(String deviceID, String deviceName) {
        super();
        this.deviceID = deviceID;
        this.deviceName = deviceName;
    }

    public CarrierHomeDeviceModel() {
        super();

    }

    public String getDeviceID() {
        return deviceID;
    }

    /**
     * This setter and clearRoomData return void, unlike the chaining setters.
     */
    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public CarrierHomeDeviceModel setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public String getDeviceHolderID() {
        return deviceHolderID;
    }

    public CarrierHomeDeviceModel setDeviceHolderID(String deviceHolderID) {
        this.deviceHolderID = deviceHolderID;
        return this;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public CarrierHomeDeviceModel setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public CarrierHomeDeviceModel setOnline(boolean online) {
        isOnline = online;
        return this;
    }


    public CarrierHomeDeviceModel setOnlineByString(String status) {
        // String.valueOf turns null into "null", so a null status counts as offline rather than
        // throwing. For example, "1" and "TRUE" give online, while "0", "yes" and null give
        // offline.
        String value = String.valueOf(status);
        isOnline = "1".equals(value) || "true".equalsIgnoreCase(value);
        return this;
    }

    public int getRoomID() {
        return roomID;
    }

    public CarrierHomeDeviceModel setRoomID(int roomID) {
        this.roomID = roomID;
        return this;
    }

    public String getRoomName() {
        return roomName;
    }

    public CarrierHomeDeviceModel setRoomName(String roomName) {
        this.roomName = roomName;
        return this;
    }

    public boolean isSwitchControlEnabled() {
        return switchControlEnabled;
    }

    public CarrierHomeDeviceModel setSwitchControlEnabled(boolean switchControlEnabled) {
        this.switchControlEnabled = switchControlEnabled;
        return this;
    }

    public String getPropertySwitch() {
        return propertySwitch;
    }

    public CarrierHomeDeviceModel setPropertySwitch(String propertySwitch) {
        this.propertySwitch = propertySwitch;
        return this;
    }

    public boolean isPropertySwitchOn() {
        return propertySwitchOn;
    }

    public CarrierHomeDeviceModel setPropertySwitchOn(boolean propertySwitchOn) {
        this.propertySwitchOn = propertySwitchOn;
        return this;
    }

    /**
     * Resets the room to the same defaults a new instance has: roomID 0 and roomName null.
     */
    public void clearRoomData() {
        roomID = 0;
        roomName = null;
    }

    public String getProductKey() {
        return productKey;
    }

    public CarrierHomeDeviceModel setProductKey(String productKey) {
        this.productKey = productKey;
        return this;
    }

    public String getNodeType() {
        return nodeType;
    }

    public CarrierHomeDeviceModel setNodeType(String nodeType) {
        this.nodeType = nodeType;
        return this;
    }

    public String getModel() {
        return model;
    }

    public CarrierHomeDeviceModel setModel(String model) {
        this.model = model;
        return this;
    }
}
