// Stand-in for React Native's com.facebook.react.modules.core.DeviceEventManagerModule: holds the JavaScript
// module interface native code emits device events through (ReactContext.getJSModule keeps what is emitted).
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {

    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
