/*
 * Hosts the Zigbee, Wi-Fi and BLE pairing screens, swapping one fragment at a time into
 * R.id.fcl_content. init injects the launch extras and picks the first fragment from type. The
 * observers then react to the view model: connect state picks the scan, add, BLE result or error
 * page; a bind result opens room selection; BLE scan results, a rescan flag and a close flag each
 * switch the page or finish the activity.
 */
package ai.solvovex.app.akeeta.configuration;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityZigbeeConnectBinding;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;

import android.bluetooth.le.ScanResult;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrovo.argracesdk.device.entity.ArgDevice;

import java.util.List;

@Route(path = "/scanConfig/ZigbeeConnectActivity")
public class CarrierZigbeeConnectActivity extends BoneImmersiveMvvmActivity<CarrierZigbeeConnectViewModel, ActivityZigbeeConnectBinding> {
    //配网网关
    public static final int GATEWAY_CONFIG = 1;
    //配网Zigbee节点
    public static final int ZIGBE_NODE_CONFIG = 2;
    //wifi网关配网
    public static final int WIFI_GATEWAY_CONFIG = 3;

    /**
     * When type equals this, a ZIGBE_NODE_CONFIG connect state leads to the BLE scan result page
     * instead of the add device page.
     */
    public static final int BLE_GATEWAY_CONFIG = 4;


    /**
     * These fields are not private, because the injector in the same package assigns them
     * directly.
     */
    @Autowired(name = "type")
    int type;
    @Autowired(name = "deviceId")
    String deviceId;
    @Autowired(name = "productKey")
    String productKey;
    @Autowired(name = "productName")
    String productName;

    @Autowired(name = "wifiName")
    String mWifiName;


    @Autowired(name = "password")
    String mPassword;

    @Autowired(name = "mode")
    int mMode;

    @Autowired(name = "token")
    String token;

    @Autowired(name = "tuyaToken")
    String tuyaToken;


    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        // Must come before the type check below; until injection, type is 0.
        ARouter.getInstance().inject(this);
        setupToolbar(dataBinding.tbToolbar, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only WIFI_GATEWAY_CONFIG starts on the Wi-Fi scan fragment. Every other type, including
        // 0, starts on CarrierZigbeeScanDeviceFragment.
        if (type == WIFI_GATEWAY_CONFIG) {
            scanWifiDevicesPage();
        } else {
            scanDevicesPage();
        }

    }

    /**
     * deviceId is passed under the "gatewayId" key. Each replace creates a new fragment from the
     * class and drops the current one.
     */
    private void scanDevicesPage() {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("gatewayId", deviceId);
        args.putString("productKey", productKey);
        getSupportFragmentManager().beginTransaction().replace(R.id.fcl_content, CarrierZigbeeScanDeviceFragment.class, args).commit();
    }

    /**
     * Unlike the scan page, this page receives productName rather than productKey.
     */
    private void addDevicePage() {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("gatewayId", deviceId);
        args.putString("productName", productName);
        getSupportFragmentManager().beginTransaction().replace(R.id.fcl_content, CarrierZigbeeAddDeviceFragment.class, args).commit();
    }

    private void gotoBleScanResultPage() {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("gatewayId", deviceId);
        args.putString("productName", productName);
        args.putString("wifiName",mWifiName);
        args.putString("password",mPassword);
        getSupportFragmentManager().beginTransaction().replace(R.id.fcl_content, CarrierBleScanResultFragment.class, args).commit();
    }
    private void scanWifiDevicesPage() {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("mode",mMode);
        args.putString("gatewayId", deviceId);
        args.putString("productName", productName);
        args.putString("wifiName",mWifiName);
        args.putString("password",mPassword);
        args.putString("token",token);
        args.putString("tuyaToken",tuyaToken);
        getSupportFragmentManager().beginTransaction().replace(R.id.fcl_content, CarrierWifiZigbeeScanFragment.class, args).commit();
    }

    private void deviceError() {
        Bundle args = new Bundle();
        // wifi_type is 2 when mMode is 0 and 1 otherwise; for example, mMode 3 gives 1.
        args.putInt("wifi_type",mMode == 0 ? 2 :1);
        getSupportFragmentManager().beginTransaction().replace(R.id.fcl_content, CarrierConnectErrorFragment.class, args).commit();
    }

    @Override
    protected void setupListener() {

        viewModel.getZigbeeConnectState().observe(this, integer -> {
            if (integer == GATEWAY_CONFIG) {
                scanDevicesPage();
            } else if (integer == ZIGBE_NODE_CONFIG) {
                // This tests the activity's launch type, not the observed state value.
                if(type == BLE_GATEWAY_CONFIG){
                    gotoBleScanResultPage();
                }else {
                    addDevicePage();
                }
            } else if (integer == 4) {
                deviceError();

            }
        });
        // On success it opens room selection with the placeholder id, image and name, then
        // finishes so that Back does not return to pairing. On failure it shows a toast and stays
        // on the page.
        viewModel.getRegisterDevice().observe(this, dataRequestModel -> dataRequestModel.handle(new ResponseCallback<ArgDevice>() {
            @Override
            public void onSuccess(ArgDevice response) {
                //处理跳转
                ARouter.getInstance().build("/device/selectRoom").withString("deviceId", response.getPlaceHolderId()).withString("picUrl", response.getImage()).withString("name",response.getName()).navigation();
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showToast(R.string.add_device_again);
            }
        }));

        viewModel.getScanResult().observe(this, new Observer<List<ScanResult>>() {
            @Override
            public void onChanged(List<ScanResult> scanResults) {
                // Any non-empty scan list switches to the BLE result page, and each such emission
                // replaces the fragment again.
                if(scanResults.size() > 0){
                    gotoBleScanResultPage();
                }
            }
        });

        viewModel.getRescanstate().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean o) {
                // The flag is reset before switching, so a later delivery of this LiveData does
                // not see true again and rebuild the scan page.
                if(o){
                    viewModel.getRescanstate().postValue(false);
                    scanDevicesPage();
                }
            }
        });
        // Clears any true value left in the view model, so the observer acts only on rescan
        // requests made after setup.
        viewModel.getRescanstate().postValue(false);

        viewModel.getCloseActivity().observe(this, aBoolean -> {
            if(aBoolean){
                finish();
            }
        });
        // Same reset for the close flag, so a stale true does not finish the new screen.
        viewModel.getCloseActivity().postValue(false);
    }

    @Override
    protected void onDestroy() {
        // Stops the view model's timer before the activity is torn down.
        viewModel.clearTimer();
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_zigbee_connect;
    }
}
