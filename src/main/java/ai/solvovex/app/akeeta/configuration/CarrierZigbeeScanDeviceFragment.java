/*
 * Runs one of three pairing flows, chosen by the integer "type" argument, all through an
 * activity-scoped CarrierZigbeeConnectViewModel. For GATEWAY_CONFIG it asks the view model for a
 * device token, logs into the Tuya SDK, builds and starts a gateway activator, and then reacts to
 * the returned gateway list. For BLE_GATEWAY_CONFIG it runs a four-second Bluetooth LE scan and
 * pushes name-filtered results, sorted by signal, to the view model. Otherwise it starts node
 * binding on the given gateway and fetches candidate nodes once binding succeeds. A 60-second
 * countdown started in init bounds every flow, and onDestroyView stops what was started.
 */
package ai.solvovex.app.akeeta.configuration;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.FragmentZigbeeScanDeviceBinding;
import ai.solvovex.app.akeeta.networksdk.protocol.MD5Utils;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.mvvm.BoneSubViewModel;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.core.location.LocationManagerCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.google.gson.Gson;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.device.entity.ArgGateWayCandidateNode;
import com.dorrovo.argracesdk.device.entity.ArgTuyaDeviceConfig;
import com.dorrovo.argracesdk.device.entity.ArgTuyaTokenDevices;
import com.dorrovo.argracesdk.login.ArgAuthorization;
import com.dorrovo.argracesdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CarrierZigbeeScanDeviceFragment extends BoneMvvmFragment<BoneSubViewModel, FragmentZigbeeScanDeviceBinding> implements View.OnClickListener {
    private Animation operatingAnim;
    private int type;
    private String gatewayId;
    private String productKey;
    /**
     * Start of node discovery in whole seconds since the epoch, kept as a string and passed to
     * fetchCandidateList after binding succeeds.
     */
    private String discoveryTime;
    private CountDownTimer countDownTimer;
    private CarrierZigbeeConnectViewModel zigbeeConnectViewModel;
    /**
     * Built in startConfigTuyaGW and started only from the Tuya login success callback; stopped
     * and destroyed in onDestroyView.
     */
    private ITuyaActivator tuyaActivator;
    /**
     * Single worker thread that runs the scan timing loop; it is created only on the BLE path, so
     * a non-null pool tells onDestroyView that scanning must be stopped.
     */
    private ExecutorService mThreadPool;
    private SPUtil spUtil;

    /**
     * The same list instance posted to the view model in init; it is refilled on the UI thread
     * with each sorted snapshot.
     */
    private List<ScanResult> mBleList;
    /**
     * Latest scan result per device address, so repeated advertisements from one device replace
     * each other instead of adding entries.
     */
    private Map<String, ScanResult> mDeviceMap;
    private ScanCallback mScanCallback;
    private Future mUpdateFuture;
    /**
     * Name prefix a device must have to be kept; scan() reads it back from the value it stores
     * under CARRIER_GATEWAY.
     */
    private String mBlufiFilter;
    /**
     * Written on the main thread in scan() and read on the worker thread, hence volatile.
     */
    private volatile long mScanStartTime;
    /**
     * Scan length in milliseconds, measured from mScanStartTime.
     */
    private static final long TIMEOUT_SCAN = 4000L;

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        // The arguments override fields only when present. Without arguments type stays
        // at its default 0 unless it was set elsewhere, which selects the node binding path.
        if (bundle != null) {
            type = bundle.getInt("type");
            gatewayId = bundle.getString("gatewayId");
            productKey = bundle.getString("productKey");
        }
        initAnimation();
        ensureParentViewModel();
        if (type == CarrierZigbeeConnectActivity.GATEWAY_CONFIG) {
            dataBinding.tvTitle.setText(R.string.connect_gateway);
            dataBinding.tvConnecting.setText(R.string.wait_connect_gateway);
            // Only requests the token here; the Tuya login and gateway activation continue in the
            // getDeviceTokenConfig observer.
            zigbeeConnectViewModel.getDeviceToken();
        } else if (type == CarrierZigbeeConnectActivity.BLE_GATEWAY_CONFIG) {
            dataBinding.tvTitle.setText(R.string.device_scan_ble_title);
            dataBinding.scantip.setVisibility(View.GONE);
            dataBinding.tvConnecting.setVisibility(View.GONE);
            dataBinding.tvConnecting.setText(R.string.device_scan_ble_title);
            // BLE scan
            mThreadPool = Executors.newSingleThreadExecutor();
            mBleList = new LinkedList<>();
            mDeviceMap = new HashMap<>();
            mScanCallback = new ScanCallback();
            // Posts the empty list at once, so the view model holds an empty result even if scan()
            // returns early because Bluetooth or location is off.
            zigbeeConnectViewModel.getScanResult().postValue(mBleList);
            dataBinding.iconCenterCorner.setImageResource(R.mipmap.icon_bluetooth);
            scan();
        } else {
            dataBinding.tvTitle.setText(R.string.connected_devices);
            dataBinding.tvConnecting.setText(R.string.wait_connect_zigbee_node);
            // Milliseconds divided by 1000 give whole seconds, e.g. 12345678 ms becomes "12345";
            // the same value is later sent to fetchCandidateList.
            discoveryTime = System.currentTimeMillis() / 1000 + "";
            // The "120" here is paired with the "0" sent from onDestroyView; once this request
            // succeeds, the getStartGwBindingModel observer fetches the candidate list.
            zigbeeConnectViewModel.startGateWayDeviceBinding(gatewayId, gatewayId, productKey, "120");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_zigbee_scan_device;
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Starts the 60-second limit and the spinning scan icon together; init calls it for every
     * flow, before the type branch.
     */
    private void initAnimation() {
        startCountdown();
        operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
        LinearInterpolator interpolator = new LinearInterpolator();
        operatingAnim.setInterpolator(interpolator);
        dataBinding.ivScan.setAnimation(operatingAnim);
        dataBinding.ivScan.startAnimation(operatingAnim);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (operatingAnim != null) {
            // Clears any animation still attached before attaching and restarting operatingAnim
            // when the fragment returns to the foreground.
            if (dataBinding.ivScan.getAnimation() != null) {
                dataBinding.ivScan.clearAnimation();
            }
            dataBinding.ivScan.setAnimation(operatingAnim);
            dataBinding.ivScan.startAnimation(operatingAnim);
        }
    }

    @Override
    protected void setupListener() {
        // Token step of GATEWAY_CONFIG: region, token and secret are joined with no separators
        // into one activator token, e.g. "r" + "t" + "s" gives "rts", while the bare token is
        // passed to checkTuyaDeviceOnline. Failures are ignored, leaving the countdown to end the
        // flow.
        zigbeeConnectViewModel.getDeviceTokenConfig().observe(this, new Observer<ResponseModel<ArgTuyaDeviceConfig>>() {
            @Override
            public void onChanged(ResponseModel<ArgTuyaDeviceConfig> responseModel) {
                responseModel.handle(new ResponseCallback<ArgTuyaDeviceConfig>() {
                    @Override
                    public void onSuccess(ArgTuyaDeviceConfig argTuyaDeviceConfig) {
                        startConfigTuyaGW(argTuyaDeviceConfig.getRegion() + argTuyaDeviceConfig.getToken() + argTuyaDeviceConfig.getSecret(), getContext());
                        zigbeeConnectViewModel.checkTuyaDeviceOnline(argTuyaDeviceConfig.getToken());
                    }

                    @Override
                    public void onFailure(int responseCode, String errorMessage) {

                    }
                });
            }
        });

        zigbeeConnectViewModel.getGateways().observe(this, new Observer<ResponseModel<List<ArgTuyaTokenDevices.ArgTuyaDevice>>>() {
            @Override
            public void onChanged(ResponseModel<List<ArgTuyaTokenDevices.ArgTuyaDevice>> argTuyaTokenDevices) {
                argTuyaTokenDevices.handle(new ResponseCallback<List<ArgTuyaTokenDevices.ArgTuyaDevice>>() {
                    @Override
                    public void onSuccess(List<ArgTuyaTokenDevices.ArgTuyaDevice> argTuyaDevices) {
                        // Final step of GATEWAY_CONFIG: stores the devices, sets connectState(2)
                        // and logs the Tuya user out again after the login made in
                        // startConfigTuyaGW; logout results are only logged.
                        zigbeeConnectViewModel.setArgDevices(argTuyaDevices);
                        zigbeeConnectViewModel.connectState(2);
                        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
                            @Override
                            public void onSuccess() {
                                LogUtils.e("logout: success");
                            }

                            @Override
                            public void onError(String s, String s1) {
                                LogUtils.e("logout: " + new Gson().toJson(s1));
                            }
                        });
                    }

                    @Override
                    public void onFailure(int responseCode, String errorMessage) {
                    }
                });

            }
        });
        zigbeeConnectViewModel.getStartGwBindingModel().observe(this, new Observer<ResponseModel<Object>>() {
            @Override
            public void onChanged(ResponseModel<Object> objectResponseModel) {
                objectResponseModel.handle(new ResponseCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Node path: once binding starts successfully, candidates are fetched with
                        // the discoveryTime recorded in init.
                        zigbeeConnectViewModel.fetchCandidateList(gatewayId, discoveryTime);
                    }

                    @Override
                    public void onFailure(int responseCode, String errorMessage) {

                    }
                });
            }
        });
        //获取设备列表
        zigbeeConnectViewModel.getGatewayCandidateNodes().observe(this, new Observer<ResponseModel<List<ArgGateWayCandidateNode>>>() {
            @Override
            public void onChanged(ResponseModel<List<ArgGateWayCandidateNode>> responseModel) {
                responseModel.handle(new ResponseCallback<List<ArgGateWayCandidateNode>>() {
                    @Override
                    public void onSuccess(List<ArgGateWayCandidateNode> candidateNodes) {
                        // Stores the candidates and sets connectState(2), the same state that the
                        // countdown and login failure set.
                        zigbeeConnectViewModel.setCandidateNodes(candidateNodes);
                        zigbeeConnectViewModel.connectState(2);
                    }

                    @Override
                    public void onFailure(int responseCode, String errorMessage) {

                    }
                });
            }
        });

    }


    /**
     * Logs into the Tuya SDK with the session uid and an MD5 hash (MD5Utils.encrypt32Low) of the
     * string saved under LOGIN_USER_NAME in LOGIN_USER_CONFIG, then builds the gateway activator
     * for the given token. The activator is assigned right after the login call and started only
     * from the login success callback. Without a uid, or when login fails, it shows a toast,
     * clears the view model timer and sets connectState(2).
     */
    private void startConfigTuyaGW(String token, Context context) {
        SPUtil configLoginSpUtil = SPUtil.newInstance(MainApplication.getAppContext(), "LOGIN_USER_CONFIG");
        String password = configLoginSpUtil.getString("LOGIN_USER_NAME");
        ArgAuthorization authorization = ArgSessionManager.sharedInstance().getAuthorization();
        if (authorization != null && !TextUtils.isEmpty(authorization.getUid())) {
            LogUtil.d("uid:" + authorization.getUid());
            TuyaHomeSdk.getUserInstance().loginOrRegisterWithUid("86", authorization.getUid(), MD5Utils.encrypt32Low(password), new ILoginCallback() {
                @Override
                public void onSuccess(User user) {
                    tuyaActivator.start();
                    LogUtils.e("login: " + new Gson().toJson(user));
                }

                @Override
                public void onError(String code, String error) {
                    ToastUtil.showToast(R.string.tuya_login_failed);
                    zigbeeConnectViewModel.clearTimer();
                    zigbeeConnectViewModel.connectState(2);
                }
            });
            // The activator listener only logs errors, success and steps; it never changes the
            // connect state itself.
            tuyaActivator = TuyaHomeSdk.getActivatorInstance().newGwActivator(new TuyaGwActivatorBuilder()
                    .setToken(token)
                    .setTimeOut(100)
                    .setContext(context)
                    .setListener(new ITuyaSmartActivatorListener() {
                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            LogUtils.e("onError: " + errorMsg);
                        }

                        @Override
                        public void onActiveSuccess(DeviceBean devResp) {
                            LogUtils.e("onActiveSuccess: " + new Gson().toJson(devResp));
                        }

                        @Override
                        public void onStep(String step, Object data) {
                            LogUtils.e("onStep: " + new Gson().toJson(data));
                        }
                    })
            );
        } else {
            ToastUtil.showToast(R.string.tuya_login_failed);
            zigbeeConnectViewModel.clearTimer();
            zigbeeConnectViewModel.connectState(2);
        }
    }

    private void startCountdown() {
        // Cancels any earlier timer first, so only the newest 60-second timer can fire.
        stopCountdown();
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {

                // Ticks are ignored; when the minute ends, the view model timer is cleared and
                // connectState(2) is set, the same end state used on login failure.
                zigbeeConnectViewModel.clearTimer();
                zigbeeConnectViewModel.connectState(2);

            }
        }.start();
    }


    private void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Gets the view model from the hosting activity's ViewModelProvider, so this fragment shares
     * it with the activity; init calls this before any other use of zigbeeConnectViewModel.
     */
    private void ensureParentViewModel() {
        if (zigbeeConnectViewModel == null) {
            zigbeeConnectViewModel = new ViewModelProvider(getActivity()).get(CarrierZigbeeConnectViewModel.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.d("已停止");
        // Sent on every teardown whatever the type, with "0" where node binding was started with
        // "120".
        zigbeeConnectViewModel.startGateWayDeviceBinding(gatewayId, gatewayId, productKey, "0");
        // Null unless the GATEWAY_CONFIG flow reached startConfigTuyaGW with a uid.
        if (tuyaActivator != null) {
            tuyaActivator.stop();
            tuyaActivator.onDestroy();
        }
        dataBinding.ivScan.clearAnimation();
        stopCountdown();
        // BLE scan
        if (mThreadPool != null) {
            stopScan();
            mThreadPool.shutdownNow();
        }
    }

    private SPUtil getSpUtil() {
        if (spUtil == null) {
            spUtil = new SPUtil(getContext(), "esp_settings_ble_prefix");
        }
        return spUtil;
    }

    /**
     * Stops the platform scan with the same callback object that started it, and cancels the
     * timing task with interruption, so its loop exits through the InterruptedException branch.
     */
    private void stopScan() {
        BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = ba.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(mScanCallback);
        }

        if (mUpdateFuture != null) {
            mUpdateFuture.cancel(true);
        }
        LogUtil.d("Stop scan ble");
    }

    private void scan() {
        // Stores the prefix that mBlufiFilter reads back below, so the filter equals the value
        // written here.
        getSpUtil().putString("CARRIER_GATEWAY", "CARRIER_GATEWAY");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        // Returns without scanning when Bluetooth is off or has no LE scanner; the empty list
        // posted in init then remains the result until the countdown ends.
        if (!adapter.isEnabled() || scanner == null) {
            return;
        }

        // From Android M on, BLE scans need location services turned on, so the scan is skipped
        // when they are off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LocationManager locationManager =
                    (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            boolean locationServiceEnable =
                    locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
            if (!locationServiceEnable) {
                return;
            }
        }

        // Drops results from any earlier scan before the new start time is recorded.
        mDeviceMap.clear();
        mBleList.clear();
        mBlufiFilter = getSpUtil().getString("CARRIER_GATEWAY");
        mScanStartTime = SystemClock.elapsedRealtime();

        LogUtil.d("Start scan ble");
        // A null filter list means no hardware filtering; names are filtered in onLeScan.
        scanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                mScanCallback);
        // Timing loop on the worker thread: every 1000 ms it publishes an interim snapshot until
        // more than TIMEOUT_SCAN has passed since mScanStartTime. Sleeps last at least 1000 ms, so
        // checks fall at roughly 1000, 2000, 3000 and just over 4000 ms, which typically gives
        // three interim updates before the fourth check ends the loop.
        mUpdateFuture = mThreadPool.submit(() -> {
            while (true) {
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that the exception cleared before leaving the
                    // loop.
                    Thread.currentThread().interrupt();
                    e.printStackTrace();
                    break;
                }

                if (SystemClock.elapsedRealtime() - mScanStartTime > TIMEOUT_SCAN) {
                    break;
                }

                onIntervalScanUpdate(false);
            }

            // Reached both on timeout and on interruption, so the scan is stopped and a final
            // snapshot posted either way.
            BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
            BluetoothLeScanner s = ba.getBluetoothLeScanner();
            if (s != null) {
                s.stopScan(mScanCallback);
            }

            onIntervalScanUpdate(true);

            LogUtil.d("Scan ble thread is interrupted");
        });
    }

    private void onIntervalScanUpdate(boolean finished) {
        // Copies the map values on the calling thread, so the sort works on a snapshot.
        final List<ScanResult> list = new ArrayList<>(mDeviceMap.values());
        // strongest signal first
        Collections.sort(list, (dev1, dev2) -> {
            int rssi1 = dev1.getRssi();
            int rssi2 = dev2.getRssi();
            // Compares in reverse: for -40 and -70 dBm, (-70).compareTo(-40) is negative, so -40
            // sorts first.
            return Integer.valueOf(rssi2).compareTo(rssi1);
        });
        // mBleList is changed only on the UI thread; the view model receives the new snapshot
        // list, not mBleList itself.
        ViewUtils.runOnUiThread(() -> {
            mBleList.clear();
            mBleList.addAll(list);
            zigbeeConnectViewModel.getScanResult().postValue(list);
        });
    }

    /**
     * Sends single and batched results into the same onLeScan path; scan failures only reach the
     * base class.
     */
    private class ScanCallback extends android.bluetooth.le.ScanCallback {
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                onLeScan(result);
            }
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onLeScan(result);
        }

        private void onLeScan(ScanResult result) {

            // Devices that advertise no name are dropped, as are names that do not start with
            // mBlufiFilter.
            String name = result.getDevice().getName();
            if (name == null) {
                return;
            }

            if (!name.startsWith(mBlufiFilter)) {
                return;
            }

            // Keyed by address, so a later result from the same device replaces the earlier one
            // along with its newer RSSI.
            mDeviceMap.put(result.getDevice().getAddress(), result);
        }
    }
}
