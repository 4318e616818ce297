/*
 * Stand-in for the Alibaba Cloud mobile push SDK's Xiaomi vendor channel, which is not served from
 * Maven Central. No vendor push service is reachable here: registering only logs that the
 * channel was asked for.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class MiPushRegister {

    public static void register(Context context, String appKey, String appSecret) {
        Log.d("MiPushRegister", "Xiaomi channel requested");
    }
}
