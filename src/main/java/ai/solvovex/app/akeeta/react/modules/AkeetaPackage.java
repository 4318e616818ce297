/*
 * Groups the app's own bridge modules into one ReactPackage that PackageList registers, so
 * JavaScript can reach the device, navigation, notification and HTTP calls by each module's name.
 */
package ai.solvovex.app.akeeta.react.modules;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers the four app bridge modules with React Native; it supplies no native views.
 */
public class AkeetaPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new instance of each module is built for every React context passed in.
        return Arrays.asList(
                new DeviceBridgeModule(reactContext),
                new NavigationBridgeModule(reactContext),
                new NotificationBridgeModule(reactContext),
                new HttpBridgeModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
