// Stand-in for react-native-gesture-handler's RNGestureHandlerEnabledRootView: a React root view that routes
// touches to JavaScript gesture handlers. No JavaScript runs here, so it is the plain root view.
package com.swmansion.gesturehandler.react;

import android.content.Context;

import com.facebook.react.ReactRootView;

public class RNGestureHandlerEnabledRootView extends ReactRootView {

    public RNGestureHandlerEnabledRootView(Context context) {
        super(context);
    }

    public void tearDown() {
        // No gesture handlers were attached.
    }
}
