/*
 * Wraps android.util.Log so that each message's tag names the calling class, method and line, read
 * from the current stack.
 */
package com.dorrovo.argracesdk.utils;

import android.util.Log;

/**
 * The SDK's log: each line is tagged with tagPrefix and the calling class and method.
 */
public class LogUtil {

    public static String tagPrefix = "argracesdk";

    private static String generateTag() {
        // Frame 2 is whoever called d, w or e; adding another call layer between them and
        // generateTag would shift it.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        className = className.substring(className.lastIndexOf('.') + 1);
        return tagPrefix + ":" + className + "." + caller.getMethodName() + "(L:" + caller.getLineNumber() + ")";
    }

    public static void d(String content) {
        Log.d(generateTag(), String.valueOf(content));
    }

    public static void w(String content) {
        Log.w(generateTag(), String.valueOf(content));
    }

    public static void e(String content) {
        Log.e(generateTag(), String.valueOf(content));
    }

    public static void e(String content, Throwable tr) {
        Log.e(generateTag(), String.valueOf(content), tr);
    }
}
