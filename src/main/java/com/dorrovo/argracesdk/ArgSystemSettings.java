/*
 * Mutable settings holder for app and push credentials, a network timeout, the service environment
 * and region, the language and an Android context. The enums pair each choice with an int code or
 * a locale string. Instances are built empty, copied from another instance, or taken from
 * defaultSystemSettings.
 */
package com.dorrovo.argracesdk;

import android.content.Context;

public class ArgSystemSettings {

    public String appKey;

    public String appSecret;

    public String pushAppKey;

    public String pushAppSecret;

    public int defaultNetworkTimeout;

    public ServiceType serviceType;

    public ServiceLocation serviceLocation;

    public ArgLanguageType languageType;

    public boolean isAutoRefreshToken;

    public Context context;

    /**
     * Codes run 0 to 2 in declaration order, so getValue matches ordinal().
     */
    public enum ServiceType {
        Development(0),
        TEST(1),
        Field(2);

        private int value = 0;

        ServiceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ServiceLocation {
        CN(0),
        US(1);

        private int value = 0;

        ServiceLocation(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * getValue yields a language_REGION tag, for example zh_CN for ArgLanguageType_CN.
     */
    public enum ArgLanguageType {
        ArgLanguageType_CN("zh_CN"),
        ArgLanguageType_EN("en_US");

        String value;

        ArgLanguageType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Copies each field by reference, so the context and enum values are shared with the source; a
     * null source throws NullPointerException.
     */
    public ArgSystemSettings(ArgSystemSettings systemSettings) {
        this.appKey = systemSettings.appKey;
        this.appSecret = systemSettings.appSecret;
        this.pushAppKey = systemSettings.pushAppKey;
        this.pushAppSecret = systemSettings.pushAppSecret;
        this.defaultNetworkTimeout = systemSettings.defaultNetworkTimeout;
        this.serviceType = systemSettings.serviceType;
        this.serviceLocation = systemSettings.serviceLocation;
        this.languageType = systemSettings.languageType;
        this.isAutoRefreshToken = systemSettings.isAutoRefreshToken;
        this.context = systemSettings.context;
    }

    public ArgSystemSettings() {
    }

    /**
     * Needs an existing instance to call but leaves it untouched and returns a new object;
     * languageType and context are left null.
     */
    public ArgSystemSettings defaultSystemSettings() {

        ArgSystemSettings systemSettings = new ArgSystemSettings();
        systemSettings.appKey = "appId";
        systemSettings.appSecret = "appSecret";
        systemSettings.pushAppKey = "pushAppId";
        systemSettings.pushAppSecret = "pushAppSecret";
        systemSettings.defaultNetworkTimeout = 10;
        systemSettings.serviceType = ServiceType.Field;
        systemSettings.serviceLocation = ServiceLocation.CN;
        systemSettings.isAutoRefreshToken = false;

        return systemSettings;
    }
}
