/*
 * Shows the device-reset guide step of pairing and sends the user on to the next pairing screen.
 * Intent extras injected by ARouter set the pairing mode. switchGuide filters the view model's
 * guide list down to the text and picture for that mode. The mode can change through the popup
 * picker or a PopStackEvent. Pressing next logs in to Tuya and fetches a device token first for AP
 * and smart config, and the token observer then calls jump; other modes call jump directly. jump
 * checks Bluetooth and location for BLE pairing, then navigates with the mode, device and Wi-Fi
 * extras.
 */
package ai.solvovex.app.akeeta.configuration;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.configuration.event.PopStackEvent;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceModeBinding;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.widget.CommonDialog;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.tuya.smart.android.user.bean.User;
import com.dorrovo.argracesdk.device.entity.ArgTuyaDeviceConfig;
import com.dorrovo.argracesdk.product.entity.ArgProductGuide;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements INext so the guide fragment can call toNext and toPre on this activity.
 */
public class CarrierDeviceModeActivity extends BoneImmersiveMvvmActivity<CarrierDeviceModeViewModel, ActivityDeviceModeBinding>
        implements CarrierDeviceGuideFragment.INext {

    @Autowired(name = "templateId")
    int mTemplateId;

    @Autowired(name = "wifiName")
    String mWifiName;
    @Autowired(name = "password")
    String mPassword;
    @Autowired(name = "mode")
    int mMode;

    @Autowired(name = "deviceId")
    String deviceId;

    @Autowired(name = "productKey")
    String productKey;

    /**
     * Guide last picked by switchGuide. It is not cleared when a later search finds no match, so
     * the previous text and picture stay on screen.
     */
    private ArgProductGuide mProductGuide = null;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_device_mode;
    }

    @Override
    protected void init(Bundle bundle) {

        // Fills the @Autowired fields from the intent extras, so it must run before mMode is read
        // below.
        ARouter.getInstance().inject(this);

        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        dataBinding.setNextBtnEnable(false);

        // Gateway and zigbee node modes (3 and 4) get no mode picker.
        if (mMode == GATEWAY_CONFIG_MODE || mMode == ZIGBEE_NODE_CONFIG_MODE) {
            //网关配网 或 zigbee 节点
            dataBinding.tbToolbar.hideOptionView();
            hideWifiModeChange();
        } else if (mMode == BLE_GATEWAY_CONFIG_NODE) {
            //蓝牙配网
            dataBinding.tvModeChoose.setText(R.string.ble_wifi_ap);
        } else {
            // Any other value, including AP (1) and gateway Wi-Fi (5), becomes smart config, so a
            // launch with mode 1 starts on mode 2.
            mMode = SMART_CONFIG_MODE;
        }
        updateTipMessage(mMode);

        // The result arrives through the bindGuideList observer set up in setupListener, which
        // calls switchGuide.
        viewModel.fetchProductGuide(mTemplateId);

        wifiModeChoosePopWindow = new WifiModeChoosePopWindow(this, new WifiModeChoosePopWindow.IModeChange() {
            @Override
            public void onChange(int mode) {

                // The popup reports 0 for AP, 2 for BLE plus AP, and anything else for smart
                // config. It changes the label here; mMode is set from the pick below.
                if (mode == 0) {//AP
                    ToastUtil.showCustomToast(ToastUtil.ToastType.SUCCESS, getString(R.string.wifi_mode_ap_toast));

                    dataBinding.tvModeChoose.setText(R.string.wifi_mode_ap);

                }else if (mode == 2) {//BLE + AP
                    ToastUtil.showCustomToast(ToastUtil.ToastType.SUCCESS, getString(R.string.ble_wifi_ap_toast));

                    dataBinding.tvModeChoose.setText(R.string.ble_wifi_ap);

                }  else {//smartConfig
                    ToastUtil.showCustomToast(ToastUtil.ToastType.SUCCESS, getString(R.string.wifi_mode_smart_config_toast));

                    dataBinding.tvModeChoose.setText(R.string.wifi_mode_smart_config);
                }

                ResponseModel<List<ArgProductGuide>> response = viewModel.bindGuideList().getValue();
                // Sets the mode that matches the entry picked.
                if (mode == 0){
                    mMode = AP_CONFIG_MODE;
                }else if (mode == 2){
                    mMode = BLE_GATEWAY_CONFIG_NODE;
                }else {
                    mMode = SMART_CONFIG_MODE;
                }

                // Reuses the guide list already loaded instead of fetching it again. The checkbox
                // is then cleared, so the user must confirm again for the new guide.
                switchGuide(response.getData(), mMode);


                //选中状态重置
                dataBinding.checkboxText.setSelected(false);
                dataBinding.setNextBtnEnable(false);
            }
        });

        wifiModeChoosePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.7 dimming applied when the picker opens.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        // PopStackEvent posts reach onEvent, and onDestroy unregisters.
        EventBus.getDefault().register(this);
    }



    private WifiModeChoosePopWindow wifiModeChoosePopWindow;

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> finish());


        //选择确认状态，是属于UI层部分
        dataBinding.checkboxText.setOnClickListener(v -> {
            // Selection acts as the confirmation state: next is enabled exactly while the checkbox
            // is selected.
            boolean checked = v.isSelected();
            v.setSelected(!checked);
            dataBinding.setNextBtnEnable(!checked);
        });

        //wifi配网模式选择
        dataBinding.tvModeChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In BLE mode the picker stays closed, so the mode cannot be changed from here.
                if (mMode == BLE_GATEWAY_CONFIG_NODE){
                    return;
                }
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.7f;
                getWindow().setAttributes(params);
                wifiModeChoosePopWindow.show(dataBinding.tvModeChoose);
            }
        });

        dataBinding.nextButton.setOnClickListener(v -> {
            toNext();
        });

        viewModel.bindGuideList().observe(this, listResponseModel -> listResponseModel.handle(new DefaultOnModelCallback<List<ArgProductGuide>>() {

            @Override
            public void onLoading() {
                super.onLoading();
                showLoading(false);
            }

            @Override
            public void onSuccess(List<ArgProductGuide> data) {
                switchGuide(data, mMode);

            }

            @Override
            public void onFailure(int code, String msg) {
                // switchGuide returns at once on null data, so a failed fetch leaves the current
                // views as they are and the error view is not shown.
                switchGuide(null, mMode);

            }

            @Override
            public void onComplete() {
                super.onComplete();
                hideLoading();
            }
        }));

        viewModel.getDeviceTokenConfig().observe(this, new Observer<ResponseModel<ArgTuyaDeviceConfig>>() {
            @Override
            public void onChanged(ResponseModel<ArgTuyaDeviceConfig> tuyaDeviceConfigResponseModel) {
                tuyaDeviceConfigResponseModel.handle(new ResponseCallback<ArgTuyaDeviceConfig>() {
                    @Override
                    public void onSuccess(ArgTuyaDeviceConfig data) {
                        // Region, token and secret are joined in that order with no separator; the
                        // token alone is also kept for the next screen.
                        tuyaToken = data.getRegion() + data.getToken() + data.getSecret();
                        findDeviceToken = data.getToken();
                        // This observer finishes toNext for AP and smart config: login, then token
                        // fetch, then navigation.
                        jump();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        switchGuide(null, mMode);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoading();
                    }
                });
            }
        });
    }

    private void hideWifiModeChange() {
        dataBinding.tvModeChoose.setVisibility(View.GONE);
    }

    /**
     * Picks the first guide in list order whose type fits the mode: "0" for smart config, "1" for
     * AP, "3" for gateway, zigbee node and gateway Wi-Fi. A type "3" item also fits AP and smart
     * config, so one listed before the matching "0" or "1" item wins. BLE mode (6) matches no type
     * and keeps the previous guide.
     */
    public void switchGuide(List<ArgProductGuide> data, int mode) {
        // Null data leaves every view, including the error view, unchanged.
        if (data == null) return;
        updateTipMessage(mode);

        for (ArgProductGuide item : data) {
            if (TextUtils.equals(item.getType(), "0") && mode == SMART_CONFIG_MODE) {
                mProductGuide = item;
                break;
            } else if (TextUtils.equals(item.getType(), "1") && mode == AP_CONFIG_MODE) {
                mProductGuide = item;
                break;
            } else if (TextUtils.equals(item.getType(), "3") && mode == GATEWAY_CONFIG_MODE) {
                mProductGuide = item;
                break;
            }else if (TextUtils.equals(item.getType(), "3") && mode == ZIGBEE_NODE_CONFIG_MODE) {
                mProductGuide = item;
                break;
            }else if (TextUtils.equals(item.getType(), "3") && mode == GATEWAY_WIFI_CONFIG_MODE) {
                mProductGuide = item;
                break;
            }else if (TextUtils.equals(item.getType(), "3") && (mode == AP_CONFIG_MODE || mode == SMART_CONFIG_MODE)){
                mProductGuide = item;
                break;
            }
        }

        if (mProductGuide != null) {
            updateViews(mProductGuide);
        }

        // Reached for any non-null list, even an empty one.
        hideErrorView();
    }

    private void showErrorView() {
        dataBinding.netWorkView.getRoot().setVisibility(View.VISIBLE);
        dataBinding.netWorkView.tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refetch is handled by the same bindGuideList observer as the first load.
                viewModel.fetchProductGuide(mTemplateId);
            }
        });
    }

    private void hideErrorView() {
        dataBinding.netWorkView.getRoot().setVisibility(View.GONE);

    }

    private void updateViews(ArgProductGuide argProductGuide) {
        dataBinding.guideContent.setText(argProductGuide.getGuideText());

        String picAdd = argProductGuide.getGuidePic();
        // Without a picture URL the current icon is kept and only the text changes.
        if (TextUtils.isEmpty(picAdd)){
            return;
        }

        // Any URL containing ".gif" is loaded as an animation. Both paths fall back to
        // ic_device_mode on a load error.
        if (picAdd.contains(".gif")){
            Glide.with(this)
                    .asGif()
                    .load(picAdd)
                    .error(R.mipmap.ic_device_mode)
                    .into(dataBinding.icon);
        }else {
            Glide.with(this)
                    .asDrawable()
                    .load(picAdd)
                    .error(R.mipmap.ic_device_mode)
                    .into(dataBinding.icon);
        }
    }

    private void updateTipMessage(int mode) {
        dataBinding.title.setText(R.string.reset_device);
        if (mode == AP_CONFIG_MODE) {
            dataBinding.checkboxText.setText(R.string.indicator_on_all);
        } else if (mode == SMART_CONFIG_MODE) {
            dataBinding.checkboxText.setText(R.string.indicator_on_all);
        } else {
            dataBinding.checkboxText.setText(R.string.indicator_on_all);
        }
    }

    /**
     * Toggles between AP (1) and smart config (2); every other mode is left unchanged.
     */
    private void switchConfigType() {
        if (mMode == AP_CONFIG_MODE) {
            mMode = SMART_CONFIG_MODE;
        } else if (mMode == SMART_CONFIG_MODE) {
            mMode = AP_CONFIG_MODE;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PopStackEvent event) {
        // Pop states 0 and 1 close this screen. Any other state flips between AP and smart config
        // and picks the guide again from the loaded list.
        if (event.getPopState() != 1 && event.getPopState() != 0) {
            ResponseModel<List<ArgProductGuide>> response = viewModel.bindGuideList().getValue();
            switchConfigType();
            switchGuide(response.getData(), mMode);
        } else {
            finish();
        }
    }

    private void showDeviceGuide() {
        Bundle args = new Bundle();
        // The fragment gets the current mode in its arguments and the tag "guild", which
        // removeDeviceGuide looks up.
        args.putInt("mode", mMode);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_content, CarrierDeviceGuideFragment.class, args, "guild")
                .commit();
    }

    public void removeDeviceGuide() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("guild");
        // Nothing is committed when no guide fragment is attached.
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private String tuyaToken;
    private String findDeviceToken;

    private void jump(){
        // Stays 0 in every case except smart config, which is sent as 1 below.
        int mode = 0;
        // These defaults serve BLE and the gateway modes. Only AP changes the route, to the
        // slow-flash screen.
        int deviceType = CarrierZigbeeConnectActivity.BLE_GATEWAY_CONFIG;
        String target = "/configuration/zigbee";
        if (mMode == AP_CONFIG_MODE) {
            target = "/device/slow_flash";
            deviceType = CarrierZigbeeConnectActivity.WIFI_GATEWAY_CONFIG;

        } else if (mMode == SMART_CONFIG_MODE) {
            deviceType = CarrierZigbeeConnectActivity.WIFI_GATEWAY_CONFIG;

        } else if (mMode == GATEWAY_CONFIG_MODE) {
            deviceType = CarrierZigbeeConnectActivity.GATEWAY_CONFIG;

        } else if (mMode == ZIGBEE_NODE_CONFIG_MODE) {
            deviceType = CarrierZigbeeConnectActivity.ZIGBE_NODE_CONFIG;

        } else if (mMode == GATEWAY_WIFI_CONFIG_MODE) {
            deviceType = CarrierZigbeeConnectActivity.WIFI_GATEWAY_CONFIG;

        }  else if (mMode == BLE_GATEWAY_CONFIG_NODE){
            //蓝牙配网：需要先打开蓝牙和定位
            if (!isOpenBle()) {
                // With Bluetooth off or missing, a notice that cannot be cancelled is shown and
                // navigation stops. Its callback does nothing, so the user must press next again
                // after turning Bluetooth on.
                CommonDialog notificationDailog = new CommonDialog<>(getString(R.string.open_ble_notice), CommonDialog.DIALOG_BLE_PERSSION, getApplicationContext(),
                        new CommonDialog.DialogCallBack<String>() {
                            @Override
                            public void callback(String value) {
                            }
                        });

                notificationDailog
                        .setOnInitListener(() -> {
                            notificationDailog.setCancelClickable(true);
                            notificationDailog.setCancelable(false);
                        })
                        .show(getSupportFragmentManager(), "notificationDailog");
                return;
            }

            // Location must also be on. The tip dialog either finishes this screen or opens the
            // system location settings.
            if (!isOpenLocation()) {
                showTipDialog(R.string.blue_close_location_text, R.string.settings, value -> {
                });
                return;
            }

        } else {
            // A mode outside the known codes navigates nowhere.
            return;
        }


        // Example: smart config sends mode 1, type WIFI_GATEWAY_CONFIG and the route
        // /configuration/zigbee. For modes that skip the token fetch, tuyaToken and token are sent
        // as null.
        ARouter.getInstance()
                .build(target)
                .withInt("mode", mMode == SMART_CONFIG_MODE ? 1 : mode)
                .withInt("type", deviceType)
                .withString("deviceId", deviceId)
                .withString("productKey", productKey)
                .withString("wifiName",mWifiName)
                .withString("password",mPassword)
                .withString("tuyaToken",tuyaToken)
                .withString("token",findDeviceToken)
                .navigation();
    }

    @Override
    public void toNext() {

        // Only AP and smart config need a Tuya login and device token before moving on. The
        // loading indicator is hidden by the token observer's onComplete or by the login failure
        // below.
        if (mMode == AP_CONFIG_MODE || mMode == SMART_CONFIG_MODE) {
            showLoading();
            viewModel.loginTuya(new OnRepositoryListener<User>() {
                @Override
                public void onSuccess(User data) {
                    // The result reaches the getDeviceTokenConfig observer, which calls jump.
                    viewModel.getDeviceToken();
                }

                @Override
                public void onFailure(int code, String msg) {
                    hideLoading();
                    ToastUtil.showToast(R.string.tuya_login_failed);
                }
            });
        }else {
            jump();
        }
    }

    @Override
    public void toPre() {
        removeDeviceGuide();
    }

    private boolean isOpenBle() {
        // getDefaultAdapter() returns null on devices without Bluetooth. The LE scanner is null
        // while the radio is off.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        return bluetoothAdapter.isEnabled() && scanner != null;
    }

    /**
     * true:开启
     * false:关闭
     */
    private boolean isOpenLocation() {
        boolean locationEnable = false;
        // Below API 23 this returns false, so BLE pairing never passes the location check there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            locationEnable = locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
        }
        return locationEnable;
    }

    private CommonDialog<String> mDialog;
    /**
     * An answer of "0" finishes this screen; any other answer opens location settings. The
     * consumer then receives the answer. With a null consumer, neither happens.
     */
    private void showTipDialog(int contentResId, int confirmResId, Consumer<String> consumer) {
        mDialog = new CommonDialog<>(null, "location_settings", CommonDialog.DIALOG_COMMON, this,
                new CommonDialog.DialogCallBack<String>() {
                    @Override
                    public void callback(String value) {
                        if (consumer != null) {
                            if (TextUtils.equals("0", value)) {
                                finish();
                            } else {
                                Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(locationIntent);
                            }
                            consumer.accept(value);
                        }

                    }
                });

        // Title, button texts and the cancel flag are set in the init listener, not in the
        // constructor, whose content argument is null.
        mDialog.setOnInitListener(() -> mDialog.setTitle(contentResId)
                .setCancelButtonText(R.string.common_action_cancel)
                .setConfirmButtonText(confirmResId)
                .setCancelClickable(true)).show(getSupportFragmentManager(), "location_connection");
    }

    /**
     * Pairing mode codes held in mMode. switchGuide maps them to guide types, and jump maps them
     * to routes and device types.
     */
    public static final int AP_CONFIG_MODE = 1;
    public static final int SMART_CONFIG_MODE = 2;
    public static final int GATEWAY_CONFIG_MODE = 3;
    public static final int ZIGBEE_NODE_CONFIG_MODE = 4;
    public static final int GATEWAY_WIFI_CONFIG_MODE = 5;
    public static final int BLE_GATEWAY_CONFIG_NODE = 6;

}
