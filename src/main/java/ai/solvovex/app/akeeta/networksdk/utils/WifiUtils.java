/*
 * Static helpers that read Wi-Fi and location state through Android system services: the connected
 * SSID and BSSID, the device and DHCP server IPv4 addresses, whether a location provider is on,
 * scan triggering, and a numeric security code for a scan result. getWIFISSID picks a strategy by
 * SDK level, and on some levels it goes through getConnectWifiSsid, which in turn relies on
 * isWifiEnabled. On API 29 and above it also needs location turned on, and otherwise opens the
 * location settings screen. No state is kept, so each call fetches the managers again.
 */
package ai.solvovex.app.akeeta.networksdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class WifiUtils {

    /**
     * Wifi manager of the application context
     *
     * @param context Global context
     * @return Wifi Manager
     */
    public static WifiManager getWifiManager(Context context) {
        // Goes through the application context, so callers may pass an Activity, as getWIFIIp and
        // getRouterIp do.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private static String getConnectWifiSsid(Activity act) {
        return getConnectWifiSsid(act.getBaseContext());
    }

    /**
     * getWifi name
     *
     * @param context Global context
     * @return Wifi name
     */
    private static String getConnectWifiSsid(Context context) {
        // An empty string is the result when Wi-Fi is not connected or there is no connection
        // info.
        String ssid = "";
        if (isWifiEnabled(context)) {
            WifiInfo wifiInfo = WifiUtils.getWifiManager(context).getConnectionInfo();
            if (null != wifiInfo) {
                // The platform wraps SSIDs in double quotes; every quote is removed, so "\"Home\""
                // becomes Home.
                ssid = wifiInfo.getSSID().replaceAll("\"", "");
            }
        }
        return ssid;
    }

    public static boolean isGPSServiceOPen(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // Either provider is enough: GPS off but network location on still counts as open.
        return gps || network;
    }

    // This will open settings related to GPS/location
    public static void gotoGpsSettings(Context context) {
        // FLAG_ACTIVITY_NEW_TASK is required because the context may be the application context
        // rather than an Activity.
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Wi-Fi counts as enabled only when the radio is ENABLED and the Wi-Fi network is also
     * connected, so a radio that is on but not associated gives false; a null context throws
     * instead of returning false.
     */
    public static boolean isWifiEnabled(Context context) {
        if (context == null) {
            throw new NullPointerException("Global context is null");
        }
        WifiManager wifiManager = WifiUtils.getWifiManager(context);
        int wifiState = wifiManager.getWifiState();
        if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * getWifi ssid
     *
     * @param act
     * @return wifi ssid
     */
    public static String getWIFISSID(Activity act) {
        // A null activity yields an empty string rather than throwing.
        return act != null ? getWIFISSID(act.getBaseContext()) : "";
    }

    /**
     * getWifi ssid
     *
     * @param context Global context
     * @return wifi ssid
     */
    public static String getWIFISSID(Context context) {
        Context gctext = context.getApplicationContext();
        // This branch covers API 27 and API 29 upward; API 28 and API 26 or lower use the
        // configured-network lookup further down.
        if (android.os.Build.VERSION.SDK_INT > 26 && android.os.Build.VERSION.SDK_INT != 28) {
            // API 27 reads the ssid from the active network, later versions need location to be on
            if (android.os.Build.VERSION.SDK_INT == 27) {
                ConnectivityManager cm = (ConnectivityManager)
                        gctext.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.getExtraInfo() != null) {
                    // The extra info holds the quoted SSID; quotes are stripped before returning.
                    return networkInfo.getExtraInfo().replace("\"", "");
                }
            } else if (!isGPSServiceOPen(gctext)) {
                // With location off, the user is sent to the location settings screen and the
                // placeholder "unknown id" comes back instead of an SSID, so callers must treat
                // that value as not known.
                gotoGpsSettings(context);
                return "unknown id";
            }
            // Reached on API 27 when the active network has no usable extra info, and on API 29 or
            // higher once location is on.
            return getConnectWifiSsid(gctext);
        }
        WifiManager wm = WifiUtils.getWifiManager(context);
        WifiInfo wifiInfo = wm.getConnectionInfo();
        String ssid = wifiInfo.getSSID();
        int netId = wifiInfo.getNetworkId();
        // Looks up the saved configuration whose network id matches the current connection and
        // prefers its SSID; if none matches, or the list is null, the connection info's SSID is
        // kept.
        List<WifiConfiguration> configs = wm.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration conf : configs) {
                if (conf.networkId == netId) {
                    ssid = conf.SSID;
                    break;
                }
            }
        }
        Log.e("WifiUtils", "ssid=" + ssid);
        // Quotes are removed only when present, so an unquoted value is returned unchanged.
        return ssid.contains("\"") ? ssid.replace("\"", "") : ssid;
    }

    public static String getWifiBssid(Context context) {
        if (isWifiEnabled(context)) {
            WifiInfo wifiInfo = WifiUtils.getWifiManager(context).getConnectionInfo();
            if (null != wifiInfo) {
                // Returns null rather than an empty string when not connected, unlike the SSID
                // helpers.
                return wifiInfo.getBSSID();
            }
        }
        return null;
    }

    /**
     * 获取wifi  ip地址
     *
     * @param act
     * @return
     */
    public static String getWIFIIp(Activity act) {
        WifiManager wifiManager = getWifiManager(act);
        int ipAddress;
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        ipAddress = wifiManager.getDhcpInfo().ipAddress;
        // The address returned is the one from the connection info, which is read last.
        ipAddress = wifiInfo.getIpAddress();
        return intToIp(ipAddress);
    }

    /**
     * 获取 路由器ip地址
     *
     * @param act
     * @return
     */
    public static String getRouterIp(Activity act) {
        WifiManager wifiManager = getWifiManager(act);
        // The DHCP server address is what this method reports as the router IP.
        int serverAddress = wifiManager.getDhcpInfo().serverAddress;
        return intToIp(serverAddress);
    }


    private static String intToIp(int i) {
        // The int stores the lowest byte as the first octet: 0x0101A8C0 gives 192.168.1.1. Masking
        // the top byte with 0xFF undoes sign extension for negative values.
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }


    public static List<ScanResult> getWifiList(WifiManager wifiManager) {
        // Returns the results of the latest completed scan, so fresh data needs startScanWifi to
        // run first.
        return wifiManager.getScanResults();
    }

    public static void startScanWifi(WifiManager wifiManager) {
        // A null manager is ignored without error.
        if (null != wifiManager) {
            wifiManager.startScan();
        }
    }

    /**
     * Gives -1 when the manager is null, the SSID is empty or differs, or capabilities are empty;
     * otherwise 0, 1, 2, 3 or 4 from the capabilities text.
     */
    public static int getEncrypt(WifiManager wifiManager, ScanResult scanResult, String ssid) {

        if (wifiManager != null) {
            String capabilities = scanResult.capabilities;

            // The SSID must match exactly, case included; scanResult itself must be non-null
            // because it is dereferenced.
            if (!TextUtils.isEmpty(scanResult.SSID) && scanResult.SSID.equals(ssid) && !TextUtils.isEmpty(capabilities)) {
                Log.e("WifiUtils", "scanResult.SSID=" + scanResult.SSID + ";capabilities=" + capabilities);
                // The WPA test runs before WEP, and because "WPA2" contains "WPA" the WPA2
                // exclusion is needed: "[WPA-PSK-TKIP]" yields 2.
                if ((capabilities.contains("WPA") || capabilities.contains("wpa"))
                        && !(capabilities.contains("WPA2") || capabilities.contains("wpa2"))) {
                    return 2;
                } else if (capabilities.contains("WEP") || capabilities.contains("wep")) {
                    return 1; //"WEP"
                } else if (capabilities.contains("WPA2") || capabilities.contains("wpa2")) {
                    if (capabilities.contains("WPA") || capabilities.contains("wpa")) {
                        return 4; //"WPA-PSK"
                    } else {
                        return 3; // "WPA2-PSK"
                    }
                } else {
                    // Example: "[ESS]" matches none of the tests and yields 0.
                    return 0; //"";
                }
            }
        }
        return -1;
    }
}
