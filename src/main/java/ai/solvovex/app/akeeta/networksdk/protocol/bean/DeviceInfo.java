package ai.solvovex.app.akeeta.networksdk.protocol.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped identity report sent by a device during provisioning; the JSON keys use capitalized
 * names such as "DeviceId".
 */
public class DeviceInfo {
    /**
     * The capitalized keys are the wire format. A field can be renamed freely, but changing a
     * SerializedName breaks parsing.
     */
    @SerializedName("Command")
    private String command;
    @SerializedName("DeviceId")
    private String deviceId;
    @SerializedName("ProductKey")
    private String productKey;
    @SerializedName("Code")
    private String code;
    /**
     * This is text, not a number, so a missing key reads as null rather than 0.
     */
    @SerializedName("WifiCloud")
    private String wifiCloud;

    public String getCommand() {
        return command;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getCode() {
        return code;
    }

    public String getWifiCloud() {
        return wifiCloud;
    }
}
