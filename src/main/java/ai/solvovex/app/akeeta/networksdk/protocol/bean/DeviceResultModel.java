package ai.solvovex.app.akeeta.networksdk.protocol.bean;

/**
 * What a provisioning run learned about the device: its id and product, the firmware's answer code
 * and cloud support, and the random value that becomes the binding token.
 */
public class DeviceResultModel {
    private String deviceId;
    private String productKey;
    private String productName;
    /**
     * "0" when the device reported no error.
     */
    private String code;
    /**
     * Cloud regions the firmware supports, as text: 0 none, bit 0x01 China, bit 0x02 international.
     */
    private String wifiCloud;
    private String random;

    /**
     * An empty model for callers that fill every field through the setters.
     */
    public DeviceResultModel() {
    }

    /**
     * productName, code and wifiCloud stay null until they are set.
     */
    public DeviceResultModel(String deviceId, String productKey, String random) {
        this.deviceId = deviceId;
        this.productKey = productKey;
        this.random = random;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWifiCloud() {
        return wifiCloud;
    }

    public void setWifiCloud(String wifiCloud) {
        this.wifiCloud = wifiCloud;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }
}
