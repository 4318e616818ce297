/*
 * Displays one device's firmware upgrade. init reads the route extras, draws the starting
 * progress, then starts the view model's one-second status poll and its ten-minute timeout. Each
 * status result drives the UI: wait_confirm sends a confirmation, updating redraws the progress,
 * and success or fail swaps to the result view and stops polling. Leaving by the toolbar, the
 * complete button or the back key always returns RESULT_OK with the last status and progress, so
 * the caller can refresh its own display.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceUpdateBinding;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.utils.NumberUtils;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrovo.argracesdk.device.entity.upgrade.ArgDeviceUpgradeStatus;

public class CarrierDeviceUpdateActivity extends BoneImmersiveMvvmActivity<CarrierDeviceUpdateViewModel, ActivityDeviceUpdateBinding> {
    /**
     * These strings are compared with the task status from the SDK. The view model's timeout also
     * posts UPDATE_STATUS_FAIL to reach the failure branch.
     */
    public static final String UPDATE_STATUS_WAIT_CONFIRM = "wait_confirm";
    public static final String UPDATE_STATUS_UPDATING = "updating";
    public static final String UPDATE_STATUS_SUCCESS = "success";
    public static final String UPDATE_STATUS_FAIL = "fail";

    String deviceId;
    String firmwareType;
    /**
     * Stays 0 when the launching intent has no "progress" extra.
     */
    int progress;
    String currVersion;
    String newVersion;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_device_update;
    }

    @Override
    protected void init(Bundle bundle) {
        // Must come first, because deviceId, firmwareType and progress are read right after.
        ARouter.getInstance().inject(this);
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        // Shows the starting progress immediately, since the first poll only fires after one
        // second.
        setUpdateProgress(progress);
        viewModel.loopForProgress(deviceId, firmwareType);
        viewModel.setTimer();
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, (view) -> backWithResult());
        dataBinding.btnComplete.setOnClickListener(v -> backWithResult());
        // Bound to this activity's lifecycle, so results arrive on the main thread and stop once
        // the screen is destroyed.
        viewModel.bindCheckUpdateStatusResult().observe(this, arg -> arg.handle(new DefaultOnModelCallback<ArgDeviceUpgradeStatus>() {
            @Override
            public void onSuccess(ArgDeviceUpgradeStatus model) {
                // Recording here also covers the fail status posted by the timeout, which does not
                // pass through the view model's own per-response recording.
                viewModel.setLastUpdateStatus(model.getTaskStatus());
                // NumberUtils.parseInt is used here and in the updating branch below on the same
                // otaStep.
                viewModel.setLastProgress(NumberUtils.parseInt(model.getOtaStep()));
                // Confirmation is sent on every poll that still reports wait_confirm, not just the
                // first one.
                if (UPDATE_STATUS_WAIT_CONFIRM.equals(model.getTaskStatus())) {
                    // 等待确认，立即确认升级
                    viewModel.confirmDeviceUpgrade(deviceId, firmwareType);
                } else if (UPDATE_STATUS_UPDATING.equals(model.getTaskStatus())) {
                    setUpdateProgress(NumberUtils.parseInt(model.getOtaStep()));
                } else if (UPDATE_STATUS_SUCCESS.equals(model.getTaskStatus())) {
                    // 升级成功，终止轮询请求、设置升级成功UI
                    setUpdateResult(true, newVersion);
                } else if (UPDATE_STATUS_FAIL.equals(model.getTaskStatus())) {
                    // 升级失败，终止轮询请求、设置升级失败UI
                    setUpdateResult(false, currVersion);
                }
            }

            // Failed polls change nothing on screen, and the next tick simply asks again.
            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }
        }));
    }

    /**
     * 设置设备当前升级进度
     *
     * @param data 进度值，取值0-100
     */
    final void setUpdateProgress(int data) {
        // Kept in step with the display so backWithResult reports the value the user last saw.
        viewModel.setLastProgress(data);
        String progressTxt = data + "%";
        SpannableString spanTxt = new SpannableString(progressTxt);
        // Only the "%" gets this size. For data=45 the text is "45%" and the span covers index 2
        // to 3.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.device_state_active_text_size));
        spanTxt.setSpan(span, progressTxt.indexOf("%"), progressTxt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 更新升级进度条
        dataBinding.progressText.setVisibility(View.VISIBLE);
        dataBinding.progressBar.setVisibility(View.VISIBLE);
        dataBinding.ivUpdateResult.setVisibility(View.GONE);
        dataBinding.btnComplete.setVisibility(View.GONE);
        dataBinding.progressText.setText(spanTxt);
        dataBinding.progressBar.setProgress(data);
        // Stage labels: 0 to 79 shows download, 80 to 89 install, 90 to 99 reboot. At 100 or above
        // the label keeps its previous text; for example, 85 shows install.
        if (data < 80) {
            dataBinding.tvUpdateStatus.setText(R.string.device_download_file);
        } else if (data < 90) {
            dataBinding.tvUpdateStatus.setText(R.string.device_install_file);
        } else if (data < 100) {
            dataBinding.tvUpdateStatus.setText(R.string.device_reboot);
        }
    }

    /**
     * 设置升级结果
     *
     * @param success true，升级成功；false，升级失败
     * @param version 当前版本
     */
    final void setUpdateResult(boolean success, String version) {
        // Callers pass newVersion on success and currVersion on failure, and that value becomes
        // the version line.
        int resId = success ? R.mipmap.ic_device_update_success : R.mipmap.ic_device_update_failed;
        int msgId = success ? R.string.device_upgrade_success : R.string.device_upgrade_failed;
        dataBinding.progressText.setVisibility(View.GONE);
        dataBinding.progressBar.setVisibility(View.GONE);
        dataBinding.ivUpdateResult.setVisibility(View.VISIBLE);
        dataBinding.btnComplete.setVisibility(View.VISIBLE);
        dataBinding.ivUpdateResult.setImageResource(resId);
        dataBinding.tvUpdateStatus.setText(msgId);
        // After this, disposeDisposable stops the poll and the timeout so no further requests are
        // made.
        dataBinding.tvUpdateTip.setText(getString(R.string.device_current_version, version));
        // 升级成功/失败，终止轮询请求、设置结果UI
        viewModel.disposeDisposable();
    }

    /**
     * The caller reads the "updateStatus" and "progress" extras, which may be null and 0 if no
     * status arrived yet.
     */
    private void backWithResult() {
        final Intent data = new Intent();
        data.putExtra("updateStatus", viewModel.getLastUpdateStatus());
        data.putExtra("progress", viewModel.getLastProgress());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through the same result path, so the caller always gets RESULT_OK.
        backWithResult();
    }

}
