package ai.solvovex.app.akeeta.ble.params;

/**
 * Wi-Fi settings sent to the device by BlufiClient.configure. Op mode 1 is station: the device
 * joins the router named by the SSID bytes with the password.
 */
public class BlufiConfigureParams {
    private int opMode;
    /**
     * This is kept as raw bytes because an SSID is any octet string and need not be valid text.
     */
    private byte[] staSSIDBytes;
    private String staPassword;

    public int getOpMode() {
        return opMode;
    }

    public void setOpMode(int opMode) {
        this.opMode = opMode;
    }

    public byte[] getStaSSIDBytes() {
        return staSSIDBytes;
    }

    public void setStaSSIDBytes(byte[] staSSIDBytes) {
        this.staSSIDBytes = staSSIDBytes;
    }

    public String getStaPassword() {
        return staPassword;
    }

    public void setStaPassword(String staPassword) {
        this.staPassword = staPassword;
    }
}
