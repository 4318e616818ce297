/*
 * Tracks whether the active network is a connected Wi-Fi link. The constructor reads the state
 * once. startMonitoring then registers a receiver for connectivity broadcasts, and each broadcast
 * re-reads the state into wifiEnabled, which isWifiEnabled returns. Until startMonitoring is
 * called, the value stays as read at construction.
 */
package com.dorrovo.argracesdk.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the device's connectivity broadcasts and keeps whether Wi-Fi is the connected network.
 */
public class ArgNetConnectivity {

    private final Context context;

    private boolean wifiEnabled;

    private BroadcastReceiver receiver;

    public ArgNetConnectivity(Context context) {
        this.context = context;
        this.wifiEnabled = readWifiState(context);
    }

    /**
     * Registers (once) for connectivity changes on the given context's application.
     */
    public void startMonitoring(Context context) {
        // Falls back to the constructor's context when null is passed; if both are null nothing is
        // registered.
        Context ctx = context != null ? context : this.context;
        // A non-null receiver means monitoring has already started, so a second call returns
        // without registering a duplicate.
        if (ctx == null || receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                wifiEnabled = readWifiState(c);
            }
        };
        // Registered on the application context, so the receiver lives as long as the app rather
        // than the passed context.
        ctx.getApplicationContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Reads the state right away so the value is current before the first broadcast arrives.
        wifiEnabled = readWifiState(ctx);
    }

    public boolean isWifiEnabled() {
        return wifiEnabled;
    }

    /**
     * Returns false for a null context, a missing ConnectivityManager or no active network, and
     * true only when the active network is connected and of Wi-Fi type; mobile data gives false.
     */
    private static boolean readWifiState(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
