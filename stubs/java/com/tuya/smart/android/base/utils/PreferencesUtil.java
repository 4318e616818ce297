// Stand-in for the Tuya home SDK's preference store (com.tuya.smart.android.base.utils.PreferencesUtil):
// values kept in the application's SharedPreferences.
package com.tuya.smart.android.base.utils;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class PreferencesUtil {
    private static final String NAME = "tuya_preferences";

    private static SharedPreferences preferences() {
        return ActivityThread.currentApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return a copy of the set stored under key, empty if none
     */
    public static HashSet<String> getStringSet(String key) {
        Set<String> stored = preferences().getStringSet(key, null);
        return stored == null ? new HashSet<String>() : new HashSet<>(stored);
    }

    public static long getLong(String key) {
        return preferences().getLong(key, 0L);
    }

    public static void set(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public static void set(String key, Set<String> value) {
        preferences().edit().putStringSet(key, new HashSet<>(value)).apply();
    }
}
