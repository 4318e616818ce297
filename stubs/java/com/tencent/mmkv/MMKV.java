// Stand-in for MMKV (com.tencent.mmkv.MMKV): the key-value store kept in the platform's SharedPreferences, one
// file per store id ("mmkv." + id), because MMKV's native library cannot load under Robolectric. Doubles are
// kept as their long bits. The crypt key is accepted, but the file is not encrypted.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The mode passed to mmkvWithID is ignored, so single-process and multi-process stores both become
 * the same plain preferences file.
 */
public class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1;

    private static Context sContext;

    private final SharedPreferences mPreferences;

    private MMKV(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    /** Must be called once (from the Application) before any store is opened; returns the store folder. */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Gives the SharedPreferences folder, whereas the library returns its own root folder
        // under the app's files directory.
        return sContext.getFilesDir().getParent() + "/shared_prefs";
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(sContext.getSharedPreferences("mmkv." + mmapID, Context.MODE_PRIVATE));
    }

    public static MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        return mmkvWithID(mmapID);
    }

    public boolean encode(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
        // Always true here, while the library returns whether its write succeeded.
        return true;
    }

    public boolean encode(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, float value) {
        mPreferences.edit().putFloat(key, value).apply();
        return true;
    }

    public boolean encode(String key, double value) {
        mPreferences.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
        return true;
    }

    public boolean encode(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
        return true;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }

    public float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    public float decodeFloat(String key, float defaultValue) {
        return mPreferences.getFloat(key, defaultValue);
    }

    public double decodeDouble(String key) {
        return decodeDouble(key, 0d);
    }

    public double decodeDouble(String key, double defaultValue) {
        if (!mPreferences.contains(key)) {
            return defaultValue;
        }
        return Double.longBitsToDouble(mPreferences.getLong(key, 0L));
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public void clear() {
        mPreferences.edit().clear().apply();
    }
}
