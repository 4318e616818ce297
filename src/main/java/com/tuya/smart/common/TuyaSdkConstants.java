/*
 * Holds fixed SDK identifiers, protocol settings and build flags as static final fields.
 */
package com.tuya.smart.common;

public final class TuyaSdkConstants {

    public static final String SDK_VERSION = "3.17.8";

    public static final int PROTOCOL_VERSION = 9;

    public static final String PROTOCOL_PACKAGE = "com.tuya.sdk.mqttprotocol";

    @Deprecated
    public static final String LEGACY_PROTOCOL_PACKAGE = "com.tuya.sdk.mqttprotocol";

    public static final String BUILD_TYPE = "debug";

    /**
     * Evaluates to true, but as a method call it is not a compile-time constant, so it is not
     * inlined into other classes.
     */
    public static final boolean IS_ENABLED = Boolean.parseBoolean("true");

    public static final String DEFAULT_EMPTY = "";
}
