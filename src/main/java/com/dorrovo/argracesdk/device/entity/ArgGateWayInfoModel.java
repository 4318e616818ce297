/*
 * Holds a gateway's details as plain strings: product key, device name, Wi-Fi ssid and bssid,
 * network key and LAN IP. Each field has a setter and a getter with no checks, so any field stays
 * null until it is set.
 */
package com.dorrovo.argracesdk.device.entity;

/**
 * 网关信息model
 */
public class ArgGateWayInfoModel {
    private String productKey;
    private String deviceName;
    /**
     * The ssid and bssid are stored separately, exactly as given, with no format checks.
     */
    private String ssid;
    private String bssid;
    private String networkKey;
    private String lanIp;

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getSsid() {
        return ssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getBssid() {
        return bssid;
    }

    public void setNetworkKey(String networkKey) {
        this.networkKey = networkKey;
    }

    public String getNetworkKey() {
        return networkKey;
    }

    public void setLanIp(String lanIp) {
        this.lanIp = lanIp;
    }

    public String getLanIp() {
        return lanIp;
    }

}
