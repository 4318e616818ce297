/*
 * Reads and writes string values in one private SharedPreferences file, reopening it by name on
 * every call, so both methods always see the same store; a key that was never written reads back
 * as null.
 */
package com.dorrovo.argracesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own key/value store (one SharedPreferences file).
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "argrace_sdk";

    public static String getString(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, null);
    }

    public static boolean putString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // commit writes to disk before returning and reports whether it succeeded, so a caller can
        // act on the boolean; apply would return nothing.
        return settings.edit().putString(key, value).commit();
    }
}
