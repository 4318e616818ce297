package com.dorrovo.argracesdk.product.entity;

/**
 * Where to download the current panel (React Native bundle) of a product.
 */
public class ArgProductUIDownloadInfo {
    private String productKey;
    private String mobileOS;
    /**
     * Text, not a number: compared as strings, "10" sorts before "9".
     */
    private String version;
    private String downloadUrl;

    public String getProductKey() {
        return productKey;
    }

    public String getMobileOS() {
        return mobileOS;
    }

    public String getVersion() {
        return version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
