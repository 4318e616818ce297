package com.dorrovo.argracesdk.utils;

import com.dorrovo.argracesdk.ArgSystemSettings;

/**
 * Service addresses for the configured settings. The cloud's address is a setting: the Java
 * system property argrace.cloud.url (e.g. http://127.0.0.1:PORT/), which the start command and
 * the tests point at the cloud stand-in on this machine.
 */
public class ArgSystemUtils {

    public static final String CLOUD_URL_PROPERTY = "argrace.cloud.url";

    /**
     * Base URL of the user/device service, always ending in '/'.
     */
    public static String userServiceBaseUrl(ArgSystemSettings systemSettings) {
        String url = System.getProperty(CLOUD_URL_PROPERTY, "http://127.0.0.1/");
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Base URL of the push websocket; its http/https scheme is turned into ws/wss by the caller.
     */
    public static String websocketServiceBaseUrl(ArgSystemSettings systemSettings) {
        // This is the same base as the HTTP service, so one property moves both.
        return userServiceBaseUrl(systemSettings);
    }
}
