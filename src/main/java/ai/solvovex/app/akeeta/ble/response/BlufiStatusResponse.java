package ai.solvovex.app.akeeta.ble.response;

/**
 * The device's Wi-Fi state report: op mode and station connection state (0 connected).
 */
public class BlufiStatusResponse {
    private final int opMode;
    private final int staConnectionStatus;

    /**
     * Both values are stored as the device sent them, with no range check.
     */
    public BlufiStatusResponse(int opMode, int staConnectionStatus) {
        this.opMode = opMode;
        this.staConnectionStatus = staConnectionStatus;
    }

    @Override
    public String toString() {
        return "opMode: " + opMode + ", staConnectionStatus: " + staConnectionStatus;
    }
}
