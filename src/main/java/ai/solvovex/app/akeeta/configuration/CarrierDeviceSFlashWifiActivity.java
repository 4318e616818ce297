/*
 * Screen that sends the user to the system Wi-Fi settings and waits for the phone to join a
 * network whose name passes RegexUtil.isMacroWifiName. When that happens it forwards every extra
 * it received to "/configuration/zigbee" and closes itself. Extras and the Wi-Fi helper are set up
 * in init, and the helper's receiver is released in onDestroy. An atomic flag limits the move to
 * one per resume.
 */
package ai.solvovex.app.akeeta.configuration;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceSlowFlashWifiBinding;
import ai.solvovex.app.akeeta.utils.RegexUtil;
import ai.solvovex.app.akeeta.utils.WifiConnectivityHelper;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.concurrent.atomic.AtomicBoolean;

@Route(path = "/configuration/slowFlashWifi")
public class CarrierDeviceSFlashWifiActivity extends BoneImmersiveMvvmActivity<BoneViewModel, ActivityDeviceSlowFlashWifiBinding> {
    private WifiConnectivityHelper mWifiConnectivityHelper;
    private int count = 0;
    @Autowired(name = "wifiName")
    String mWifiName;
    @Autowired(name = "password")
    String mPassword;
    @Autowired
    int mMode;
    @Autowired
    String deviceId;
    @Autowired
    String productKey;
    @Autowired
    int type;
    @Autowired
    String token;
    @Autowired
    String tuyaToken;

    /**
     * Set by the first matching Wi-Fi update and cleared in onResume, so coming back to this
     * screen allows exactly one more navigation.
     */
    private AtomicBoolean isOpenActivity = new AtomicBoolean();
    @Override
    protected int getContentViewId() {
        return R.layout.activity_device_slow_flash_wifi;
    }

    @Override
    protected void init(Bundle bundle) {
        // Fills the @Autowired fields from the Intent, so the extras forwarded later are the ones
        // this screen was opened with.
        ARouter.getInstance().inject(this);
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        mWifiConnectivityHelper = WifiConnectivityHelper.with(getApplication());
        // Paired with unregisterReceiver in onDestroy.
        mWifiConnectivityHelper.registerReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOpenActivity.set(false);
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> {
            finish();
        });
        dataBinding.nextButton.setOnClickListener(v -> {
            // The user joins the device's network by hand in the system settings; the observer
            // below notices the change.
            mWifiConnectivityHelper.openWirelessSettings();
        });
        // Once the phone joins the device's hotspot, continue to the bind screen (only once per resume)
        mWifiConnectivityHelper.bindWifiInfo().observe(this, wifiInfo -> {
            if (RegexUtil.isMacroWifiName(wifiInfo.wifiName)) {
                // LiveData can repeat updates for the same network, and without this guard each
                // one would open the bind screen again.
                if (isOpenActivity.compareAndSet(false, true)) {
                    ARouter.getInstance().build("/configuration/zigbee")
                            .withInt("mode", mMode)
                            .withInt("type", type)
                            .withString("deviceId", deviceId)
                            .withString("productKey", productKey)
                            .withString("wifiName", mWifiName)
                            .withString("password", mPassword)
                            .withString("token", token)
                            .withString("tuyaToken", tuyaToken)
                            .navigation();
                    // Closing here keeps Back from returning to the waiting screen.
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mWifiConnectivityHelper != null) {
            mWifiConnectivityHelper.unregisterReceiver();
            // Cleared after unregistering so the receiver is released only once.
            mWifiConnectivityHelper = null;
        }
        super.onDestroy();
    }
}
