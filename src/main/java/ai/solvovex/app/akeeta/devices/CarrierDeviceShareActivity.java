/*
 * Shows the device-sharing layout under a white immersive status bar. It attaches no listeners,
 * and its view model holds no state of its own.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceShareBinding;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierDeviceShareActivity extends BoneImmersiveMvvmActivity<CarrierDeviceShareViewModel, ActivityDeviceShareBinding> {

    @Override
    protected void init(Bundle bundle) {
        // Route injection runs before any other setup so injected fields are ready for later
        // steps.
        ARouter.getInstance().inject(this);
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_device_share;
    }

    /**
     * Left empty, so the layout has no click handling wired here.
     */
    @Override
    protected void setupListener() {

    }
}
