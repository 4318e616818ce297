/*
 * Runs the second gateway setup step. A 15-second countdown keeps next disabled. Next then logs in
 * to Tuya and requests a device token, and when the token configuration arrives, opens the zigbee
 * configuration screen with the Wi-Fi credentials and tokens. A background Timer ticks each second
 * and hands each tick to a main-thread Handler that drives the progress view. onDestroy cancels
 * the Timer and unregisters from EventBus.
 */
package ai.solvovex.app.akeeta.configuration.gateway;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.configuration.CarrierDeviceGuideFragment;
import ai.solvovex.app.akeeta.configuration.CarrierDeviceModeViewModel;
import ai.solvovex.app.akeeta.configuration.CarrierZigbeeConnectActivity;
import ai.solvovex.app.akeeta.configuration.event.PopStackEvent;
import ai.solvovex.app.akeeta.databinding.ActivityGatewayStep2Binding;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.tuya.smart.android.user.bean.User;
import com.dorrovo.argracesdk.device.entity.ArgTuyaDeviceConfig;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarrierGatewayStep2Activity
        extends BoneImmersiveMvvmActivity<CarrierDeviceModeViewModel, ActivityGatewayStep2Binding>
        implements CarrierDeviceGuideFragment.INext {

    String mWifiName;
    String mPassword;
    int mTemplateId;
    String deviceName;
    int mMode;
    String deviceId;
    String productKey;
    /**
     * Region, token and secret joined with no separator, passed on as the tuyaToken extra.
     */
    private String tuyaToken;
    /**
     * The bare token part, passed on as the token extra.
     */
    private String findDeviceToken;
    private Timer gatewayStatusTimer;

    /**
     * Seconds left in the countdown; 15 matches the 15 * 1000L span given to cpvWait in init.
     */
    private int data = 15;
    // Counts down once per timer tick and enables the next button when it reaches zero
    private final Handler handler = new Handler(msg -> {
        // The handler is created in a field initializer while the activity is built on the main
        // thread, so this callback runs there and may touch views.
        data--;
        dataBinding.cpvWait.setCurrentProgress(data);
        // data reaches 0 on the fifteenth tick, and gatewayStatusTimer must already have been set
        // by setupListener.
        if (data == 0) {
            gatewayStatusTimer.cancel();
            dataBinding.setNextBtnEnable(true);
        }
        return false;
    });

    @Override
    protected int getContentViewId() {
        return R.layout.activity_gateway_step_2;
    }

    @Override
    public void toPre() {

    }

    @Override
    public void toNext() {

    }

    @Override
    protected void init(Bundle bundle) {
        // Fills mWifiName, mPassword, deviceId, productKey and the other fields that the
        // navigation calls below forward.
        ARouter.getInstance().inject(this);
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        dataBinding.setNextBtnEnable(false);
        EventBus.getDefault().register(this);

        Glide.with(this).load(R.drawable.quick_gateway).into(dataBinding.icon);
        dataBinding.cpvWait.setProgress(0, 15 * 1000L);
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> {
            finish();
        });

        // Timer runs its task on its own thread, so the task only posts a message and the view
        // work stays in handler. The first tick comes after 1000 ms, then one every 1000 ms.
        gatewayStatusTimer = new Timer();
        gatewayStatusTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 1000, 1000);

        viewModel.getDeviceTokenConfig()
                .observe(this, new Observer<ResponseModel<ArgTuyaDeviceConfig>>() {
                    @Override
                    public void onChanged(ResponseModel<ArgTuyaDeviceConfig> argTuyaDeviceConfigResponseModel) {
                        argTuyaDeviceConfigResponseModel.handle(new ResponseCallback<ArgTuyaDeviceConfig>() {
                            @Override
                            public void onSuccess(ArgTuyaDeviceConfig argTuyaDeviceConfig) {
                                // For example, region "eu", token "t1" and secret "s1" give
                                // tuyaToken "eut1s1".
                                tuyaToken = argTuyaDeviceConfig.getRegion() + argTuyaDeviceConfig.getToken() + argTuyaDeviceConfig.getSecret();
                                findDeviceToken = argTuyaDeviceConfig.getToken();
                                // Passes mode 1 and the WIFI_GATEWAY_CONFIG type, together with
                                // the deviceId and productKey taken from this screen's intent.
                                ARouter.getInstance().build("/configuration/zigbee")
                                        .withInt("mode", 1)
                                        .withInt("type", CarrierZigbeeConnectActivity.WIFI_GATEWAY_CONFIG)
                                        .withString("deviceId", deviceId)
                                        .withString("productKey", productKey)
                                        .withString("wifiName", mWifiName)
                                        .withString("password", mPassword)
                                        .withString("tuyaToken", tuyaToken)
                                        .withString("token", findDeviceToken)
                                        .navigation();
                            }

                            @Override
                            public void onFailure(int code, String reason) {

                            }

                            // Hides the loading view that was shown when next was pressed.
                            @Override
                            public void onComplete() {
                                super.onComplete();
                                hideLoading();
                            }
                        });
                    }
                });
        dataBinding.preButton.setOnClickListener(v -> {
            // Opens the mode screen as a new navigation without finishing this one, using the same
            // remap: mMode 1 becomes 6, and anything else becomes 5.
            ARouter.getInstance().build("/device/mode")
                    .withString("wifiName", mWifiName)
                    .withString("password", mPassword)
                    .withString("deviceName", deviceName)
                    .withInt("mode", mMode == 1 ? 6 : 5)
                    .withInt("templateId", mTemplateId)
                    .navigation();
        });
        dataBinding.nextButton.setOnClickListener(v -> {
            // The loading view is hidden again on a login failure below, or in onComplete of the
            // token result observer.
            showLoading();
            viewModel.loginTuya(new OnRepositoryListener<User>() {
                @Override
                public void onSuccess(User data) {
                    // Login success alone does not navigate; navigation happens only in the token
                    // config observer's onSuccess.
                    viewModel.getDeviceToken();
                }

                @Override
                public void onFailure(int code, String reason) {
                    hideLoading();
                    ToastUtil.showToast(R.string.tuya_login_failed);
                }
            });
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PopStackEvent event) {
        if (event.getPopState() == 1 || event.getPopState() == 0) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from posting to handler after destruction; cancelling an already cancelled
        // Timer has no effect.
        gatewayStatusTimer.cancel();
        EventBus.getDefault().unregister(this);
    }
}
