// Stand-in for React Native's com.facebook.react.ReactRootView (its JavaScript renderer cannot run on the JVM).
// Starting an application has the instance manager load the bundle file and create the native modules; the view
// then shows, as the panel, one text child with the module name and the initial props, or why the bundle could
// not be loaded.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReactRootView extends FrameLayout {
    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties) {
        String error = reactInstanceManager.createReactContext();
        StringBuilder text = new StringBuilder();
        if (error != null) {
            text.append(error);
        } else {
            text.append(moduleName);
            if (initialProperties != null) {
                List<String> keys = new ArrayList<>(initialProperties.keySet());
                Collections.sort(keys);
                for (String key : keys) {
                    text.append('\n').append(key).append(": ").append(initialProperties.get(key));
                }
            }
        }
        TextView panel = new TextView(getContext());
        panel.setText(text);
        removeAllViews();
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void unmountReactApplication() {
        removeAllViews();
    }
}
