/*
 * Wraps javax.crypto AES for one fixed key, transformation and optional IV. encrypt and decrypt
 * differ only in the mode they pass to doFinal, which builds and initialises a fresh Cipher on
 * every call. Because of that, no cipher state carries over between calls, and every message
 * starts again from the same IV.
 */
package ai.solvovex.app.akeeta.ble.security;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES over javax.crypto with a fixed key, transformation (e.g. "AES/CFB/NoPadding") and IV.
 * encrypt and decrypt return null when the cipher rejects the key, IV or input.
 */
public class BlufiAES {
    private final byte[] mKey;
    private final String mTransformation;
    private final byte[] mIV;

    public BlufiAES(byte[] key, String transformation, byte[] iv) {
        mKey = key;
        mTransformation = transformation;
        mIV = iv;
    }

    public byte[] encrypt(byte[] content) {
        return doFinal(Cipher.ENCRYPT_MODE, content);
    }

    public byte[] decrypt(byte[] content) {
        return doFinal(Cipher.DECRYPT_MODE, content);
    }

    /**
     * Any failure while getting, initialising or running the cipher is printed and turned into a
     * null result, so callers must check for null rather than catch.
     */
    private byte[] doFinal(int mode, byte[] content) {
        try {
            Cipher cipher = Cipher.getInstance(mTransformation);
            SecretKeySpec keySpec = new SecretKeySpec(mKey, "AES");
            // A null IV selects the init overload without parameters; any non-null IV is wrapped
            // in an IvParameterSpec.
            if (mIV == null) {
                cipher.init(mode, keySpec);
            } else {
                cipher.init(mode, keySpec, new IvParameterSpec(mIV));
            }
            return cipher.doFinal(content);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
