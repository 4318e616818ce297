/*
 * Registers a bridge module under the name NotificationBridgeModule with two methods JavaScript
 * can call. Each takes a parameter map and one also takes a callback; as written, neither method
 * reads its arguments.
 */
package ai.solvovex.app.akeeta.react.modules;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class NotificationBridgeModule extends ReactContextBaseJavaModule {
    public NotificationBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NotificationBridgeModule";
    }

    @ReactMethod
    public void SendNotificationRN2App(ReadableMap params) {
    }

    @ReactMethod
    public void SendNotificationRN2AppByCallback(ReadableMap params, Callback callback) {
    }
}
