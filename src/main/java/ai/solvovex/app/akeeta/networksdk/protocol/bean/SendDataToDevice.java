/*
 * Write-only holder that Gson turns into the JSON sent to a device. Each field's key comes from
 * its @SerializedName, not its Java name, and every value is text, numbers such as the channel
 * included. Callers fill it through the setters before serializing, and it has no getters.
 */
package ai.solvovex.app.akeeta.networksdk.protocol.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped "Apconfig" command carrying the router's credentials and the random binding value
 * to a device.
 */
public class SendDataToDevice {
    @SerializedName("Command")
    private String command;
    @SerializedName("SSID")
    private String ssid;
    @SerializedName("Password")
    private String password;
    @SerializedName("BSSID")
    private String bssid;
    /**
     * The key sent is "SSIDEncoding"; the field name has no effect on the JSON.
     */
    @SerializedName("SSIDEncoding")
    private String ssidGBK;
    @SerializedName("Random")
    private String random;
    @SerializedName("Channel")
    private String channel;

    public void setCommand(String command) {
        this.command = command;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setSsidGBK(String ssidGBK) {
        this.ssidGBK = ssidGBK;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
