/*
 * Publishes the Wi-Fi state (connected flag, band and SSID) through a LiveData that callers get
 * from bindWifiInfo. registerReceiver listens for connectivity broadcasts and posts a snapshot at
 * once and on each change, and unregisterReceiver stops that. Each instance from with() owns its
 * own LiveData and receiver, so both calls must go to the same instance.
 */
package ai.solvovex.app.akeeta.utils;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import androidx.lifecycle.MutableLiveData;

public class WifiConnectivityHelper {

    private Application mApplication;
    private MutableLiveData<LiveWifiInfo> mWifiLiveData = new MutableLiveData<>();
    private WifiStateReceiver mWifiStateReceiver;

    private WifiConnectivityHelper(Application application) {
        mApplication = application;
    }

    public static WifiConnectivityHelper with(Application application) {
        return new WifiConnectivityHelper(application);
    }

    public MutableLiveData<LiveWifiInfo> bindWifiInfo() {
        return mWifiLiveData;
    }

    public void openWirelessSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK is needed because the activity starts from the application context.
        mApplication.startActivity(intent);
    }

    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        mWifiStateReceiver = new WifiStateReceiver();
        mApplication.registerReceiver(mWifiStateReceiver, filter);

        // The current state is posted immediately, so observers need not wait for the first
        // broadcast.
        checkWifiConnection();
    }

    public static boolean isWifiAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo =
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A null network info counts as unavailable.
        return wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
    }

    public String getWifiName() {
        return WifiUtils.getWIFISSID(mApplication);
    }

    public void checkWifiConnection() {
        // postValue works from any thread, and LiveData delivers on the main thread. If several
        // posts arrive before delivery, observers see only the last.
        mWifiLiveData.postValue(getLiveWifiInfo());
    }

    private LiveWifiInfo getLiveWifiInfo() {
        LiveWifiInfo liveWifiInfo = new LiveWifiInfo();
        liveWifiInfo.isAvailable = isWifiAvailable(mApplication);

        WifiManager wm = (WifiManager) mApplication.getSystemService(Application.WIFI_SERVICE);
        // The frequency is in MHz. The SSID comes from WifiUtils.getWIFISSID, which on some API
        // levels may open the location settings and return unknown id.
        int frequency = wm.getConnectionInfo().getFrequency();
        String wifiName = getWifiName();

        // Any frequency outside the range from 2400 to 2500, 5180 for example, sets is5G true.
        liveWifiInfo.is5G = !is24GHzWifi(frequency);
        liveWifiInfo.wifiName = wifiName;
        return liveWifiInfo;
    }

    public void unregisterReceiver() {
        if (mWifiStateReceiver != null) {
            mApplication.unregisterReceiver(mWifiStateReceiver);
            // Clearing the field makes a repeated call a no-op.
            mWifiStateReceiver = null;
        }
    }

    private boolean is24GHzWifi(int frequency) {
        return frequency > 2400 && frequency < 2500;
    }

    public static class LiveWifiInfo {

        public boolean isAvailable;
        public boolean is5G = false;
        public String wifiName;
    }

    private class WifiStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                checkWifiConnection();
            }
        }
    }
}
