/*
 * Shows a two-column grid of virtual devices loaded by CarrierDeviceVirtualViewModel and opens a
 * React Native module for the tapped device. init builds the list and starts the load.
 * setupListener feeds LiveData results into the adapter and maps the React Native manager's open
 * progress onto one download dialog. That dialog is created lazily, reused across opens, shown on
 * the first progress update and dismissed when progress reaches 100.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceVirtualBinding;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeDeviceModel;
import ai.solvovex.app.akeeta.main.ui.home.tabs.CarrierHomeDevicesAdapter;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.react.ReactNativeManager;
import ai.solvovex.app.akeeta.utils.ResUtil;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.view.ColumnedDeviceItemDecoration;
import ai.solvovex.app.akeeta.widget.DownloadProgressDialog;
import ai.solvovex.app.akeetabone.base.QuickAdapter;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.dorrovo.argracesdk.network.ArgHTTPError;

import java.util.List;

public class CarrierDeviceVirtualActivity extends
        BoneImmersiveMvvmActivity<CarrierDeviceVirtualViewModel, ActivityDeviceVirtualBinding> {

    /**
     * Instance of the subclass defined below, so item view types depend on switch-control support;
     * it is filled only by successful list results.
     */
    VirtualDevicesAdapter mDevicesAdapter;

    /**
     * Created on the first progress update and kept for later opens; see updateDownloadProgress.
     */
    private DownloadProgressDialog mProgressDialog;

    /**
     * setupListener dereferences this field, so it must be assigned before that method runs.
     */
    private ReactNativeManager mReactNativeManager;

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, Color.parseColor("#F6F6F6"));
        setupToolbar(dataBinding.tbToolbar, false, v -> finish());
        dataBinding.list.setItemAnimator(new DefaultItemAnimator());
        dataBinding.list.setLayoutManager(new GridLayoutManager(this, 2));
        // The same pixel value is passed for both decoration arguments; on a screen with density 3
        // this is 30px.
        final int spaceInPx = dp2px(10.0F);
        dataBinding.list.addItemDecoration(new ColumnedDeviceItemDecoration(spaceInPx, spaceInPx));
        mDevicesAdapter = new VirtualDevicesAdapter();
        dataBinding.list.setAdapter(mDevicesAdapter);

        // The result arrives asynchronously through getDeviceList; LiveData hands the latest value
        // to an observer that registers later, so observing after this call still receives it.
        viewModel.loadDevices();

        mReactNativeManager = ReactNativeManager.with(this, getApplication());
    }

    @Override
    protected void setupListener() {
        // Only success is acted on; because the view model turns load errors into an empty list, a
        // failed load shows an empty grid.
        viewModel.getDeviceList().observe(this, model -> model.handle(new DefaultOnModelCallback<List<CarrierHomeDeviceModel>>() {
            @Override
            public void onSuccess(List<CarrierHomeDeviceModel> body) {
                mDevicesAdapter.refreshDataSource(body);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // 不处理
            }
        }));

        mDevicesAdapter.setOnItemClickListener(new QuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CarrierHomeDeviceModel device = mDevicesAdapter.getDataItem(position);
                // Clicks whose position yields no data item are ignored.
                if (device == null) {
                    return;
                }

                ReactNativeManager.PackageInfo packageInfo =
                        new ReactNativeManager.PackageInfo(device.getProductKey(), device.getDeviceID(), true);
                // The module name is set after construction, so every device opens this same
                // module whatever its product key.
                packageInfo.moduleName = "SmokeDetector";
                mReactNativeManager.open(packageInfo);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        mReactNativeManager.bindOpenResult().observe(this, model -> model.handle(new DefaultOnModelCallback<Boolean>(){
            @Override
            public void onLoading() {
                super.onLoading();
                // Loading starts at 0, which creates and shows the dialog before any bytes arrive.
                updateDownloadProgress(0);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only the network error code produces a toast, with R.string.code_400 as the
                // fallback message; other errors stay silent.
                if (e instanceof ArgHTTPError) {
                    if (((ArgHTTPError) e).getErrorCode() == ArgHTTPError.ErrorType.NET_WORK_ERROR.getErrorCode()) {
                        ToastUtil.showToast(ResUtil.getErrorMessageByCode(CarrierDeviceVirtualActivity.this, ArgHTTPError.ErrorType.NET_WORK_ERROR.getErrorCode(), R.string.code_400));
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Completion sends 100, which sets full progress and dismisses the dialog.
                updateDownloadProgress(100);
            }

            @Override
            public void onProgress(int percent, long bytesWritten, long totalBytes) {
                super.onProgress(percent, bytesWritten, totalBytes);
                // Leaving 100 to onComplete avoids a dismiss here followed by onComplete showing
                // the dialog again and dismissing it a second time.
                if (percent < 100) {
                    updateDownloadProgress(percent);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }

            @Override
            public void onSuccess(Boolean open) {
            }
        }));
    }

    /**
     * The dialog is shown only if it is not already added, then progress is set. Any value of 100
     * or more is clamped to 100 and closes it: 42 shows 42%, and 150 sets 100 and dismisses.
     */
    final void updateDownloadProgress(int percent) {
        LogUtils.d("download::" + percent);
        if (mProgressDialog == null) {
            mProgressDialog = new DownloadProgressDialog();
        }
        if (!mProgressDialog.isAdded()) {
            mProgressDialog.show(this);
        }
        if (percent < 100) {
            mProgressDialog.setProgress(percent);
        } else {
            mProgressDialog.setProgress(100);
            mProgressDialog.dismiss();
        }
    }

    public static class VirtualDevicesAdapter extends CarrierHomeDevicesAdapter {
        @Override
        public int getItemViewType(int position) {
            // Null items and devices without switch control get view type 3; devices with it get
            // 4.
            CarrierHomeDeviceModel device = getDataItem(position);
            if (device == null) {
                return 3;
            }
            return device.isSwitchControlEnabled() ? 4 : 3;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_device_virtual;
    }
}
