package ai.solvovex.app.akeeta.networksdk.protocol;

/**
 * Byte, int and hex-string conversions used by the provisioning protocols. Hex output is
 * upper-case.
 */
public class HexAStrUtils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Unsigned value of a byte, 0..255.
     */
    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /**
     * Low 8 bits of the value.
     */
    public static byte intToByte(int value) {
        // Example: 200 becomes the byte -56, and byteToInt turns it back into 200.
        return (byte) value;
    }

    /**
     * Hex of the value, left-padded with zeros to at least the given number of digits. For
     * example (10, 2) gives "0A".
     */
    public static String toHexString(int value, int length) {
        // Negative values give eight digits, for example -1 gives "FFFFFFFF". A value longer than
        // length is never cut.
        StringBuilder hex = new StringBuilder(Integer.toHexString(value).toUpperCase());
        while (hex.length() < length) {
            hex.insert(0, '0');
        }
        return hex.toString();
    }

    /**
     * Two hex digits per byte; null gives "".
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masked so that a negative byte indexes 0 to 15 for each digit.
            int v = bytes[i] & 0xFF;
            chars[i * 2] = HEX_DIGITS[v >>> 4];
            chars[i * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(chars);
    }

    /**
     * Parses two hex digits per byte; an odd-length string gets a leading zero.
     */
    public static byte[] hexToByteArray(String hex) {
        // Example: "ABC" becomes "0ABC", which gives {0x0A, 0xBC}. Null throws, and a non-hex
        // digit throws NumberFormatException.
        if (hex.length() % 2 == 1) {
            hex = "0" + hex;
        }
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }
}
