/*
 * Screen where the user starts a network-signal check for one device and sees the outcome. A
 * debounced button tap shows the scanning group, starts a scan animation and asks the view model
 * to check the device named by the injected deviceId. The view model's result LiveData then stops
 * the animation, swaps to the result group, and picks an icon and label from the posted value. The
 * button stays hidden while a check runs and comes back, relabelled as a restart, only after a
 * timeout or an error.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceCheckSignalBinding;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ClickUtils;

/**
 * 设备确认网络信号界面
 */
public class CarrierDeviceCheckSignalActivity extends BoneImmersiveMvvmActivity<CarrierDeviceCheckSignalViewModel,
    ActivityDeviceCheckSignalBinding> {

    /**
     * Loaded on the first check and reused for later checks, so repeated checks do not reload the
     * animation resource.
     */
    private Animation checkingAnimation;

    /**
     * Package-visible rather than private so the ARouter injector can assign it; it stays null
     * until init runs the injection.
     */
    String deviceId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_device_check_signal;
    }

    @Override
    protected void init(Bundle bundle) {

        // Must run before any check, because the click handler passes deviceId to the view model.
        ARouter.getInstance().inject(this);

        setImmersiveStatusBar(true, getResColor(android.R.color.white));
    }

    @Override
    protected void setupListener() {

        setupToolbar(dataBinding.tbToolbar, false, v -> finish());

        // The debouncing listener drops rapid repeat taps, so one tap starts one check.
        dataBinding.tvCheckSignalButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                dataBinding.groupCheckingSignal.setVisibility(View.VISIBLE);
                dataBinding.groupCheckResult.setVisibility(View.GONE);
                startAnimation();
                viewModel.checkDeviceSignal(deviceId);
                // Hiding the button keeps a second check from being started while this one is
                // pending.
                dataBinding.tvCheckSignalButton.setVisibility(View.GONE);
                dataBinding.tvCheckSignalState.setText(R.string.device_checking);
            }
        });

        viewModel.getCheckSignalResult().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer signalLevel) {
                stopAnimation();
                dataBinding.groupCheckingSignal.setVisibility(View.GONE);
                dataBinding.groupCheckResult.setVisibility(View.VISIBLE);
                // The view model posts negative codes for failures and non-negative magnitudes for
                // readings, so the two never collide.
                if (signalLevel == CarrierDeviceCheckSignalViewModel.RESULT_CHECK_SIGNAL_TIMEOUT) {
                    dataBinding.ivSignalLevel.setImageResource(R.mipmap.ic_check_signal_timeout);
                    dataBinding.tvSignalLevel.setText(R.string.device_check_signal_timeout);
                    dataBinding.tvSignalWeakTips.setVisibility(View.GONE);
                    dataBinding.tvCheckSignalButton.setVisibility(View.VISIBLE);
                    dataBinding.tvCheckSignalButton.setText(R.string.device_check_signal_restart);
                } else if (signalLevel > 0) {
                    dataBinding.tvCheckSuccess.setVisibility(View.VISIBLE);
                    // A lower magnitude means a stronger signal: 20 shows the strong icon, 50 the
                    // medium one and 80 the weak one.
                    if (signalLevel < 35) {
                        dataBinding.ivSignalLevel.setImageResource(R.mipmap.ic_signal_strong);
                        dataBinding.tvSignalLevel.setText(getString(R.string.signal_1));
                    } else if (signalLevel < 70) {
                        dataBinding.ivSignalLevel.setImageResource(R.mipmap.ic_signal_medium);
                        dataBinding.tvSignalLevel.setText(getString(R.string.signal_2));
                    } else {
                        dataBinding.ivSignalLevel.setImageResource(R.mipmap.ic_signal_weak);
                        dataBinding.tvSignalLevel.setText(getString(R.string.signal_3));
                    }
                    dataBinding.tvSignalWeakTips.setVisibility(View.GONE);
                    dataBinding.tvCheckSignalButton.setVisibility(View.GONE);
                } else if(signalLevel == CarrierDeviceCheckSignalViewModel.RESULT_CHECK_SIGNAL_ERROR){
                    dataBinding.ivSignalLevel.setImageResource(R.mipmap.ic_check_signal_timeout);
                    dataBinding.tvSignalLevel.setText(R.string.singal_check_error);
                    dataBinding.tvSignalWeakTips.setVisibility(View.GONE);
                    dataBinding.tvCheckSignalButton.setVisibility(View.VISIBLE);
                    dataBinding.tvCheckSignalButton.setText(R.string.device_check_signal_restart);
                }
            }
        });
    }

    /**
     * Attaches the shared animation to the scan image and starts it; the linear interpolator keeps
     * the sweep at an even speed.
     */
    private void startAnimation() {
        if (checkingAnimation == null) {
            checkingAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_device_checking_signal);
            checkingAnimation.setInterpolator(new LinearInterpolator());
        }
        dataBinding.ivScan.setAnimation(checkingAnimation);
        dataBinding.ivScan.startAnimation(checkingAnimation);
    }

    /**
     * Clears the animation only if one is attached, so a result that arrives with nothing running
     * leaves the image as it is.
     */
    private void stopAnimation() {
        if (dataBinding.ivScan.getAnimation() != null) {
            dataBinding.ivScan.clearAnimation();
        }
    }
}
