/*
 * Reads the current SSID, IP addresses, scan results and a network's security type from the
 * Android Wi-Fi, connectivity and location services. getWIFISSID chooses a method by API level: a
 * saved-network lookup on 26 and below and on 28, the active network's extra info on 27, and a
 * location check on 29 and later. Levels 27 and 29-plus fall back to getConnectWifiSsid. Quotes
 * around SSIDs are stripped in each path.
 */
package ai.solvovex.app.akeeta.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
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

    public static String getWIFISSIDV1(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String ssid = wifiInfo.getSSID();

        // Android reports a UTF-8 SSID in double quotes. Only a matching pair at both ends is
        // removed, and the unknown-SSID placeholder maps to an empty string.
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }

        return TextUtils.equals(ssid, "<unknown ssid>") ? "" : ssid;
    }

    /**
     * 获取当前连接的 wifi ssid
     */
    public static String getWIFISSID(Application mApplication) {
        int sdkVerison = Build.VERSION.SDK_INT;
        if (sdkVerison > 26 && sdkVerison != 28) {
            if (sdkVerison == 27) {
                ConnectivityManager connectivityManager = (ConnectivityManager) mApplication.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                // Without a connected network carrying extra info, control falls through to
                // getConnectWifiSsid below.
                if (activeNetInfo != null && activeNetInfo.isConnected() && activeNetInfo.getExtraInfo() != null) {
                    return activeNetInfo.getExtraInfo().replace("\"", "");
                }
            } else {
                Context mContext = mApplication.getApplicationContext();
                // With both GPS and network location off, the user is sent to the location
                // settings and the literal unknown id is returned instead of an SSID.
                if (!isGPSServiceOPen(mContext)) {
                    gotoGpsSettings(mContext);
                    return "unknown id";
                }
            }
            return getConnectWifiSsid(mApplication);
        }
        // API 26 及以下和 API 28：从已保存的网络配置中查找当前网络的 SSID
        WifiManager wi = getWifiManager(mApplication);
        WifiInfo connectionInfo = wi.getConnectionInfo();
        String ssid = connectionInfo.getSSID();
        int netId = connectionInfo.getNetworkId();
        // The connection's own SSID is the default, and a saved configuration with the same
        // network id overrides it. A null list keeps the default.
        List<WifiConfiguration> confNetworks = wi.getConfiguredNetworks();
        if (confNetworks != null) {
            for (WifiConfiguration config : confNetworks) {
                if (config.networkId == netId) {
                    ssid = config.SSID;
                    break;
                }
            }
        }
        Log.e("WifiUtils","ssid="+ssid);
        // Every quote is removed, not only the enclosing pair.
        if(ssid.contains("\"")){
            ssid = ssid.replace("\"","");
        }

        return ssid;
    }

    private static String getConnectWifiSsid(Application mApplication) {
        // Returns an empty string unless Wi-Fi is both enabled and connected. replaceAll reads the
        // quote as a regex that matches itself, so all quotes go.
        if (isWifiEnabled(mApplication)) {
            WifiManager wifiMgr = (WifiManager) mApplication.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            String wifiId = wifiInfo.getSSID();
            return wifiId.replaceAll("\"", "");
        } else {
            return "";
        }
    }

    /**
     * 跳转到系统定位设置界面
     */
    public static void gotoGpsSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 检测gps定位服务是否打开
     */
    public static boolean isGPSServiceOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider being enabled counts as location on.
        return gps || network;
    }

    /**
     * 判断 Wifi 是否打开并已连接
     *
     * @param context Global Context
     * @return Wifi Connection Status
     */
    public static boolean isWifiEnabled(Context context) {
        // A null context throws at once with a message, before any service lookup.
        if (context == null) {
            throw new NullPointerException("Global context is null");
        }
        // Both the radio state ENABLED and a connected Wi-Fi network are required. Enabled but
        // disconnected returns false.
        if (getWifiManager(context).getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
        }
        return false;
    }

    public static String getWIFIIp(final Activity activity) {
        WifiManager wifiManager = getWifiManager(activity);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // This is the device's own address on the Wi-Fi network.
        return intToIp(wifiInfo.getIpAddress());
    }

    public static String getRouterIp(final Activity activity) {
        WifiManager wifiManager = getWifiManager(activity);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // serverAddress is the DHCP server's address, packed the same way as getIpAddress.
        return intToIp(dhcpInfo.serverAddress);
    }

    public static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static List<ScanResult> getWifiList(WifiManager wifiManager) {
        // These are the results of the last completed scan; startScanWifi only requests a new one.
        return wifiManager.getScanResults();
    }

    public static void startScanWifi(WifiManager wifiManager) {
        if (wifiManager != null) {
            wifiManager.startScan();
        }
    }

    private static String intToIp(int ipInt) {
        StringBuilder sb = new StringBuilder();
        // The int holds the address low byte first, so 0x04030201 yields the octets 1, 2, 3 and 4
        // in that order.
        sb.append((ipInt & 0xFF)).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    /**
     * @return 0：WifiCipherTypeNoPass,<br/>
     * 1:WifiCipherTypeWep,<br/>
     * 2:WifiCipherTypeWpa,<br/>
     * 3:WifiCipherTypeWpa2,<br/>
     * 4:WifiCipherTypeWpaWpa2,<br/>
     * -1:WifiCipherTypeNull
     */
    public static int getEncrypt(WifiManager wifiManager, ScanResult scanResult, String ssid) {

        // Returns -1 when wifiManager is null, when the result's SSID is empty or differs from
        // ssid, or when capabilities are empty. Otherwise the type is read from the capabilities
        // text.
        if (wifiManager != null) {
            String capabilities = scanResult.capabilities;
            if (!TextUtils.isEmpty(scanResult.SSID) && scanResult.SSID.equals(ssid) && !TextUtils.isEmpty(capabilities)) {
                Log.e("WifiUtils","scanResult.SSID="+scanResult.SSID+";capabilities="+capabilities);
                // WPA without WPA2, as in [WPA-PSK-TKIP][ESS], returns 2.
                if (capabilities.contains("WPA") || capabilities.contains("wpa")) {
                    if (!capabilities.contains("WPA2") && !capabilities.contains("wpa2")) {
                        return 2;
                    }
                }
                // Once the WPA-only case is ruled out, WEP, as in [WEP][ESS], returns 1.
                if (capabilities.contains("WEP") || capabilities.contains("wep")) {
                    return 1;
                } else {
                    if (capabilities.contains("WPA2") || capabilities.contains("wpa2")) {
                        if (!capabilities.contains("WPA") && !capabilities.contains("wpa")) {
                            return 3;
                        }
                    }
                }
                // Both tokens, as in [WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS], return 4. Text with none
                // of the tokens, as in [ESS], returns 0.
                if ((capabilities.contains("WPA") || capabilities.contains("wpa")) && (capabilities.contains("WPA2") || capabilities.contains("wpa2"))) {
                    return 4;
                } else {
                    return 0;
                }
            }
        }
        return -1;
    }
}
