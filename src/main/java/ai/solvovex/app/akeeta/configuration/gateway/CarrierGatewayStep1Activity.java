/*
 * Runs the first gateway setup step. It fills its fields from the intent and keeps the next button
 * disabled until the user ticks the confirmation checkbox. Next then opens the second step with
 * the Wi-Fi credentials, device name, template id and a remapped mode. The screen closes on the
 * toolbar back action, or when a PopStackEvent with state 0 or 1 arrives on the main thread.
 */
package ai.solvovex.app.akeeta.configuration.gateway;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.configuration.CarrierDeviceGuideFragment;
import ai.solvovex.app.akeeta.configuration.CarrierDeviceModeViewModel;
import ai.solvovex.app.akeeta.configuration.event.PopStackEvent;
import ai.solvovex.app.akeeta.databinding.ActivityGatewayStep1Binding;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarrierGatewayStep1Activity
        extends BoneImmersiveMvvmActivity<CarrierDeviceModeViewModel, ActivityGatewayStep1Binding>
        implements CarrierDeviceGuideFragment.INext {
    String mWifiName;
    String mPassword;
    int mTemplateId;
    String deviceName;
    int mMode;
    String deviceId;
    String productKey;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_gateway_step_1;
    }

    @Override
    public void toPre() {

    }

    @Override
    public void toNext() {

    }

    @Override
    protected void init(Bundle bundle) {
        // Fills the fields from the intent extras, which the next button's navigation reads.
        ARouter.getInstance().inject(this);
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        dataBinding.setNextBtnEnable(false);
        dataBinding.checkboxText.setSelected(false);
        dataBinding.checkboxText.setText(R.string.already_electronic);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> {
            finish();
        });

        dataBinding.nextButton.setOnClickListener(v -> {
            ARouter.getInstance().build("/device/gateway_step_2")
                    .withString("wifiName", mWifiName)
                    .withString("password", mPassword)
                    .withString("deviceName", deviceName)
                    .withInt("mode", mMode == 1 ? 6 : 5)
                    .withInt("templateId", mTemplateId)
                    .navigation();
        });
        // The next button is only enabled while the confirmation checkbox is selected
        dataBinding.checkboxText.setOnClickListener(v -> {
            boolean selected = v.isSelected();
            v.setSelected(!selected);
            // This is the inverse of the state read before the toggle, which is the new selection.
            // Ticking passes true and unticking passes false.
            dataBinding.setNextBtnEnable(!selected);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PopStackEvent event) {
        // Any other pop state is ignored and leaves this screen open.
        if (event.getPopState() == 1 || event.getPopState() == 0) {
            finish();
        }
    }
}
