/*
 * Hosts one React Native screen. The route that opens it supplies the module name, bundle file
 * path, initial props and debug flag, and onCreate builds a ReactInstanceManager over the packages
 * from PackageList and mounts it in a gesture-enabled root view. The other overrides pass back
 * presses, the menu key, pause, resume, activity results and destruction on to that manager, so
 * the JS side follows the host's lifecycle.
 */
package ai.solvovex.app.akeeta.react;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.push.CarrierPushManager;
import ai.solvovex.app.akeetabone.base.BoneCompatStatusBarActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import java.util.ArrayList;

public class ReactActivity extends BoneCompatStatusBarActivity implements DefaultHardwareBackBtnHandler {

    /**
     * Default for useDebug when the route supplies no value.
     */
    private static final boolean isDebug = false;

    @Autowired
    String moduleName;

    @Autowired
    String jsBundleFile;

    @Autowired
    Bundle jsProperties;

    @Autowired
    boolean useDebug = isDebug;

    private ReactInstanceManager mReactInstanceManager;
    private RNGestureHandlerEnabledRootView mReactRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ARouter fills the @Autowired fields from the launching intent's extras, and this must
        // run before the builder below reads jsBundleFile, useDebug, moduleName and jsProperties.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        setStatusBarFontIconDark(false);
        mReactRootView = new RNGestureHandlerEnabledRootView(this);

        ArrayList<ReactPackage> packages = new PackageList().getPackages();
        // The bundle is loaded from the file path passed in, and the main module path names the
        // entry file used when developer support is on. Starting in RESUMED matches onCreate being
        // followed by onResume, which then calls onHostResume.
        ReactInstanceManager.Builder build = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setCurrentActivity(this)
                .setJSBundleFile(jsBundleFile)
                .setJSMainModulePath("index")
                .addPackages(packages)
                .setUseDeveloperSupport(useDebug)
                .setInitialLifecycleState(LifecycleState.RESUMED);

        mReactInstanceManager = build.build();
        // moduleName must match a component registered by the JS bundle, and jsProperties become
        // its initial props.
        mReactRootView.startReactApplication(mReactInstanceManager, moduleName, jsProperties);
        setContentView(mReactRootView);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React Native calls this when JS does not handle a back press. Calling super here rather
        // than this.onBackPressed keeps the press from looping back into the manager.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back presses go to JS first, and the manager falls back to invokeDefaultOnBackPressed if
        // nothing there consumes them.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
            mReactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mReactInstanceManager != null) {
            // The second argument registers this activity as the handler for back presses JS does
            // not consume.
            mReactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onActivityResult(this, requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onDestroy() {
        // The root view is unmounted before the manager is destroyed. Both fields are then nulled
        // so the lifecycle forwards above skip them if they are called later.
        if (mReactRootView != null) {
            mReactRootView.tearDown();
            mReactRootView.unmountReactApplication();
            mReactRootView = null;

        }
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy(this);
            mReactInstanceManager.destroy();
            mReactInstanceManager = null;
        }
        super.onDestroy();
    }

    private void testClick(View contentView) {
        contentView.findViewById(R.id.statusChange).setOnClickListener(this::onBtnClick);
        contentView.findViewById(R.id.propertyChange).setOnClickListener(this::onBtnClick);
        contentView.findViewById(R.id.alarmPush).setOnClickListener(this::onBtnClick);
        contentView.findViewById(R.id.removeChange).setOnClickListener(this::onBtnClick);
        contentView.findViewById(R.id.roomUpdate).setOnClickListener(this::onBtnClick);
    }

    public void onBtnClick(View btn) {
        CarrierPushManager.getInstance().getDeviceListener();
    }

}
