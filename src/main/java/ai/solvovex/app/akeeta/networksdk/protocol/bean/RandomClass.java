package ai.solvovex.app.akeeta.networksdk.protocol.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped answer to the "Random" command: 32 hex digits whose halves give the session's AES
 * key and IV.
 */
public class RandomClass {
    /**
     * Gson leaves this null when the device's answer has no "Random" key.
     */
    @SerializedName("Random")
    private String random;

    public String getRandom() {
        return random;
    }
}
