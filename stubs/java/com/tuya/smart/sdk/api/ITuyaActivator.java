// Stand-in for the Tuya home SDK's pairing activator (com.tuya.smart.sdk.api.ITuyaActivator).
package com.tuya.smart.sdk.api;

public interface ITuyaActivator {
    void start();

    void stop();

    void onDestroy();
}
