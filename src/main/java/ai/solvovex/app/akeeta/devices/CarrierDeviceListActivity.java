/*
 * Shows product categories in a left list and the chosen category's child products in a
 * three-column grid, then sends a tapped product to the pairing route that matches its node type
 * and protocol. Categories come from the view model's fetchProductList, and a successful load
 * shows the first category's products at once. For gateway-paired Zigbee products the screen
 * either reuses the gateway it was launched from or fetches the house's gateways and lets the user
 * pick an online one in a dialog. It also closes itself when a PopStackEvent with pop state 0
 * arrives.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.configuration.event.PopStackEvent;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.data.model.AkeetaSectionEntity;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceListBinding;
import ai.solvovex.app.akeeta.events.DeviceConfigurationEvent;
import ai.solvovex.app.akeeta.main.ui.home.adapter.CarrierGatewayListAdapter;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeDeviceModel;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.utils.ResUtil;
import ai.solvovex.app.akeeta.widget.CommonDialog;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrovo.argracesdk.product.entity.ArgChildProduct;
import com.dorrovo.argracesdk.product.entity.ArgProductInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备列表
 */
public class CarrierDeviceListActivity extends BoneImmersiveMvvmActivity<CarrierDeviceListViewModel, ActivityDeviceListBinding> {

    /**
     * Launch origin meaning the gateway detail page; with it, gateway-side Zigbee products skip
     * the gateway picker and use the productKey and deviceId passed in.
     */
    public static final int FROM_GATEWAY_DETAIL_PAGE = 1;

    /**
     * These three fields are filled from intent extras by ARouter.inject in init; productKey and
     * deviceId are used only on the FROM_GATEWAY_DETAIL_PAGE path.
     */
    @Autowired
    int fromWhich;
    @Autowired
    String productKey;

    @Autowired
    String deviceId;


    ProductLeftMenuAdapter mMenuAdapter;
    private ProductRightMenuAdapter mRightMenuAdapter;

    /**
     * Holds the tapped product's template id while the gateway list loads, because the gateway
     * dialog callback runs later and needs it for navigation.
     */
    private int currentTemplateId;

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        // Injection must come before fetchProductList so fromWhich reflects the launch extra
        // rather than its default of 0.
        ARouter.getInstance().inject(this);
        // Adapters get "zh" only when the current locale equals simplified Chinese; every other
        // locale gets "en".
        String language = ResUtil.equalsLocale(ResUtil.getCurrentLanguage(getApplicationContext()), Locale.SIMPLIFIED_CHINESE) ? "zh" : "en";
        mMenuAdapter = new ProductLeftMenuAdapter(language);
        mRightMenuAdapter = new ProductRightMenuAdapter(language);
        dataBinding.menu.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        dataBinding.menu.setAdapter(mMenuAdapter);
        // The grid's span count of 3 matches the column count given to the item decoration below.
        dataBinding.list.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        dataBinding.list.addItemDecoration(new CarrierProductItemDecoration(3));
        dataBinding.list.setAdapter(mRightMenuAdapter);
        viewModel.fetchProductList(fromWhich);
        setScanResult(0);

        // Registration lets onEvent receive PopStackEvent; it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> {
            finish();
        });
        dataBinding.tbToolbar.setOptionOnClickListener(v -> {
            ARouter
                    .getInstance()
                    .build("/scan/qr")
                    .navigation();
        });
        // Tapping a category loads its products into the grid and marks that row selected; a null
        // item is ignored.
        mMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArgProductInfo item = mMenuAdapter.getItem(position);
            if (item != null) {
                showRightProductList(item);
                mMenuAdapter.setSelected(position);
            }
        });
        // Loading shows the progress view and completion hides it; on success the category list is
        // replaced, and a non-empty list shows the first category's products.
        viewModel.bindMenuList().observe(this, listResponseModel -> {
            listResponseModel.handle(new DefaultOnModelCallback<List<ArgProductInfo>>() {
                @Override
                public void onLoading() {
                    super.onLoading();
                    showLoading();
                }

                @Override
                public void onSuccess(List<ArgProductInfo> data) {
                    mMenuAdapter.setNewInstance(data);
                    if (data != null && data.size() > 0) {
                        showRightProductList(data.get(0));
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    hideLoading();
                }

                @Override
                public void onFailure(int errCode, String errMsg) {

                }
            });
        });

        // Receives the house's gateways requested after a gateway-side Zigbee product is tapped. A
        // null or empty list opens the no-gateway dialog; otherwise each model is copied into an
        // unselected GatewayDevice and the gateway list dialog is shown.
        viewModel.getGatewayList().observe(this, new Observer<ResponseModel<List<CarrierHomeDeviceModel>>>() {
            @Override
            public void onChanged(ResponseModel<List<CarrierHomeDeviceModel>> posts) {
                posts.handle(new ResponseCallback<List<CarrierHomeDeviceModel>>() {
                    @Override
                    public void onSuccess(List<CarrierHomeDeviceModel> data) {

                        if (data == null || data.size() == 0) {

                            new CommonDialog<>(null, CommonDialog.DIALOG_NO_GATEWAY, CarrierDeviceListActivity.this, null).show(getSupportFragmentManager(), "noGatewayDialog");
                            return;
                        }

                        List<CarrierGatewayListAdapter.GatewayDevice> temp = new ArrayList<>();
                        for (CarrierHomeDeviceModel carrierHomeDeviceModel : data) {
                            CarrierGatewayListAdapter.GatewayDevice device = new CarrierGatewayListAdapter.GatewayDevice();
                            device.setSelected(false);
                            device.setDeviceHolderID(carrierHomeDeviceModel.getDeviceHolderID())
                                    .setIconUrl(carrierHomeDeviceModel.getIconUrl())
                                    .setRoomID(carrierHomeDeviceModel.getRoomID())
                                    .setRoomName(carrierHomeDeviceModel.getRoomName())
                                    .setProductKey(carrierHomeDeviceModel.getProductKey())
                                    .setNodeType(carrierHomeDeviceModel.getNodeType())
                                    .setDeviceName(carrierHomeDeviceModel.getDeviceName())
                                    .setOnline(carrierHomeDeviceModel.isOnline())
                                    .setDeviceID(carrierHomeDeviceModel.getDeviceID());
                            temp.add(device);
                        }
                        new CommonDialog<>(temp, CommonDialog.DIALOG_GATEWAY_LIST, CarrierDeviceListActivity.this, new CommonDialog.DialogCallBack<CarrierGatewayListAdapter.GatewayDevice>() {
                            @Override
                            public void callback(CarrierGatewayListAdapter.GatewayDevice data) {
                                // Only a non-null, online gateway leads to mode 4 with the stored
                                // currentTemplateId; choosing an offline one does nothing.
                                if (data != null && data.isOnline()) {
                                    ARouter.getInstance()
                                            .build("/device/mode")
                                            .withInt("templateId", currentTemplateId)
                                            .withString("deviceId", data.getDeviceID())
                                            .withString("productKey", data.getProductKey())
                                            .withInt("mode", 4)
                                            .navigation();
                                }
                            }
                        }).show(getSupportFragmentManager(), "gatelistDialog");
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {

                    }
                });
            }
        });


        // Each update replaces the whole grid content.
        viewModel.bindRightMenuList().observe(this, argChildProductEntities -> {
            mRightMenuAdapter.setNewInstance(argChildProductEntities);
        });
        // Entries whose t is null are ignored, so only product entries start pairing.
        mRightMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            AkeetaSectionEntity<ArgChildProduct> item = mRightMenuAdapter.getItem(position);
            if (item != null && item.t != null) {
                // The previous sticky configuration event is cleared and a new one carrying this
                // product's template id, protocol, name and picture URL is posted so the following
                // screens can read it.
                removeEvents();
                DeviceConfigurationEvent event = DeviceConfigurationEvent.create(String.valueOf(item.t.getTemplateId()), item.t.getProtocolType(), item.t.getName()).setIconUrl(item.t.getPicUrl());
                EventBus.getDefault().postSticky(event);
                // Routing by exact, case-sensitive match: node type "1" with Zigbee goes to mode
                // 3, "1" with BLE to Wi-Fi setup as device type 1, "1" with wifi&zigbee to Wi-Fi
                // setup as type 0, "0" with Zigbee to the gateway path, and any other pair, such
                // as "0" with BLE, to Wi-Fi setup as type 0.
                if (TextUtils.equals(item.t.getNodeType(), "1") && TextUtils.equals(item.t.getProtocolType(), "Zigbee")) {
                    //zigbee设备入网:找网关
                    ARouter.getInstance().build("/device/mode").withInt("templateId", item.t.getTemplateId()).withInt("mode", 3).navigation();
                } else if (TextUtils.equals(item.t.getNodeType(), "1") && TextUtils.equals(item.t.getProtocolType(), "BLE")) {
                    //BLE设备配网
                    ARouter.getInstance().build("/device/wifiSetting")
                            .withInt("templateId", item.t.getTemplateId())
                            .withInt("devicetype", 1)
                            .navigation();
                } else if (TextUtils.equals(item.t.getNodeType(), "1") && TextUtils.equals(item.t.getProtocolType(), "wifi&zigbee")) {
                    //wifi&zigbee设备配网
                    ARouter.getInstance().build("/device/wifiSetting").withInt("templateId", item.t.getTemplateId()).withInt("devicetype", 0).navigation();
                } else if(TextUtils.equals(item.t.getNodeType(), "0") && TextUtils.equals(item.t.getProtocolType(), "Zigbee")){
                    //网关设备，zigbee子设备配对
                    if(fromWhich == FROM_GATEWAY_DETAIL_PAGE){
                        // Mode 4 targets the gateway this screen was launched from.
                        ARouter.getInstance().build("/device/mode")
                                .withInt("templateId", item.t.getTemplateId())
                                .withString("productKey", productKey)
                                .withString("deviceId", deviceId)
                                .withInt("mode", 4)
                                .navigation();
                    }else {
                        // The template id is saved before the request because the result arrives
                        // through the getGatewayList observer.
                        currentTemplateId = item.t.getTemplateId();
                        viewModel.fetchGatewayList(CarrierFamilyRepository.getInstance().getHouseId());

                    }
                }  else{
                    //wifi设备入网
                    ARouter.getInstance().build("/device/wifiSetting").withInt("templateId", item.t.getTemplateId()).withInt("devicetype", 0).navigation();
                }
            }
        });
    }

    /**
     * Looks up the sticky DeviceConfigurationEvent by class and removes it only when one exists.
     */
    private void removeEvents() {

        DeviceConfigurationEvent deviceConfigurationEvent = EventBus.getDefault().getStickyEvent(DeviceConfigurationEvent.class);
        if(deviceConfigurationEvent!=null){
            EventBus.getDefault().removeStickyEvent(deviceConfigurationEvent);

        }
    }

    /**
     * The view model publishes the products through bindRightMenuList, whose observer fills the
     * grid.
     */
    final void showRightProductList(ArgProductInfo info) {
        viewModel.showRightProductList(info);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_device_list;
    }

    private void setScanResult(int count) {
        int color = getResColor(R.color.color_FF6634);
        String text = "" + getString(R.string.device_scan_result, count);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(color), text.length(), text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Runs on the main thread; pop state 0 closes this screen and any other value leaves it open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PopStackEvent event) {
        if (event.getPopState() == 0) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in init so the bus stops delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
