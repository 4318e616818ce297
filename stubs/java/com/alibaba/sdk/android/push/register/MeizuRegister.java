/*
 * Stand-in for the Alibaba Cloud mobile push SDK's Meizu vendor channel, which is not served from
 * Maven Central. No vendor push service is reachable here: registering only logs that the
 * channel was asked for.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
        Log.d("MeizuRegister", "Meizu channel requested");
    }
}
