/*
 * Describes a product to configure through its product key, protocol type and name, which are
 * fixed at construction. An optional icon URL can be added afterwards through a chained setter,
 * and create is a factory equivalent to the constructor.
 */
package ai.solvovex.app.akeeta.events;

public class DeviceConfigurationEvent {

    private String mProductKey;

    private String protocolType;

    private String mProductName;

    private String mIconUrl;

    public static DeviceConfigurationEvent create(String productKey, String protocolType, String productName) {
        return new DeviceConfigurationEvent(productKey, protocolType, productName);
    }

    public DeviceConfigurationEvent(String productKey, String protocolType, String productName) {
        this.mProductKey = productKey;
        this.protocolType = protocolType;
        this.mProductName = productName;
    }

    public String getProductKey() {
        return mProductKey;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    /**
     * Returns this so it can be chained after create; until it is called, getIconUrl returns null.
     */
    public DeviceConfigurationEvent setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
        return this;
    }
}
