package ai.solvovex.app.akeeta.networksdk.protocol;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of UTF-8 text, as bytes or as 32 hex digits.
 */
public class MD5Utils {

    /**
     * 16-byte digest.
     */
    public static byte[] encryptBackByte(String text) {
        try {
            // UTF-8 fixes the bytes that are hashed, so the same text gives the same digest on
            // every device. A null text throws.
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not reached in practice.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Upper-case hex digest.
     */
    public static String encrypt32(String text) {
        // A 16-byte digest gives 32 hex digits.
        return HexAStrUtils.toHexString(encryptBackByte(text));
    }

    /**
     * Lower-case hex digest.
     */
    public static String encrypt32Low(String text) {
        return encrypt32(text).toLowerCase();
    }

    /**
     * Lower-case hex digest.
     */
    public static String getMD5Str(String text) {
        return encrypt32Low(text);
    }
}
