package ai.solvovex.app.akeeta.devices.gateway;

import java.nio.charset.StandardCharsets;

/**
 * Byte helpers for the gateway's LAN channel.
 */
public class ByteUtils {

    /**
     * The UTF-8 bytes of a text, e.g. the gateway's network key as the AES key; null gives an empty
     * array.
     */
    public static byte[] toBytes(String text) {
        if (text == null) {
            return new byte[0];
        }
        // The charset is fixed to UTF-8, so the key bytes do not depend on the device's default
        // charset.
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
