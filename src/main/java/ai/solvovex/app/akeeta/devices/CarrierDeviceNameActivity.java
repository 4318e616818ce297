/*
 * Renames a device: shows the current name and icon from the injected extras and sends the edited
 * text through the shared modify view model. The next button is enabled only while the field has
 * text. A success whose name matches the one sent posts a generic device update and a close-all
 * stack event on EventBus, then finishes; failures show a toast.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.common.SimpleTextWatcher;
import ai.solvovex.app.akeeta.configuration.event.PopStackEvent;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceNameBinding;
import ai.solvovex.app.akeeta.events.DeviceUpdateEvent;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.utils.ImageUtil;
import ai.solvovex.app.akeeta.utils.ResUtil;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;

public class CarrierDeviceNameActivity extends BoneImmersiveMvvmActivity<CarrierDeviceModifyViewModel, ActivityDeviceNameBinding> {

    String mDeviceId;
    String mPicUrl;
    String mName;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_device_name;
    }

    @Override
    protected void init(Bundle bundle) {
        // Must run before mName and mPicUrl are read below.
        ARouter.getInstance().inject(this);

        setImmersiveStatusBar(true, getResColor(android.R.color.white));

        dataBinding.edit.setText(mName);

        ImageUtil.load(dataBinding.icon, R.mipmap.ic_launcher, mPicUrl);
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, view -> {
            finish();
        });

        dataBinding.nextButton.setOnClickListener(v -> {
            showLoading(false);

            // mName is updated before the request so onSuccess can match the returned name against
            // the latest submission.
            mName = dataBinding.edit.getText().toString();
            viewModel.modifyDeviceName(mDeviceId, mName);
        });

        viewModel.bindModifyState().observe(this, model -> model.handle(new DefaultOnModelCallback<DeviceUpdateEvent>() {
            @Override
            public void onSuccess(DeviceUpdateEvent data) {
                // Ignores a success for another name. Example: after saving "Desk" and then
                // submitting "Lamp", a late "Desk" result is dropped because mName is now "Lamp".
                if (data == null || !TextUtils.equals(data.deviceName, mName)) {
                    return;
                }
                EventBus.getDefault().post(DeviceUpdateEvent.create());
                EventBus.getDefault().post(PopStackEvent.closeAll());
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                // Code -1 carries the view model's readable validation message; other codes are
                // mapped by ResUtil with fail_to_edit as the fallback.
                if (code == -1) {
                    ToastUtil.showToast(message);
                } else {
                    ToastUtil.showToast(ResUtil.getErrorMessageByCode(getApplicationContext(), code, R.string.fail_to_edit));
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Closes the dialog opened by showLoading(false) in the click handler.
                hideLoading();
            }
        }));

        dataBinding.edit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field disables the button; any character, spaces included, enables
                // it, and the name rules are checked later in modifyDeviceName.
                dataBinding.nextButton.setEnabled(s.length() > 0);
            }
        });
    }
}
