/*
 * Stand-in for the Alibaba Cloud mobile push SDK (com.alibaba.sdk.android.push), which is not
 * served from Maven Central: makes the process's one CloudPushService.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

    private static CloudPushService cloudPushService;

    public static synchronized void init(Context context) {
        if (cloudPushService == null) {
            cloudPushService = new CloudPushService(context);
        }
    }

    /**
     * The service made by init, or null before it.
     */
    public static CloudPushService getCloudPushService() {
        return cloudPushService;
    }
}
