// Stand-in for React Native's com.facebook.react.ReactInstanceManager (React Native's JavaScript engine and renderer
// cannot run on the JVM). It keeps what the builder was given, and when a root view starts an application it loads
// the bundle file, creates the React context and the native modules and view managers of every package, and passes
// the host activity's lifecycle on to the context's listeners.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.ViewManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {
    private final Application mApplication;
    private final String mJSBundleFile;
    private final String mJSMainModulePath;
    private final List<ReactPackage> mPackages;
    private final boolean mUseDeveloperSupport;
    private Activity mCurrentActivity;
    private LifecycleState mLifecycleState;
    private DefaultHardwareBackBtnHandler mDefaultBackButtonImpl;
    private ReactApplicationContext mReactContext;
    private final Map<String, NativeModule> mNativeModules = new LinkedHashMap<>();
    private final List<ViewManager> mViewManagers = new ArrayList<>();

    private ReactInstanceManager(Builder builder) {
        mApplication = builder.mApplication;
        mCurrentActivity = builder.mCurrentActivity;
        mJSBundleFile = builder.mJSBundleFile;
        mJSMainModulePath = builder.mJSMainModulePath;
        mPackages = builder.mPackages;
        mUseDeveloperSupport = builder.mUseDeveloperSupport;
        mLifecycleState = builder.mInitialLifecycleState;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Loads the bundle file and creates the context with every package's modules, once. Returns why the bundle
     * could not be loaded, or null.
     */
    String createReactContext() {
        // Built synchronously on the calling thread; React Native creates the context in the
        // background and runs the bundle.
        if (mReactContext == null) {
            mReactContext = new ReactApplicationContext(mApplication);
            for (ReactPackage reactPackage : mPackages) {
                for (NativeModule module : reactPackage.createNativeModules(mReactContext)) {
                    mNativeModules.put(module.getName(), module);
                }
                mViewManagers.addAll(reactPackage.createViewManagers(mReactContext));
            }
            if (mCurrentActivity != null && mLifecycleState == LifecycleState.RESUMED) {
                mReactContext.onHostResume(mCurrentActivity);
            }
        }
        if (mJSBundleFile == null) {
            return mUseDeveloperSupport
                    ? "Could not connect to development server for " + mJSMainModulePath
                    : "No JS bundle file was given";
        }
        try {
            File bundle = new File(mJSBundleFile);
            if (!bundle.isFile()) {
                return "Unable to load script from " + mJSBundleFile;
            }
            Files.readAllBytes(bundle.toPath());
        } catch (IOException e) {
            return "Unable to load script from " + mJSBundleFile + ": " + e.getMessage();
        }
        return null;
    }

    ReactApplicationContext getCurrentReactContext() {
        return mReactContext;
    }

    public void onBackPressed() {
        // No JavaScript runs to take the press, so the host handles it.
        if (mDefaultBackButtonImpl != null) {
            mDefaultBackButtonImpl.invokeDefaultOnBackPressed();
        }
    }

    public void showDevOptionsDialog() {
        // The developer menu (reload, debugger) needs the development server and engine, neither of which exists here.
    }

    public void onHostPause(Activity activity) {
        mLifecycleState = LifecycleState.BEFORE_RESUME;
        if (mReactContext != null) {
            mReactContext.onHostPause();
        }
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mCurrentActivity = activity;
        mDefaultBackButtonImpl = defaultBackButtonImpl;
        mLifecycleState = LifecycleState.RESUMED;
        if (mReactContext != null) {
            mReactContext.onHostResume(activity);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // No native module of this project listens for activity results.
    }

    public void onHostDestroy(Activity activity) {
        if (activity == mCurrentActivity) {
            mLifecycleState = LifecycleState.BEFORE_CREATE;
            if (mReactContext != null) {
                mReactContext.onHostDestroy();
            }
            mCurrentActivity = null;
            mDefaultBackButtonImpl = null;
        }
    }

    /**
     * Unlike React Native, this does not tell lifecycle listeners the host was destroyed before
     * dropping the context.
     */
    public void destroy() {
        // Drops the context with its modules and view managers; a new manager creates them again.
        mReactContext = null;
        mNativeModules.clear();
        mViewManagers.clear();
    }

    public static class Builder {
        private Application mApplication;
        private Activity mCurrentActivity;
        private String mJSBundleFile;
        private String mJSMainModulePath;
        private final List<ReactPackage> mPackages = new ArrayList<>();
        private boolean mUseDeveloperSupport;
        private LifecycleState mInitialLifecycleState = LifecycleState.BEFORE_CREATE;

        public Builder setApplication(Application application) {
            mApplication = application;
            return this;
        }

        public Builder setCurrentActivity(Activity activity) {
            mCurrentActivity = activity;
            return this;
        }

        public Builder setJSBundleFile(String jsBundleFile) {
            mJSBundleFile = jsBundleFile;
            return this;
        }

        public Builder setJSMainModulePath(String jsMainModulePath) {
            mJSMainModulePath = jsMainModulePath;
            return this;
        }

        public Builder addPackages(List<ReactPackage> packages) {
            mPackages.addAll(packages);
            return this;
        }

        public Builder setUseDeveloperSupport(boolean useDeveloperSupport) {
            mUseDeveloperSupport = useDeveloperSupport;
            return this;
        }

        public Builder setInitialLifecycleState(LifecycleState state) {
            mInitialLifecycleState = state;
            return this;
        }

        public ReactInstanceManager build() {
            return new ReactInstanceManager(this);
        }
    }
}
