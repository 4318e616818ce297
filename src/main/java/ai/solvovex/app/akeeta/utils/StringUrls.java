/*
 * Computes the MD5 digest of a string as lowercase hex. Null or empty input returns an empty
 * string, and so does a missing digest algorithm.
 */
package ai.solvovex.app.akeeta.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUrls {
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // The text is encoded with the platform default charset before hashing.
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff gives a value from 0 to 255. Single-digit hex is zero-padded,
                // so byte 0x0a becomes 0a and a successful result is always 32 characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
