/*
 * Callback that receives a notification's title, summary and extra key-value pairs.
 */
package com.dorrovo.argracesdk.push;

import java.util.Map;

public interface ArgNotificationCallback {
    void onNotificationContent(String title,String summary, Map<String, String> extraMap);
}
