/*
 * Gson model for a device report whose JSON keys are capitalized, such as Command, GatewayId and
 * ProductKey. Every field, port included, is a string. getEffectiveDeviceId prefers the gateway id
 * over the device id, and toString prints all seven fields.
 */
package ai.solvovex.app.akeeta.configuration.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class DeviceFirmwareInfo {
    @SerializedName("Command")
    private String command;
    @SerializedName("GatewayId")
    private String gatewayId;
    @SerializedName("ProductKey")
    private String productKey;
    @SerializedName("Ip")
    private String ip;
    /**
     * Kept as text exactly as received, so any numeric use needs parsing by the caller.
     */
    @SerializedName("Port")
    private String port;
    @SerializedName("DeviceId")
    private String deviceId;
    @SerializedName("Version")
    private String version;


    public String getCommand() {
        return command;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public String getVersion() {
        return version;
    }

    /**
     * TextUtils.isEmpty treats null and empty alike. For example, a missing GatewayId with
     * DeviceId "d1" returns "d1", while GatewayId "g1" returns "g1" whatever DeviceId holds; if
     * both are missing the result is null.
     */
    public String getEffectiveDeviceId() {
        if (!TextUtils.isEmpty(gatewayId)) {
            return gatewayId;
        }
        return deviceId;
    }

    @Override
    public String toString() {
        return "DeviceFirmwareInfo{" +
                "command='" + command + '\'' +
                ", gatewayId='" + gatewayId + '\'' +
                ", productKey='" + productKey + '\'' +
                ", ip='" + ip + '\'' +
                ", port='" + port + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
