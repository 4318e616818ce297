// Stand-in for the Tuya home SDK's Wi-Fi signal callback (com.tuya.smart.sdk.api.WifiSignalListener).
package com.tuya.smart.sdk.api;

public interface WifiSignalListener {
    void onSignalValueFind(String signal);

    void onError(String errorCode, String errorMsg);
}
