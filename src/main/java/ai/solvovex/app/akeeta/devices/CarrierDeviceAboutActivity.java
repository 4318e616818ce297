/*
 * Shows a device's about screen: init injects the routed deviceId and asks the view model to load
 * that device, and the observer set up in setupListener binds the loaded device and hides each
 * detail row whose value is empty.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceAboutBinding;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 运营商设备关于页面
 */
public class CarrierDeviceAboutActivity extends BoneImmersiveMvvmActivity<CarrierDeviceDetailViewModel, ActivityDeviceAboutBinding> {
    String deviceId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_device_about;
    }

    @Override
    protected void init(Bundle bundle) {
        // Must run before getDeviceInfo, because injection is what sets deviceId; without it a
        // null id would be passed.
        ARouter.getInstance().inject(this);
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        viewModel.getDeviceInfo(deviceId);
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> { finish(); });

        viewModel.bindDeviceInfo().observe(this, device -> {
            dataBinding.setDetail(device);
            // TextUtils.isEmpty treats null and "" alike, so a device with no IP hides the
            // deviceIp row; the other rows follow the same rule.
            dataBinding.deviceIp.setVisibility(TextUtils.isEmpty(device.getIp()) ? View.GONE : View.VISIBLE);
            dataBinding.deviceMac.setVisibility(TextUtils.isEmpty(device.getMac()) ? View.GONE : View.VISIBLE);
            dataBinding.deviceModel.setVisibility(TextUtils.isEmpty(device.getCustomModel()) ? View.GONE : View.VISIBLE);
            dataBinding.deviceUuid.setVisibility(TextUtils.isEmpty(device.getDeviceId()) ? View.GONE : View.VISIBLE);
        });
    }
}
