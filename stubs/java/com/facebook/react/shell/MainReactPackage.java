// Stand-in for React Native's com.facebook.react.shell.MainReactPackage: the core package. Its modules and views
// serve the JavaScript engine, which cannot run on the JVM, so it adds none here.
package com.facebook.react.shell;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class MainReactPackage implements ReactPackage {
    private final MainPackageConfig mConfig;

    public MainReactPackage(MainPackageConfig config) {
        mConfig = config;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
