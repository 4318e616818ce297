package ai.solvovex.app.akeeta.networksdk.protocol.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped receipt a device sends after taking the router's credentials; code "0" is success.
 */
public class DevCallBack {
    /**
     * Gson leaves this null when the receipt has no "Code" key.
     */
    @SerializedName("Code")
    private String code;

    public String getCode() {
        return code;
    }
}
