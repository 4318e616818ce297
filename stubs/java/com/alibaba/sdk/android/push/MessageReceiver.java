/*
 * Stand-in for the Alibaba Cloud mobile push SDK (com.alibaba.sdk.android.push), which is not
 * served from Maven Central. The receiver an app declares for the push service's broadcasts: a
 * notification that arrives (action com.alibaba.sdk.android.push.RECEIVE, extras "title",
 * "summary" and "extraMap", the last a JSON object of strings) is handed to onNotification.
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_RECEIVE.equals(intent.getAction())) {
            onNotification(context, intent.getStringExtra("title"), intent.getStringExtra("summary"),
                    AndroidPopupActivity.extraMap(intent));
        }
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);
}
