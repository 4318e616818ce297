package ai.solvovex.app.akeeta.devices.gateway;

/**
 * One datagram received from the gateway: the sender's address and the bytes it carried.
 */
public class UDPResult {

    /**
     * The sender's textual host address.
     */
    private final String ipAddress;

    private final byte[] resultData;

    public UDPResult(String ipAddress, byte[] resultData) {
        this.ipAddress = ipAddress;
        // Held as given, not copied.
        this.resultData = resultData;
    }

    public byte[] getResultData() {
        return resultData;
    }
}
