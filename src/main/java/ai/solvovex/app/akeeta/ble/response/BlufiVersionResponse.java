/*
 * Holds a protocol version as text built once from two ints, so major 1 and minor 2 print as
 * "1.2".
 */
package ai.solvovex.app.akeeta.ble.response;

/**
 * The device's protocol version, "major.minor".
 */
public class BlufiVersionResponse {
    private final String version;

    public BlufiVersionResponse(int major, int minor) {
        this.version = major + "." + minor;
    }

    @Override
    public String toString() {
        return version;
    }
}
