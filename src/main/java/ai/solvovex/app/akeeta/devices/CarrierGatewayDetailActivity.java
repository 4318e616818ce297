/*
 * Shows one gateway's header (icon, name, online state) and a two-column grid of its child nodes,
 * followed by an add-node tile. On each resume the view model is asked for the node list and for
 * the gateway's network info. The node-list observer updates deviceId, productKey and gateway,
 * then rebuilds the adapter list with placeholder items. The network-info observer compares the
 * phone's current Wi-Fi SSID with the gateway's: on a match it sends UDP heartbeat and control
 * packets to the gateway's LAN IP, otherwise it sends a server-side order. Tapping a node opens
 * another gateway screen or a React Native panel, whose loading progress drives a download dialog.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.configuration.CarrierZigbeeConnectActivity;
import ai.solvovex.app.akeeta.databinding.ActivityGatewayDetailBinding;
import ai.solvovex.app.akeeta.devices.gateway.UdpService;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.react.ReactNativeManager;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.utils.WifiUtils;
import ai.solvovex.app.akeeta.view.ColumnedDeviceItemDecoration;
import ai.solvovex.app.akeeta.widget.CommonDialog;
import ai.solvovex.app.akeeta.widget.DownloadProgressDialog;
import ai.solvovex.app.akeetabone.base.QuickAdapter;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.device.entity.ArgGateWayDetail;
import com.dorrovo.argracesdk.device.entity.ArgGateWayInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 网关详情
 */
public class CarrierGatewayDetailActivity extends BoneImmersiveMvvmActivity<CarrierGatewayDetailViewModel, ActivityGatewayDetailBinding> {

    /**
     * Whatever deviceId, productKey and Name hold at the first onResume is what the first two
     * requests use. After each successful node-list load, deviceId and productKey are replaced by
     * the gateway's own values. Name is never reassigned here.
     */
    String deviceId;
    String productKey;
    String Name;

    /**
     * Gives the full row width to the trailing add tile and to the "no nodes" placeholder, and one
     * column to every other cell. Its rules must stay identical to
     * ZigbeeNodesAdapter.getItemViewType, or wide tiles and their layouts will disagree.
     */
    public static class SectionedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        protected ZigbeeNodesAdapter adapter = null;
        protected GridLayoutManager layoutManager = null;

        public SectionedSpanSizeLookup(ZigbeeNodesAdapter adapter,
                                       GridLayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
        }

        @Override
        public int getSpanSize(int position) {
            // With 2 spans, [n1, n2, n3, add] gets spans 1,1,1,2, and [empty placeholder, add]
            // gets 2,2. Only the placeholder case checks for an empty deviceId, so a single real
            // node in a two-item list keeps one column.
            return (position == adapter.getItemCount() - 1
                    || (position == 0 && adapter.getItemCount() == 2 && TextUtils.isEmpty(adapter.getDataItem(position).getDeviceId()))) ?
                    layoutManager.getSpanCount() : 1;
        }
    }

    private ZigbeeNodesAdapter adapter;
    private ReactNativeManager mReactNativeManager;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_gateway_detail;
    }

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        ARouter.getInstance().inject(this);
        dataBinding.tbToolbar.setRightIconSize(75);
        setupToolbar(dataBinding.tbToolbar, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dataBinding.tbToolbar.setOptionOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/device/detail")
                        .withString("deviceId", deviceId)
                        .navigation();
            }
        });
        // The manager created here is the one setupListener observes for open progress and uses to
        // open node panels.
        mReactNativeManager = ReactNativeManager.with(this, MainApplication.getMainApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back from the add-node or device-detail
        // screens reloads the grid and repeats the network-info check.
        viewModel.fetchDeviceNodeList(deviceId);
        viewModel.getGatewayIpInfo(productKey, Name);
    }

    @Override
    protected void setupListener() {
        adapter = new ZigbeeNodesAdapter();

        adapter.setOnItemClickListener(new QuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Clicks are ignored until a node list has supplied a gateway, and while its
                // onlineState is "0". Any other state, including null, lets clicks through.
                if (gateway != null && !TextUtils.equals(gateway.getOnlineState(), "0")) {
                    // The last position is always the add tile, because the list built in
                    // onSuccess and onFailure always ends with one.
                    if (position == adapter.getItemCount() - 1) {

                        new CommonDialog<String>(null, null, CommonDialog.DIALOG_ZIGBEE_ADD_NODE,
                                CarrierGatewayDetailActivity.this, new CommonDialog.DialogCallBack<String>() {
                            @Override
                            public void callback(String item) {
                                // A dialog result of "0" opens the device list to pick an existing
                                // device (fromWhich 1). Any other result starts Zigbee node
                                // pairing for this gateway.
                                if (TextUtils.equals(item, "0")) {
                                    ARouter.getInstance().build("/device/list")
                                            .withInt("fromWhich", 1)
                                            .withString("deviceId", deviceId)
                                            .withString("productKey", productKey)
                                            .navigation();
                                } else {
                                    ARouter.getInstance().build("/configuration/zigbee").
                                            withInt("type", CarrierZigbeeConnectActivity.ZIGBE_NODE_CONFIG).
                                            withString("deviceId", deviceId).
                                            withString("productKey", productKey).navigation();

                                }
                            }
                        }).show(getSupportFragmentManager(), "add_node");
                    } else {

                        // The "no nodes" placeholder is an ArgDevice with no deviceId, so tapping
                        // it does nothing.
                        if (position == 0 && adapter.getItemCount() == 2 && TextUtils.isEmpty(adapter.getDataItem(position).getDeviceId())) {
                            return;
                        }
                        ArgDevice device = adapter.getDataItem(position);
                        // A child that is itself a gateway opens the /devices/gateway route, with
                        // its deviceId passed as both deviceId and Name. Any other node opens a
                        // React Native panel keyed by its product key and placeholder id.
                        if (device.isGateWay()) {
                            ARouter.getInstance().build("/devices/gateway")
                                    .withString("deviceId", device.getDeviceId())
                                    .withString("productKey", device.getProductKey())
                                    .withString("Name", device.getDeviceId())
                                    .navigation();
                        } else {
                            mReactNativeManager.open(new ReactNativeManager.PackageInfo(adapter.getDataItem(position).getProductKey(),
                                    adapter.getDataItem(position).getPlaceHolderId()));
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });


        dataBinding.list.setAdapter(adapter);
        // The lookup receives this same layout manager so it can read the span count (2) for wide
        // tiles.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, layoutManager));
        dataBinding.list.setLayoutManager(layoutManager);


        final int height = dp2px(10);
        final int edge = dp2px(10);
        dataBinding.list.addItemDecoration(new ColumnedDeviceItemDecoration(height, edge));

        viewModel.getNodeList().observe(this, new Observer<ResponseModel<ArgGateWayDetail>>() {
            @Override
            public void onChanged(ResponseModel<ArgGateWayDetail> responseModel) {
                responseModel.handle(new ResponseCallback<ArgGateWayDetail>() {
                    @Override
                    public void onSuccess(ArgGateWayDetail data) {
                        if (data != null) {
                            // The count uses the real device list, not the padded adapter list, so
                            // placeholders are never counted. A null list shows "0".
                            dataBinding.tvDeviceCount.setText(getString(R.string.gateway_nodes_account,
                                    data.getDevices() != null ? data.getDevices().size() + "" : "0"));
                            // Kept in a field so the click handler can gate on the gateway's
                            // online state.
                            gateway = data.getGateway();
                            if (gateway != null) {
                                deviceId = gateway.getDeviceId();
                                productKey = gateway.getProductKey();
                                Glide.with(CarrierGatewayDetailActivity.this)
                                        .load(gateway.getImage())
                                        .into(dataBinding.ivDeviceIcon);
                                dataBinding.tvDeviceName.setText(gateway.getName());
                                dataBinding.tbToolbar.setTitle(gateway.getName());

                                // Only "1" counts as online for the status text, and only "0"
                                // shows the offline banner. Any other value shows offline text
                                // without the banner.
                                boolean isOnLine = TextUtils.equals(gateway.getOnlineState(), "1");
                                refreshOnLineStateText(isOnLine);
                                dataBinding.llOffline.setVisibility(TextUtils.equals(gateway.getOnlineState(), "0") ? View.VISIBLE : View.GONE);
                            }
                            List<ArgDevice> lists = new ArrayList<>();
                            if (data.getDevices() != null)
                                lists.addAll(data.getDevices());

                            // An empty or null device list gets a placeholder, so it becomes
                            // [placeholder, add] of size 2, which the adapter and span lookup
                            // treat as "no nodes". Three devices become [d1, d2, d3, add] of size
                            // 4.
                            if (data.getDevices() == null || data.getDevices().size() == 0)
                                lists.add(new ArgDevice());
                            lists.add(new ArgDevice());
                            adapter.refreshDataSource(lists);
                        }
                    }

                    // After a failure the list holds only the add tile (size 1). Clicking it still
                    // needs a gateway from an earlier successful load.
                    @Override
                    public void onFailure(int bizCode, String message) {
                        ToastUtil.showToast(R.string.fail_to_load);
                        List<ArgDevice> lists = new ArrayList<>();
                        lists.add(new ArgDevice());
                        adapter.refreshDataSource(lists);
                    }
                });
            }
        });

        // Reports the progress of opening a React Native panel. onLoading shows the dialog at 0,
        // and onComplete sets 100, which closes it.
        mReactNativeManager.bindOpenResult().observe(this, model -> {
            if (model == null) {
                return;
            }
            model.handle(new DefaultOnModelCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean t) {

                }

                @Override
                public void onLoading() {
                    super.onLoading();
                    updateDownloadProgress(0);
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.showCustomToast(ToastUtil.ToastType.FAIL, getString(R.string.open_panel_fail));
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtil.showCustomToast(ToastUtil.ToastType.FAIL, getString(R.string.open_panel_fail));
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    updateDownloadProgress(100);
                }

                // Hides the loading indicator and passes totalSize on as the dialog percentage
                // only while it is below 100. Reaching 100 is left to onComplete, which also
                // dismisses the dialog.
                @Override
                public void onProgress(int totalSize, long currentSize, long percent) {
                    hideLoading();
                    LogUtils.d("onProgress", totalSize, currentSize, percent, (currentSize * 100d) / percent);
                    if (totalSize < 100) {
                        updateDownloadProgress(totalSize);
                    }
                }
            });
        });
        // Runs after each network-info response and chooses between controlling a node over the
        // local network and sending the order through the server.
        viewModel.getArgGatewayModel().observe(this, new Observer<ResponseModel<ArgGateWayInfoModel>>() {
            @Override
            public void onChanged(ResponseModel<ArgGateWayInfoModel> argGateWayInfoModelResponseModel) {
                argGateWayInfoModelResponseModel.handle(new ResponseCallback<ArgGateWayInfoModel>() {
                    @Override
                    public void onSuccess(ArgGateWayInfoModel data) {
                        super.onSuccess(data);
                        if (data != null) {
                            argGateWayInfoModels = data;
                            String wifiName = WifiUtils.getWIFISSIDV1(MainApplication.getAppContext());

                            // The local UDP path is taken only when the current SSID is non-empty
                            // and equals the gateway's SSID. Both paths target
                            // getSubDeviceTestId(), the first node's id from the latest non-empty
                            // node list. If the node-list response has not arrived yet, that id is
                            // null.
                            if (!TextUtils.isEmpty(wifiName) && TextUtils.equals(wifiName, data.getSsid())) {
                                UdpService udpService = new UdpService(data.getNetworkKey(), data.getLanIp());
                                udpService.sendHeartBeat();
                                udpService.sendDeviceCtrl(viewModel.getSubDeviceTestId());

                            } else {
                                // The server fallback sets the node's self_checking property to
                                // "1".
                                viewModel.sendSubDeviceOrder(viewModel.getSubDeviceTestId(), "self_checking", "1");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int bizCode, String message) {

                    }
                });
            }
        });


    }

    private ArgDevice gateway;

    /**
     * Chooses each cell's layout by position alone. Only real device cards are bound to ArgDevice
     * data.
     */
    public static class ZigbeeNodesAdapter extends QuickAdapter<ArgDevice> {

        public static final int ITEM_TYPE_DEVICE_CARD = 1;
        public static final int ITEM_TYPE_ADD_DEVICE = 2;
        public static final int ITEM_TYPE_NO_NODES = 3;

        /**
         * Uses the same rules as SectionedSpanSizeLookup: the last position is the add tile, and
         * position 0 of a two-item list with an empty deviceId is the "no nodes" placeholder.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == getItemCount() - 1) {
                return ITEM_TYPE_ADD_DEVICE;
            } else if (position == 0 && getItemCount() == 2
                    && TextUtils.isEmpty(getDataItem(position).getDeviceId())) {
                return ITEM_TYPE_NO_NODES;
            }
            return ITEM_TYPE_DEVICE_CARD;
        }


        @Override
        public void convert(QuickViewHolder holder, ArgDevice item, int position) {
            int viewType = getItemViewType(position);
            // Placeholder layouts are static, so only device cards get a name, an image with a
            // default icon, and an online label ("1" means online).
            if (viewType == ITEM_TYPE_DEVICE_CARD) {
                holder.setText(R.id.tv_device_name, item.getName())
                        .setImageSource(R.id.iv_device_icon, R.mipmap.ic_scan_device_default, item.getImage());
                if (TextUtils.equals(item.getOnlineState(), "1")) {
                    holder.setText(R.id.tv_device_online_status, R.string.common_device_online_status);
                } else {
                    holder.setText(R.id.tv_device_online_status, R.string.common_device_offline_status);
                }
            }
        }

        @Override
        public int getLayoutId(int viewType) {
            if (viewType == ITEM_TYPE_ADD_DEVICE) {
                return R.layout.layout_gateway_add_node;
            }
            if (viewType == ITEM_TYPE_NO_NODES) {
                return R.layout.layout_gateway_no_node;
            }
            return R.layout.layout_gateway_detail_node;
        }
    }

    /**
     * Switches the header status text, selected state, text color and leading dot drawable
     * together, so all four always show the same state.
     */
    private void refreshOnLineStateText(boolean online) {
        dataBinding.tvDeviceOnlineStatus.setText(online ?
                R.string.common_device_online_status : R.string.common_device_offline_status);

        dataBinding.tvDeviceOnlineStatus.setSelected(online);
        dataBinding.tvDeviceOnlineStatus.setTextColor(getResColor(online ?
                R.color.color_666666 : R.color.color_45000000));
        dataBinding.tvDeviceOnlineStatus.setCompoundDrawablesWithIntrinsicBounds(online ? R.drawable.bg_green_1_dot :
                R.drawable.bg_gray_1_dot, 0, 0, 0);
    }

    private DownloadProgressDialog mProgressDialog;

    /**
     * One dialog is created lazily and reused across panel opens, and it is shown whenever it is
     * not yet added. Values below 100 update the bar, while 100 or more sets 100 and dismisses it.
     * For example, 0 opens it at 0, 42 moves the bar to 42, and 100 closes it.
     */
    final void updateDownloadProgress(int progress) {
        LogUtils.d("download::" + progress);
        if (mProgressDialog == null) {
            mProgressDialog = new DownloadProgressDialog();
        }
        if (!mProgressDialog.isAdded()) {
            mProgressDialog.show(this);
        }
        if (progress < 100) {
            mProgressDialog.setProgress(progress);
            return;
        }
        mProgressDialog.setProgress(100);
        mProgressDialog.dismiss();
    }

    private ArgGateWayInfoModel argGateWayInfoModels;

}
