/*
 * Lets JavaScript open native screens and close the current one. PushPage turns a route path and a
 * flat parameter map into an ARouter navigation, while BackPage and BackRootPage act on the
 * current activity on the UI thread.
 */
package ai.solvovex.app.akeeta.react.modules;

import ai.solvovex.app.akeeta.main.MainActivity;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;

public class NavigationBridgeModule extends ReactContextBaseJavaModule {
    public NavigationBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NavigationBridgeModule";
    }

    @ReactMethod
    public void PushPage(String appPage, ReadableMap params) {
        ReadableMapKeySetIterator iterator = params.keySetIterator();
        // appPage is used directly as the ARouter path, so it must name a registered route.
        Postcard postcard = ARouter.getInstance().build(appPage);
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            ReadableType type = params.getType(key);
            // Only strings, booleans and numbers are copied as extras. Null, map and array values
            // are skipped because the switch has no case for them.
            switch (type) {
                case String:
                    postcard.withString(key, params.getString(key));
                    break;
                case Boolean:
                    postcard.withBoolean(key, params.getBoolean(key));
                    break;
                case Number:
                    // Numbers are read with getInt, so they arrive as int extras and a value such
                    // as 2.5 does not keep its fraction.
                    postcard.withInt(key, params.getInt(key));
                    break;
            }
        }
        postcard.navigation();
    }

    @ReactMethod
    public void BackPage(ReadableMap params) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            // Bridge methods do not run on the UI thread, so finish is posted to it. With no
            // current activity, nothing happens.
            currentActivity.runOnUiThread(currentActivity::finish);
        }
    }

    @ReactMethod
    public void BackRootPage(ReadableMap params) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            currentActivity.runOnUiThread(() -> {
                // The main screen is started before the current activity finishes, so the user
                // lands on MainActivity rather than on whatever was below this screen.
                currentActivity.startActivity(new Intent(currentActivity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                currentActivity.finish();
            });
        }
    }
}
