package ai.solvovex.app.akeeta.ble.response;

/**
 * One access point from the device's Wi-Fi scan.
 */
public class BlufiScanResult {
    private final String ssid;
    private final int rssi;

    public BlufiScanResult(String ssid, int rssi) {
        this.ssid = ssid;
        this.rssi = rssi;
    }

    @Override
    public String toString() {
        // The class has no getters, so this string is its only output.
        return "ssid: " + ssid + ", rssi: " + rssi;
    }
}
