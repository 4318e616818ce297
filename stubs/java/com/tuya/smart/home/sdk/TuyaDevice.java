// Stand-in for the Tuya home SDK's device API (what TuyaHomeSdk.newDeviceInstance(devId) returns). There
// is no device radio here: the device on the phone's Wi-Fi reports the signal the phone measures on that
// network, read from the platform's WifiManager (which a Robolectric run can set).
package com.tuya.smart.home.sdk;

import android.app.ActivityThread;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tuya.smart.sdk.api.WifiSignalListener;

public class TuyaDevice {
    /** RSSI the platform reports when there is no Wi-Fi connection. */
    private static final int INVALID_RSSI = -127;

    private final String devId;

    TuyaDevice(String devId) {
        this.devId = devId;
    }

    public void requestWifiSignal(final WifiSignalListener listener) {
        final String errorCode;
        final String value;
        WifiManager wifiManager = (WifiManager) ActivityThread.currentApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager != null && wifiManager.isWifiEnabled() ? wifiManager.getConnectionInfo() : null;
        if (!TuyaHomeSdk.getUserInstance().isLogin()) {
            errorCode = "USER_NOT_LOGIN";
            value = "no user is signed in";
        } else if (TextUtils.isEmpty(devId)) {
            errorCode = "DEVICE_NOT_EXIST";
            value = "no device id";
        } else if (info == null || info.getRssi() <= INVALID_RSSI) {
            errorCode = "DEVICE_OFFLINE";
            value = "the device " + devId + " is not reachable over Wi-Fi";
        } else {
            errorCode = null;
            value = String.valueOf(info.getRssi());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (errorCode == null) {
                    listener.onSignalValueFind(value);
                } else {
                    listener.onError(errorCode, value);
                }
            }
        });
    }
}
