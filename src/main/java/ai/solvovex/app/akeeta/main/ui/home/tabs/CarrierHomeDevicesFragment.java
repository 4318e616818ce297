/*
 * Devices tab of the home screen. It lays out CarrierHomeDevicesAdapter in a two-column grid where
 * the empty placeholder spans the full row, and it reacts to taps. Each tap is first gated on the
 * parent home fragment having initialised the house, then routed to the virtual-experience,
 * add-device, gateway or device-control page. Switch taps send a property change through the view
 * model and flip the cached flag only when the modify result succeeds. Opening a control page
 * reports download progress through bindOpenResult, which drives a lazily created progress dialog.
 * Both the device list and the result streams are observed inside setupListener.
 */
package ai.solvovex.app.akeeta.main.ui.home.tabs;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.FragmentHomeDevicesBinding;
import ai.solvovex.app.akeeta.main.ui.home.CarrierHomeV1Fragment;
import ai.solvovex.app.akeeta.main.ui.home.CarrierHomeViewModel;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeDeviceModel;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.react.ReactNativeManager;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.view.ColumnedDeviceItemDecoration;
import ai.solvovex.app.akeeta.widget.DownloadProgressDialog;
import ai.solvovex.app.akeetabone.base.QuickAdapter;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;

/**
 * 家居首页-设备栏
 */

public class CarrierHomeDevicesFragment extends BoneMvvmFragment<CarrierHomeViewModel, FragmentHomeDevicesBinding> {

    /**
     * Created in setupListener and shared by the click, switch and LiveData callbacks, which all
     * look items up by adapter position.
     */
    CarrierHomeDevicesAdapter adapter;
    private RecyclerView recyclerView;

    private ReactNativeManager mReactNativeManager;

    private DownloadProgressDialog mProgressDialog;

    /**
     * Starts at -1. A switch tap records the row whose change request is in flight, and the
     * modify-result success handler reads it back, so only the latest tap's row is tracked.
     */
    int currClickSwitchPosition = -1;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home_devices;
    }

    @Override
    protected void init(Bundle bundle) {
        // Created here because setupListener later observes its open result. init must therefore
        // run before setupListener.
        mReactNativeManager = ReactNativeManager.with(this, getActivity().getApplication());
    }

    @Override
    protected void setupListener() {
        recyclerView = getView().findViewById(R.id.rv_home_devices);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new CarrierHomeDevicesAdapter();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // The span lookup asks the adapter for each row's view type, so it must share the same
        // adapter instance that is set on the RecyclerView.
        gridLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter,gridLayoutManager));
        recyclerView.setLayoutManager(gridLayoutManager);

        // The same 10dp value is passed twice to the item decoration.
        final int margin = dp2px(10);
        recyclerView.addItemDecoration(new ColumnedDeviceItemDecoration(margin,margin));

        adapter.setOnItemClickListener(new QuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CarrierHomeV1Fragment parentFragment = (CarrierHomeV1Fragment) getParentFragment();
                if (parentFragment != null) {
                    // Until the parent reports the new house as initialised, every tap opens the
                    // improve-family-info dialog and no page is opened.
                    if (!parentFragment.getInitNewHouseSuccess()) {
                        parentFragment.showImproveFamilyInfoDialog();
                        return;
                    }

                    CarrierHomeDeviceModel item = adapter.getDataItem(position);
                    if (item.isVirtual()) {
                        doOpenVirtualExperiencePage();
                    } else if (item.isAddDevice()) {
                        doOpenNewDevicePage();
                    }else if(item.isEmptyDevice()) {
                        //do nothing
                    }
                        else {
                        //网关节点
                        if(TextUtils.equals(item.getNodeType(),"1")){
                            // Items whose node type equals "1" go to the gateway route with the
                            // device ID and product key as extras. All other real devices open the
                            // control page.
                            ARouter.getInstance().build("/devices/gateway")
                                    .withString("deviceId",item.getDeviceID())
                                    .withString("productKey",item.getProductKey())
                                    .withString("Name",item.getDeviceID())
                                    .navigation();
                        }else {
                            doOpenDeviceControlPage(item);
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        adapter.setOnSwitchClickListener(new CarrierHomeDevicesAdapter.OnSwitchClickListener() {
            @Override
            public void onSwitchClick(int position) {
                CarrierHomeDeviceModel item = adapter.getDataItem(position);
                // Taps on offline devices are ignored, so no request is sent and the stored
                // position is unchanged.
                if (item.isOnline()) {
                    currClickSwitchPosition = position;
                    // The requested value is the opposite of the cached state. For example, a
                    // switch that is on sends "0".
                    viewModel.modifySwitchProperties(//
                        item.getDeviceID(),//
                            (item.isPropertySwitchOn() ? "0" : "1")//
                    );
                }
            }

            @Override
            public void onAddDevice() {
                doOpenNewDevicePage();
            }
        });
        recyclerView.setAdapter(adapter);

        // Each emitted list replaces the adapter's data wholesale.
        viewModel.getDevices().observe(this, list -> {
            adapter.refreshDataSource(list);
        });


        viewModel.getModifyResult().observe(this, model -> model.handle(new DefaultOnModelCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The cached flag is flipped only after the server confirms the change, and only
                // the stored row is redrawn. On failure the row keeps its old state and the
                // message is shown.
                CarrierHomeDeviceModel item = adapter.getDataItem(currClickSwitchPosition);
                item.setPropertySwitchOn(!item.isPropertySwitchOn());
                adapter.notifyItemChanged(currClickSwitchPosition);
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                ToastUtil.showCustomToast(ToastUtil.ToastType.FAIL, msg);
            }
        }));

        // A null model is skipped, so the observer can receive a cleared value without reacting.
        mReactNativeManager.bindOpenResult().observe(this, model -> {
            if (model == null) {
                return;
            }
            model.handle(new DefaultOnModelCallback<Boolean>() {
                @Override
                public void onLoading() {
                    super.onLoading();
                    // The dialog is shown at 0 as soon as loading starts, before any progress
                    // event arrives.
                    updateDownloadProgress(0);
                }

                @Override
                public void onError(Throwable ex) {
                    ToastUtil.showCustomToast(ToastUtil.ToastType.FAIL, getString(R.string.open_panel_fail));
                }


                @Override
                public void onFailure(int statusCode, String msg) {
                    ToastUtil.showCustomToast(ToastUtil.ToastType.FAIL, getString(R.string.open_panel_fail));
                }


                @Override
                public void onComplete() {
                    super.onComplete();
                    // Completion pushes 100, which makes updateDownloadProgress close and release
                    // the dialog.
                    updateDownloadProgress(100);
                }

                /**
                 * 当前下载进度
                 * @param now 当前进度 [0~100]
                 * @param nowSize   当前数据大小
                 * @param sum       数据总大小
                 */
                @Override
                public void onProgress(int now, long nowSize, long sum) {
                    // hideLoading is called on each progress event.
                    hideLoading();
                    LogUtils.d("onProgress", now, nowSize, sum, nowSize * 100d / sum);
                    // Values of 100 and above are not forwarded here; closing the dialog is left
                    // to onComplete. For example, now = 40 shows 40%, while now = 100 is only
                    // logged.
                    if (now < 100) {
                        updateDownloadProgress(now);
                    }
                }

                @Override
                public void onSuccess(Boolean success) {

                }
            });
        });
    }

    private void doOpenVirtualExperiencePage() {
        ARouter.getInstance().build("/device/virtual").navigation();
    }

    private void doOpenNewDevicePage() {
        ARouter.getInstance().build("/device/list").navigation();
    }

    private void doOpenDeviceControlPage(CarrierHomeDeviceModel item) {
        // The package is identified by the item's product key and device holder ID.
        mReactNativeManager.open(new ReactNativeManager.PackageInfo(item.getProductKey(), item.getDeviceHolderID()));
    }

    /**
     * 更新下载进度条
     *
     * @param progress 当前进度
     */
    final void updateDownloadProgress(int progress) {
        LogUtils.d("download::" + progress);
        // The dialog is created lazily on first use. It is set back to null after it is removed,
        // so the next download gets a fresh dialog.
        if (mProgressDialog == null) {
            mProgressDialog = new DownloadProgressDialog();
        }
        // Shown only if not already added, so repeated progress updates reuse the one visible
        // dialog.
        if (!mProgressDialog.isAdded()) {
            mProgressDialog.show(getActivity());
        }
        // Any progress of 100 or more is clamped to 100. For example, 120 sets 100 and then
        // removes the dialog, but only while the fragment still has an activity.
        if (progress < 100) {
            mProgressDialog.setProgress(progress);
        } else {
            mProgressDialog.setProgress(100);
            if (getActivity() != null) {
                mProgressDialog.remove(getActivity());
                mProgressDialog = null;
            }
        }
    }

    public static class SectionedSpanSizeLookup extends
            GridLayoutManager.SpanSizeLookup {

        protected CarrierHomeDevicesAdapter adapter = null;

        protected GridLayoutManager layoutManager = null;

        public SectionedSpanSizeLookup(CarrierHomeDevicesAdapter adapter,
                                       GridLayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
        }

        /**
         * The placeholder row takes every span, which is 2 with this grid, so it fills a whole
         * row. All other rows take one column each.
         */
        @Override
        public int getSpanSize(int position) {
            // 如果CarrierHomeDevicesAdapter里面ITEM_TYPE_NO_DEVICE无设备占位占一行
            if(CarrierHomeDevicesAdapter.ITEM_TYPE_NO_DEVICE == adapter
                    .getItemViewType(position)){
                return layoutManager.getSpanCount();
            }
            return 1;

        }

    }
}
