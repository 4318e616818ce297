// Stand-in for React Native's com.facebook.react.modules.core.DefaultHardwareBackBtnHandler: the host's own back
// handling, called when JavaScript does not take a back press.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
