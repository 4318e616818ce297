/*
 * Screen where the user picks the Wi-Fi network and password that a device will be configured
 * with, then goes on to the device mode route. Each onResume checks, in order, Wi-Fi connection,
 * location services and the fine location permission. Once all three pass it registers the
 * connectivity helper's receiver, which onPause unregisters. The helper's live Wi-Fi info fills
 * the name field and restores the password saved under that network name, and it raises tip
 * dialogs when the network is unusable or 5 GHz. On next, device type 1 needs BLE, the Wi-Fi is
 * checked again, an empty password needs confirming, and the password is saved under the network
 * name before navigating.
 */
package ai.solvovex.app.akeeta.configuration;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.configuration.event.PopStackEvent;
import ai.solvovex.app.akeeta.databinding.ActivityWifiBinding;
import ai.solvovex.app.akeeta.utils.WifiConnectivityHelper;
import ai.solvovex.app.akeeta.widget.CommonDialog;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarrierWifiActivity extends BoneImmersiveMvvmActivity<CarrierWifiViewModel, ActivityWifiBinding> {
    private RxPermissions mPermissions;
    /**
     * False only until the first onResume, so every later resume, such as returning from a
     * settings page, dismisses the dialog left open before leaving.
     */
    private boolean isdismis = false;
    /**
     * Permission request subscriptions, disposed in onDestroy.
     */
    private List<Disposable> mDisposables = new ArrayList<>();
    private WifiConnectivityHelper mWifiConnectivityHelper;
    /**
     * Latest tip dialog; each showTipDialog or showTipDialog1 call replaces it, so only the newest
     * can be dismissed through this field.
     */
    private CommonDialog<String> mDialog;
    /**
     * Preferences file named WIFI_PASSWORD, holding each network's password with the network name
     * as key.
     */
    private SPUtil mSPUtil;
    /**
     * True while a permission request is pending, so repeated checkPermission calls from onResume
     * don't stack requests; cleared by the rationale retry or by either answer in the settings
     * dialog.
     */
    private AtomicBoolean isCheckPermission = new AtomicBoolean(false);
    @Autowired(name = "templateId")
    int mTemplateId;
    @Autowired(name = "devicetype")
    int mDevicetype;

    /**
     * Carries no extras, so an activity started this way keeps mTemplateId and mDevicetype at 0.
     */
    public static Intent buildStartIntent() {
        return new Intent(MainApplication.getAppContext(), CarrierWifiActivity.class);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wifi;
    }

    @Override
    protected void init(Bundle bundle) {
        // Injection runs first so both autowired fields hold their extras before any listener
        // reads them.
        ARouter.getInstance().inject(this);
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        mSPUtil = SPUtil.newInstance(getApplicationContext(), "WIFI_PASSWORD");
        dataBinding.setNextBtnEnable(true);
        mWifiConnectivityHelper = WifiConnectivityHelper.with(getApplication());
        mPermissions = new RxPermissions(this);
        // Paired with the unregister in onDestroy; PopStackEvent reaches onEvent only while
        // registered.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> {
            finish();
        });

        dataBinding.wifiInput.setIconOnClickListener(v -> {
            mWifiConnectivityHelper.openWirelessSettings();
        });
        // Observed with this activity's lifecycle; an unusable network clears the name but leaves
        // any typed password in place.
        mWifiConnectivityHelper.bindWifiInfo().observe(this, wifiInfo -> {
            if (!checkWifiCanUse(wifiInfo)) {
                dataBinding.setWifiName("");
                return;
            }
            dismissTipDialog();
            dataBinding.setWifiName(wifiInfo.wifiName);
            // restore the password saved for this network, if any
            String oldpwd = mSPUtil.getString(wifiInfo.wifiName, null);
            // A missing or empty saved password leaves the password field as it is.
            if (!TextUtils.isEmpty(oldpwd)) {
                dataBinding.setWifiPassword(oldpwd);
            }
        });
        dataBinding.wifiPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dataBinding.nextButton.setOnClickListener(v -> {
            startConnectActivity();
        });
    }

    /**
     * Reports location services only on API 23 and up; below that, or with no LocationManager, it
     * returns false.
     */
    private boolean isOpenLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
            if (locationManager != null) {
                return LocationManagerCompat.isLocationEnabled(locationManager);
            }
            return false;
        }
        return false;
    }

    /**
     * True only when a default adapter exists, it is enabled and it returns an LE scanner.
     */
    private boolean isOpenBle() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }

//获取蓝牙扫描设备
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();

        if (!bluetoothAdapter.isEnabled() || scanner == null) {

            return false;

        } else {
            return true;
        }
    }

    private boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info.isConnected();
    }

    /**
     * Each failed step shows its dialog and returns, so a later step runs only when the earlier
     * ones pass; only a granted permission registers the Wi-Fi receiver.
     */
    private void checkPermission() {
        if (!isWifiConnected()) {
            showTipDialog(R.string.wifi_no_available, R.string.settings, new Consumer<String>() {
                @Override
                public void accept(String msg) {
                    // showTipDialog has already finished the activity or opened Wi-Fi settings
                    // before this consumer runs, so it adds nothing.
                    if (TextUtils.equals("0", msg)) return;
                }
            });
            return;
        }
        if (!isOpenLocation()) {
            showTipDialog1(R.string.blue_close_location_text, R.string.settings, new Consumer<String>() {
                @Override
                public void accept(String msg) {
                    if (TextUtils.equals("0", msg)) return;
                }
            });
            return;
        }
        // When fine location is already granted the receiver is registered with no request.
        if (mPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            mWifiConnectivityHelper.registerReceiver();
            return;
        }
        if (isCheckPermission.get() == true) return;
        isCheckPermission.set(true);
        // requestEachCombined emits one combined result for the listed permission.
        Disposable disposable = mPermissions.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> {
                    if (permission.granted) {
                        mWifiConnectivityHelper.registerReceiver();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        isCheckPermission.set(false);
                        checkPermission();
                    } else {
                        // Denied with no rationale to show, so the only route left is the app
                        // details page.
                        openAppSettingsPage();
                    }
                });
        // Kept so onDestroy can dispose the subscription if the activity goes before the result
        // arrives.
        mDisposables.add(disposable);
    }

    /**
     * Null or unavailable info shows the connect dialog, whose cancel finishes the screen; a
     * network flagged 5 GHz shows the switch dialog with no consumer; any other network returns
     * true.
     */
    private boolean checkWifiCanUse(WifiConnectivityHelper.LiveWifiInfo wifiInfo) {
        if (wifiInfo == null || !wifiInfo.isAvailable) {

            showTipDialog(R.string.wifi_no_available, R.string.to_connect, new Consumer<String>() {
                @Override
                public void accept(String msg) {
                    // By the time this runs, showTipDialog has already finished on "0" or opened
                    // Wi-Fi settings on any other answer, so these branches act a second time on
                    // the same choice.
                    if (TextUtils.equals("0", msg.toString())) {
                        finish();
                    } else if (TextUtils.equals("wifi_settings", msg.toString())) {
                        mWifiConnectivityHelper.openWirelessSettings();
                    }
                }
            });
            return false;
        }
        if (wifiInfo.is5G) {
            showTipDialog(R.string.wifi_5g_tips, R.string.switch_wifi, null);
            return false;
        }

        return true;
    }

    private void startConnectActivity() {
        // Name and password are read before any check, so the runnable saves and sends exactly
        // these values even if the fields change while a dialog is open.
        String wifiPassword = dataBinding.wifiPasswordEdit.getText().toString();
        String wifiName = dataBinding.getWifiName();
        // device type 1 is configured over Bluetooth, so BLE must be on
        if (!isOpenBle() && mDevicetype == 1) {
            CommonDialog<String> notificationDailog = new CommonDialog<>(getString(R.string.open_ble_notice), CommonDialog.DIALOG_BLE_PERSSION, getApplicationContext(), new CommonDialog.DialogCallBack<String>() {
                @Override
                public void callback(String msg) {

                }
            });
            notificationDailog.setOnInitListener(new CommonDialog.OnInitListener() {
                @Override
                public void onInit() {
                    // Cancel stays clickable, but back presses no longer dismiss the dialog.
                    notificationDailog.setCancelClickable(true);
                    notificationDailog.setCancelable(false);
                }
            }).show(getSupportFragmentManager(), "notificationDailog");
            return;
        }
        // Checks the latest Wi-Fi value again; a null value, before any update, counts as
        // unavailable.
        if (!checkWifiCanUse(mWifiConnectivityHelper.bindWifiInfo().getValue())) return;
        // An answer of "0" stops here; showTipDialog has already finished the activity for it.
        final Consumer<String> runnable = new Consumer<String>() {
            @Override
            public void accept(String msg) {
                if (TextUtils.equals("0", msg)) return;
                // Saved only when proceeding; an empty password overwrites a stored one, which the
                // observer then declines to restore because it is empty.
                mSPUtil.putString(wifiName, wifiPassword);
                ARouter.getInstance().build("/device/mode").
                        withString("wifiName", wifiName).
                        withString("password", wifiPassword).
                        withInt("mode", mDevicetype == 1 ? 6 : 5).
                        withInt("templateId", mTemplateId).navigation();
            }
        };
        if (TextUtils.isEmpty(wifiPassword)) {
            // For this title showTipDialog does not open Wi-Fi settings, so confirming goes
            // straight to the runnable.
            showTipDialog(R.string.wifi_without_password, R.string.common_action_dialog_confirm, runnable);
        } else {
            // Any value other than "0" proceeds with no dialog.
            runnable.accept("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isdismis && mDialog != null) {
            mDialog.dismiss();
        }
        isdismis = true;
        // Runs on every resume, so changes made in system settings are picked up on return.
        checkPermission();
    }

    /**
     * Offered after a permanent denial; either answer clears the pending flag, cancel ("0")
     * finishes the screen and any other answer opens the app details page.
     */
    private void openAppSettingsPage() {
        Context context = getApplicationContext();
        final CommonDialog<String> dialog = new CommonDialog<>(null, CommonDialog.DIALOG_COMMON, context, choice -> {
            isCheckPermission.set(false);
            if (TextUtils.equals("0", choice.toString())) {
                finish();
            } else {
                AppUtils.launchAppDetailsSettings();
            }
        });
        dialog.setOnInitListener(() -> {
            dialog.setTitleTextAppearance(R.style.CommonDialogTitleBoldTextAppearance).setConfirmButtonText(R.string.action_to_settings).setCancelButtonText(R.string.common_action_cancel).setCancelClickable(true);
            dialog.setTitle(context.getString(R.string.permission_tips, context.getString(R.string.location)));
            dialog.setCancelable(false);
        });
        dialog.show(getSupportFragmentManager(), "call_dialog");
    }

    private void dispose() {
        // Already disposed entries are skipped; the list itself is never cleared.
        for (Disposable disposable : mDisposables) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    private void dismissTipDialog() {
        // isAdded keeps dismiss from running on a dialog that is not attached to the fragment
        // manager.
        if (mDialog != null && mDialog.isAdded()) {
            mDialog.dismiss();
        }
    }

    /**
     * With a consumer, "0" finishes the activity, any other answer opens Wi-Fi settings unless the
     * title is the empty-password prompt, and then the consumer runs. Without a consumer, only a
     * "wifi_settings" answer acts, opening wireless settings through the helper.
     */
    private void showTipDialog(final int titleResId, final int confirmButtonResId, final Consumer<String> consumer) {
        mDialog = new CommonDialog<>(null, "wifi_settings", CommonDialog.DIALOG_COMMON, this, new CommonDialog.DialogCallBack<String>() {
            @Override
            public void callback(String msg) {
                if (consumer != null) {
                    if (TextUtils.equals("0", msg)) {
                        finish();
                    } else if (titleResId != R.string.wifi_without_password) {
                        dismissTipDialog();
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }
                    consumer.accept(msg);
                } else {
                    if (TextUtils.equals("wifi_settings", msg)) {
                        mWifiConnectivityHelper.openWirelessSettings();
                    }
                }
            }
        });
        mDialog.setOnInitListener(() -> {
            mDialog.setTitle(titleResId).setCancelButtonText(R.string.common_action_cancel).setConfirmButtonText(confirmButtonResId).setCancelClickable(true);
        }).show(getSupportFragmentManager(), "wifi_connection");
    }

    /**
     * Location counterpart of showTipDialog: with a consumer, "0" finishes and any other answer
     * opens location source settings before the consumer runs; without a consumer no answer does
     * anything.
     */
    private void showTipDialog1(final int titleResId, final int confirmButtonResId, final Consumer<String> consumer) {
        mDialog = new CommonDialog<>(null, "location_settings", CommonDialog.DIALOG_COMMON, this, new CommonDialog.DialogCallBack<String>() {
            @Override
            public void callback(String msg) {
                if (consumer != null) {
                    if (TextUtils.equals("0", msg)) {
                        finish();
                    } else {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                    consumer.accept(msg);
                }
            }
        });
        mDialog.setOnInitListener(() -> {
            mDialog.setTitle(titleResId).setCancelButtonText(R.string.common_action_cancel).setConfirmButtonText(confirmButtonResId).setCancelClickable(true);
        }).show(getSupportFragmentManager(), "location_connection");
    }


    /**
     * Delivered on the main thread; pop state 0 closes this screen and other states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PopStackEvent event) {
        if (event.getPopState() == 0) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Balances the registerReceiver calls that checkPermission makes on resume.
        mWifiConnectivityHelper.unregisterReceiver();
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are disposed and EventBus unregistered before the base teardown runs.
        dispose();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
