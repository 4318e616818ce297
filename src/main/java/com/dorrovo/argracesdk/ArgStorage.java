/*
 * Stores strings encrypted with one AES key derived from the package name. Each value is written
 * to a private preferences file as Base64 of a random 16-byte IV followed by the ciphertext.
 * Saving and deleting write synchronously with commit. Reading splits the IV back off and returns
 * null for a missing key or for any value that fails to decode or decrypt. The context is taken
 * from the session manager when the object is built, so that manager must already hold one.
 */
package com.dorrovo.argracesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Small encrypted key/value store in the app's private preferences (AES, key derived from the
 * application's package name, a fresh IV per value). Uses the session settings' context.
 */
public class ArgStorage {

    private static final String STORAGE_NAME = "argrace_storage";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private final Context context;

    public ArgStorage() {
        this.context = ArgSessionManager.sharedInstance().systemSettings.context;
    }

    public void saveEncryptData(String key, String value) {
        try {
            // 16 bytes is the AES block size, which CBC needs for its IV.
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // The IV comes first and the ciphertext after it; getDecrytData splits the data at
            // byte 16 on this basis.
            byte[] data = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, data, 0, iv.length);
            System.arraycopy(encrypted, 0, data, iv.length, encrypted.length);
            preferences().edit().putString(key, Base64.encodeToString(data, Base64.NO_WRAP)).commit();
        } catch (Exception e) {
            // Any failure, including a null value, is rethrown unchecked with its cause attached,
            // so nothing is stored silently.
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    /**
     * The stored value in plain text, or null when nothing (readable) is stored under the key.
     */
    public String getDecrytData(String key) {
        String stored = preferences().getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            byte[] data = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The first 16 bytes are the IV written by saveEncryptData; the rest is decrypted.
            cipher.init(Cipher.DECRYPT_MODE, secretKey(), new IvParameterSpec(Arrays.copyOfRange(data, 0, 16)));
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Corrupt, truncated or differently keyed data all read as null, the same as a missing
            // key.
            return null;
        }
    }

    public void deleteEncryptData(String key) {
        preferences().edit().remove(key).commit();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
    }

    private SecretKeySpec secretKey() throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((context.getPackageName() + STORAGE_NAME).getBytes(StandardCharsets.UTF_8));
        // The first 16 of the 32 digest bytes form an AES-128 key. The same package name always
        // gives the same key, so stored values stay readable across app runs.
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}
