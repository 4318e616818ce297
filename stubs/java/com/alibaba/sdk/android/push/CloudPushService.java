/*
 * Stand-in for the Alibaba Cloud mobile push SDK (com.alibaba.sdk.android.push), which is not
 * served from Maven Central. There is no push cloud here: register gives this installation a
 * device id (kept in the app's preferences) and accounts are bound to it locally.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.UUID;

public class CloudPushService {

    private static final String TAG = "CloudPushService";
    private static final String PREFERENCES = "alibaba_cloud_push";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_ACCOUNT = "account";

    private final Context context;

    private boolean debug;

    private int logLevel;

    private Bitmap notificationLargeIcon;

    private String deviceId;

    public CloudPushService(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * This stub only keeps the icon and shows no notification; the real service uses it as the
     * notifications' large icon.
     */
    public void setNotificationLargeIcon(Bitmap icon) {
        this.notificationLargeIcon = icon;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * Registers this installation: the device id made at the first registration is kept and
     * handed to the callback.
     */
    public void register(Context context, CommonCallback callback) {
        SharedPreferences preferences = preferences();
        String id = preferences.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_DEVICE_ID, id).commit();
        }
        deviceId = id;
        if (debug) {
            Log.d(TAG, "registered, deviceId=" + deviceId + ", logLevel=" + logLevel);
        }
        if (callback != null) {
            callback.onSuccess(deviceId);
        }
    }

    /**
     * The device id, or null before register.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public void bindAccount(String account, CommonCallback callback) {
        if (deviceId == null) {
            if (callback != null) callback.onFailed("NOT_REGISTERED", "push service not registered");
            return;
        }
        if (account == null || account.isEmpty()) {
            if (callback != null) callback.onFailed("INVALID_ACCOUNT", "account is empty");
            return;
        }
        preferences().edit().putString(KEY_ACCOUNT, account).commit();
        if (callback != null) {
            callback.onSuccess(account);
        }
    }

    public void unbindAccount(CommonCallback callback) {
        if (deviceId == null) {
            if (callback != null) callback.onFailed("NOT_REGISTERED", "push service not registered");
            return;
        }
        preferences().edit().remove(KEY_ACCOUNT).commit();
        if (callback != null) {
            callback.onSuccess(deviceId);
        }
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
