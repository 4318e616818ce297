package ai.solvovex.app.akeeta.networksdk.protocol.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped "Get" command asking a device for its identity, telling it the cloud type.
 */
public class DeviceInfoGetCmd {
    @SerializedName("Command")
    private String command;
    /**
     * This is sent as text, so the caller turns the int cloud type into a string before setting
     * it.
     */
    @SerializedName("CloudType")
    private String cloudType;

    public void setCommand(String command) {
        this.command = command;
    }

    public void setCloudType(String cloudType) {
        this.cloudType = cloudType;
    }
}
