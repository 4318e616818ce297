package com.dorrovo.argracesdk.push;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;

import java.util.Map;

/**
 * The receiver the push service delivers a notification to while the app runs; the host app
 * declares it in its manifest. Hands the notification to the callback set on ArgAliPushHandler.
 */
public class ArgMessageReceiver extends MessageReceiver {

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Read on every notification, so a callback set later still receives it. With none set,
        // the notification is dropped.
        ArgNotificationCallback callback = ArgAliPushHandler.sharedInstance().notificationCallback;
        if (callback != null) {
            callback.onNotificationContent(title, summary, extraMap);
        }
    }
}
