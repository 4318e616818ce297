// Stand-in for the Tuya home SDK's logger (com.tuya.smart.android.common.utils.L): writes to the platform log.
package com.tuya.smart.android.common.utils;

import android.util.Log;

public class L {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
