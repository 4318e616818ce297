/*
 * Runs the provisioning screen for one BLE device and shows its progress as three steps with a
 * timed percentage bar. setupListener wires the observers, makes a random token, passes an MD5
 * prefix of it to CarrierZigbeeConnectViewModel.startBleGateWayDeviceBinding, then calls
 * connect(). The BLE path is: GATT prepared, request an MTU of 512, negotiate security, post a
 * random JSON, answer a reply containing "random" with the token JSON, then send the Wi-Fi
 * parameters once the token post is reported. Each ConfigurationState posted to
 * viewModel.bindStepState() goes through switchStateView, which moves the step views, restarts the
 * progress timer or plays the failure slide animations. A gateway reported by the zigbee view
 * model is then registered through viewModel.registerDevice().
 */
package ai.solvovex.app.akeeta.configuration;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.ble.BlufiCallback;
import ai.solvovex.app.akeeta.ble.BlufiClient;
import ai.solvovex.app.akeeta.ble.params.BlufiConfigureParams;
import ai.solvovex.app.akeeta.ble.params.BlufiParameter;
import ai.solvovex.app.akeeta.ble.response.BlufiScanResult;
import ai.solvovex.app.akeeta.ble.response.BlufiStatusResponse;
import ai.solvovex.app.akeeta.ble.response.BlufiVersionResponse;
import ai.solvovex.app.akeeta.configuration.data.model.ConfigurationState;
import ai.solvovex.app.akeeta.configuration.event.PopStackEvent;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceConnectProgressBinding;
import ai.solvovex.app.akeeta.events.DeviceConfigurationEvent;
import ai.solvovex.app.akeeta.events.DeviceUpdateEvent;
import ai.solvovex.app.akeeta.networksdk.protocol.MD5Utils;
import ai.solvovex.app.akeeta.networksdk.protocol.bean.DeviceResultModel;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.dorrovo.argracesdk.device.entity.ArgBleGateway;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.device.entity.ArgTuyaTokenDevices;
import com.dorrovo.argracesdk.utils.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarrierDeviceConnectProgressActivity extends BoneImmersiveMvvmActivity<CarrierDeviceConnectProgressViewModel, ActivityDeviceConnectProgressBinding> {

    /**
     * Progress ceilings of the three timed stages: step 0 fills 0→60, step 1 fills 60→95 and step
     * 2 fills 95→98. A success in step 2 jumps straight to 100.
     */
    private static final int MAX_VALUE_STEP_0 = 60;

    private static final int MAX_VALUE_STEP_1 = 95;

    private static final int MAX_VALUE_STEP_2 = 98;

    /**
     * The progress timer ticks at this period, and it is also the duration of both slide
     * animations.
     */
    private static final long COUNT_DOWN_INTERVAL = 500L;

    private static final long MILLIS_IN_FUTURE = 2 * 60 * 1000;

    /**
     * How long each stage's timer takes to sweep from its minimum to its maximum percentage.
     */
    private static final long MILLIS_IN_STEP_0 = 90 * 1000L;

    private static final long MILLIS_IN_STEP_1 = 60 * 1000L;

    private static final long MILLIS_IN_STEP_2 = 10 * 1000L;


    /**
     * to adjust progress to 100%
     */
    private static final int SET_MAX_VALUE = 99;

    /**
     * Slides the state view off to the left. When it ends, its listener starts
     * mErrorTipsAnimation.
     */
    private TranslateAnimation mStateAnimation;

    /**
     * Slides the error tips in from the right edge. When it ends, the next button shows "retry".
     */
    private TranslateAnimation mErrorTipsAnimation;

    String mWifiName;

    String mPassword;

    int mMode;

    private CarrierZigbeeConnectViewModel zigbeeConnectViewModel;

    /**
     * True after a failure. It makes the next button pop back to the Wi-Fi step instead of
     * finishing.
     */
    private boolean isRetry=false;

    /**
     * Last percentage the progress timer computed. onTick uses it to hold the bar instead of
     * letting it drop.
     */
    private int currentprocess=0;  //当前进度值

    private CountDownTimer mProgressTimer;

    private BluetoothDevice mDevice;

    private BlufiClient mBlufiClient;

    /**
     * Written from the GATT callback thread, so it is volatile to keep the write visible to other
     * threads.
     */
    private volatile boolean mConnected;

    private WifiManager mWifiManager;

    /**
     * Format template. It is replaced by the formatted JSON the first time security negotiation
     * succeeds. Because no "%s" is left after that, a later success reposts the same value.
     */
    private String random="{\"random\":\"%s\"}";

    /**
     * Format template. setupListener fills it once with a 32-character dash-free UUID, and the
     * device is sent it when it replies with "random".
     */
    private String token="{\"token\":\"%s\"}";

    private boolean startconnecthoust = false;

    @Override
    protected void init(Bundle bundle) {
        // Fills mWifiName, mPassword and mMode from the launch extras before mMode is handed to
        // the view model.
        ARouter.getInstance().inject(this);
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        setProgressText(0);
        currentprocess=0;
        viewModel.setMode(mMode);
        // Starts stage 0 right away: 0→60% over 90 s. At 45 s elapsed the bar reads 60*45000/90000
        // = 30.
        startTimeout(MILLIS_IN_STEP_0,0,MAX_VALUE_STEP_0);
        int screenWidth = ScreenUtils.getScreenWidth();
        // start state view animation
        mStateAnimation = new TranslateAnimation(0, -screenWidth, 0, 0);
        // setupListener attaches listeners to both animations, so they must be created here first.
        mErrorTipsAnimation = new TranslateAnimation(screenWidth, 0, 0, 0);
        mStateAnimation.setDuration(COUNT_DOWN_INTERVAL);
        mErrorTipsAnimation.setDuration(COUNT_DOWN_INTERVAL);
        // fillAfter keeps the state view at its off-screen end position instead of snapping back.
        mStateAnimation.setFillEnabled(true);
        mStateAnimation.setFillAfter(true);
        mErrorTipsAnimation.setFillEnabled(true);
        mErrorTipsAnimation.setFillAfter(true);
        // Values read from the extras bundle replace those injected above.
        if(bundle!=null) {
            // mDevice is read only from this bundle. connect() builds the BlufiClient with it, so
            // it is null when no bundle is given.
            mDevice = bundle.getParcelable("key_ble_device");
            mWifiName = bundle.getString("wifiName");
            mPassword = bundle.getString("password");
        }

        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_device_connect_progress;
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, view -> {
            // Leaving after a successful step 2 also posts closeAll, so the whole configuration
            // stack closes, not just this screen.
            ConfigurationState cs = viewModel.bindStepState().getValue();
            if (cs != null && cs.getIndex() == 2 && cs.isSuccess()) {
                EventBus.getDefault().post(PopStackEvent.closeAll());
            }
            finish();
        });
        // Every setProgress call, including the timer's, comes back here and redraws the
        // percentage label.
        dataBinding.progressBar.setOnProgressChangeListener((view, progress, max) -> setProgressText(progress));

        dataBinding.nextButton.setOnClickListener(view -> {
            // After a failure, the button sends the user back to the Wi-Fi entry step.
            if (isRetry){
                EventBus.getDefault().post(PopStackEvent.popToWifi());
                finish();
                return;
            }
            ConfigurationState cs = viewModel.bindStepState().getValue();
            // closeAll is posted whether or not a device was found, and the activity finishes
            // either way.
            EventBus.getDefault().post(PopStackEvent.closeAll());
            if (cs != null && cs.isSuccess()) {
                //查找到一个有效的设备
                ArgDevice device = cs.getDevice();
                if (device != null) {
                    // Passes the placeholder id, image and name of the found device to the room
                    // selection screen.
                    ARouter.getInstance()
                            .build("/device/selectRoom")
                            .withString("deviceId", device.getPlaceHolderId())
                            .withString("picUrl", device.getImage())
                            .withString("name", device.getName())
                            .navigation();
                }
            }
            finish();
        });
        dataBinding.changeButton.setOnClickListener(view -> {
            EventBus.getDefault().post(PopStackEvent.popToMode());
            finish();
        });
        //初始化配随流程
        viewModel.bindStepState().observe(this, new Observer<ConfigurationState>() {
            @Override
            public void onChanged(ConfigurationState configurationState) {
                if (configurationState == null) {
                    return;
                }
                switchStateView(configurationState);
            }
        });

        // start error tips animation after state view animation end
        mStateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dataBinding.configurationState.setVisibility(View.GONE);
                dataBinding.configurationErrorTips.startAnimation(mErrorTipsAnimation);
                mErrorTipsAnimation.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // show next button when error tips animation end
        mErrorTipsAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                dataBinding.configurationErrorTips.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dataBinding.nextButton.setVisibility(View.VISIBLE);
                dataBinding.nextButton.setText(R.string.step_retry);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ensureParentViewModel();
        zigbeeConnectViewModel.getArgBleGatewayModel().observe(this, new Observer<ResponseModel<ArgBleGateway>>() {
            @Override
            public void onChanged(ResponseModel<ArgBleGateway> responseModel) {
                if(responseModel!=null){
                    DeviceResultModel model= new DeviceResultModel();
                    model.setDeviceId(responseModel.getData().getDeviceName());
                    model.setProductKey(responseModel.getData().getProductKey());
                    model.setProductName(responseModel.getData().getProductName());
                    viewModel.setmDeviceResultModel(model);
                    viewModel.setProductInfo("",responseModel.getData().getProductName());
                    viewModel.registerDevice();
                }
            }
        });

        zigbeeConnectViewModel.getTimeOutState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean timeout) {
                if (timeout) {
                    // A timeout reported by the zigbee view model is shown as a failure in step 1.
                    switchStateView(ConfigurationState.failure(1));
                }
            }
        });
        // A random UUID without dashes is 32 hex characters. The full value goes into the token
        // JSON, and only the first 14 characters of its MD5Utils digest go to the gateway binding.
        String  tokenrandom=UUID.randomUUID().toString().replaceAll("-","");
        token=String.format(token,tokenrandom);
        zigbeeConnectViewModel.startBleGateWayDeviceBinding(MD5Utils.getMD5Str(tokenrandom).substring(0,14));
        // The token must be formatted before connect(), because the BLE callbacks may post it as
        // soon as the device asks.
        connect();
        zigbeeConnectViewModel.getGateways().observe(this, new Observer<ResponseModel<List<ArgTuyaTokenDevices.ArgTuyaDevice>>>() {
            @Override
            public void onChanged(ResponseModel<List<ArgTuyaTokenDevices.ArgTuyaDevice>> listResponseModel) {

            }
        });
    }

    /**
     * Turns the screen into its failure layout: the tips and the timeout text are shown, while the
     * bar, the percentage, the title, the summary and the change button are hidden.
     */
    private void toggleTips(ConfigurationState cs) {
        dataBinding.configurationErrorTips.setVisibility(View.VISIBLE);
        dataBinding.timeOutText.setVisibility(View.VISIBLE);
        dataBinding.progressBar.setVisibility(View.GONE);
        dataBinding.progressText.setVisibility(View.GONE);
        dataBinding.title.setVisibility(View.GONE);
        dataBinding.summary.setVisibility(View.GONE);
        dataBinding.changeButton.setVisibility(View.INVISIBLE);
        dataBinding.timeOutText.setVisibility(View.VISIBLE);
    }

    /**
     * The next button is hidden first. Only the failure animation chain or a step 2 success shows
     * it again.
     */
    private void switchStateView(@NonNull ConfigurationState cs) {
        dataBinding.nextButton.setVisibility(View.GONE);
        // Any failure, whatever its step, plays the slide-out animations, sets retry mode and
        // freezes the progress bar by cancelling the timer.
        if (cs.isFailure()) {
            isRetry=true;
            toggleTips(cs);
            dataBinding.progressStateMessage.setText(R.string.connect_fail);
            dataBinding.configurationState.startAnimation(mStateAnimation);
            dataBinding.title.setText(R.string.connecting_device_failure);
            stopTimeout();
            return;
        }
        switch (cs.getIndex()) {
            case 0:
                // Step 0 is active with the state it was given, and the later steps are reset to
                // state 0.
                dataBinding.step0.setState(cs.getState()).setActive(true);
                dataBinding.step1.setState(0).setActive(false);
                dataBinding.step2.setState(0).setActive(false);
                break;
            case 1:
                // Only a loading state restarts the timer, so the bar continues from 60 toward 95
                // over 60 s.
                if (cs.isLoading())
                    startTimeout(MILLIS_IN_STEP_1, MAX_VALUE_STEP_0, MAX_VALUE_STEP_1);
                dataBinding.step0.setState(2).setActive(false);
                dataBinding.step1.setState(cs.getState()).setActive(true);
                dataBinding.step2.setState(0).setActive(false);
                break;

            case 2:
                // The running timer is cancelled first, so a success in step 2 leaves no tick that
                // could lower the bar below 100.
                stopTimeout();
                if (cs.isLoading())
                    startTimeout(MILLIS_IN_STEP_2, MAX_VALUE_STEP_1, MAX_VALUE_STEP_2);
                else if (cs.isSuccess()) {
                    isRetry=false;
                    // SET_MAX_VALUE + 1 = 100 fills the bar completely, above the 98 ceiling that
                    // stage 2 stops at.
                    dataBinding.progressBar.setProgress(SET_MAX_VALUE + 1);
                    dataBinding.nextButton.setText(R.string.common_action_finish);
                    dataBinding.nextButton.setVisibility(View.VISIBLE);
                    dataBinding.title.setText(R.string.connecting_device_success);
                    // Tells other screens that the device list changed.
                    EventBus.getDefault().post(DeviceUpdateEvent.create());
                }
                dataBinding.step0.setState(2).setActive(false);
                dataBinding.step1.setState(2).setActive(false);
                dataBinding.step2.setState(cs.getState()).setActive(true);
                break;
        }
    }

    /**
     * Replaces any running timer. Each tick moves the bar linearly from minValue to maxValue in
     * proportion to the elapsed time.
     */
    private void startTimeout(final long millisInFuture, final int minValue, final int maxValue) {
        stopTimeout();
        mProgressTimer = new CountDownTimer(millisInFuture, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Long arithmetic truncates the result. For stage 1 (60→95 over 60 s) with 30 s
                // left, 60 + 35*30000/60000 = 60 + 17 = 77.
                long progress = minValue + (maxValue - minValue) * (millisInFuture - millisUntilFinished) / millisInFuture;
                dataBinding.progressBar.setProgress((int) progress);
                // A computed value at or below the last recorded one holds the bar at
                // currentprocess instead, except when the value is 0. currentprocess still takes
                // the new computed value afterwards.
                if (progress <= currentprocess&&((int)progress)!=0){
                    dataBinding.progressBar.setProgress(currentprocess);
                }else {
                    dataBinding.progressBar.setProgress((int) progress);
                }
                currentprocess=(int)progress;
            }

            @Override
            public void onFinish() {
                // The bar rests at the stage ceiling until a later state starts the next stage or
                // reports success.
                dataBinding.progressBar.setProgress(maxValue);
            }
        };
        mProgressTimer.start();
    }

    private void stopTimeout() {
        if (mProgressTimer != null) {
            mProgressTimer.cancel();
        }
        mProgressTimer = null;
    }

    /**
     * A sticky event, so a product type and name posted before registration in onResume is still
     * delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceConfigurationEvent ce) {
        if (ce != null) {
            viewModel.setProductInfo(ce.getProtocolType(), ce.getProductName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while the screen is resumed, so sticky events that arrive in the
        // background wait until the user returns.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        stopTimeout();
        // Removes the sticky configuration event so a later provisioning screen does not receive
        // stale product info.
        EventBus.getDefault().removeStickyEvent(DeviceConfigurationEvent.class);
        super.onDestroy();
        // Closes the BLE client after super.onDestroy, and nulls it.
        if (mBlufiClient != null) {
            mBlufiClient.close();
            mBlufiClient = null;
        }
        if (zigbeeConnectViewModel != null) {
            zigbeeConnectViewModel.clearTimer();
        }
    }

    private void setProgressText(int progress) {
        // The span covers only the trailing "%". For progress 42 the text is "42%", and the size
        // is applied to index 2 through 3.
        final String s = progress + "%";
        SpannableString ss = new SpannableString(s);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.device_percent_text_size));
        int pos = s.indexOf("%");
        ss.setSpan(span, pos, s.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        dataBinding.progressText.setText(ss);
    }

    private void connect() {
        // An earlier client is closed before a new one is made, so only one GATT session exists at
        // a time.
        if (mBlufiClient != null) {
            mBlufiClient.close();
            mBlufiClient = null;
        }
        // postValue is used so the state change is delivered on the main thread.
        viewModel.bindStepState().postValue(ConfigurationState.loading(0));
        mBlufiClient = new BlufiClient(getApplicationContext(), mDevice);
        mBlufiClient.setGattCallback(new GattCallback());
        mBlufiClient.setBlufiCallback(new BlufiCallbackMain());
        mBlufiClient.connect();
    }

    private void disconnectGatt() {
        if (mBlufiClient != null) {
            mBlufiClient.requestCloseConnection();
        }
    }

    /**
     * Called from the GATT callback thread. It only records the flag and then queues an empty
     * runnable on the UI thread.
     */
    private void onGattConnected() {
        mConnected = true;
        runOnUiThread(() -> {
        });
    }

    private void onGattServiceCharacteristicDiscovered() {
        runOnUiThread(() -> {
        });
    }

    private void onGattDisconnected() {
        mConnected = false;
        // The step state is read and written on the UI thread, so the check and the update cannot
        // interleave with the observer.
        runOnUiThread(() -> {
            // A drop before the Wi-Fi settings went out ends the provisioning.
            ConfigurationState cs = viewModel.bindStepState().getValue();
            if (cs != null && cs.getIndex() == 0 && cs.isLoading()) {
                viewModel.bindStepState().setValue(ConfigurationState.failure(0));
            }
        });
    }

    private class GattCallback extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Any non-success status, and a success that reports disconnected, closes the GATT
            // object and may end step 0 as a failure.
            String devAddr = gatt.getDevice().getAddress();
            LogUtil.d(String.format(Locale.ENGLISH, "onConnectionStateChange addr=%s, status=%d, newState=%d",
                    devAddr, status, newState));
            if (status == BluetoothGatt.GATT_SUCCESS) {
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        onGattConnected();
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        gatt.close();
                        onGattDisconnected();
                        break;
                }
            } else {
                gatt.close();
                onGattDisconnected();
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            LogUtil.d(String.format(Locale.ENGLISH, "onMtuChanged status=%d, mtu=%d", status, mtu));
            // Security negotiation starts only from this successful MTU branch.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // BluFi协议会协商密钥
                negotiateSecurity();
            } else {
                // Without the larger MTU, the client is told to limit each posted package to 20
                // bytes.
                mBlufiClient.setPostPackageLengthLimit(20);
            }

            onGattServiceCharacteristicDiscovered();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            LogUtil.d(String.format(Locale.ENGLISH, "onServicesDiscovered status=%d", status));
            if (status != BluetoothGatt.GATT_SUCCESS) {
                // A failed service discovery disconnects the link. The resulting state change then
                // goes through onGattDisconnected.
                gatt.disconnect();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            LogUtil.d(String.format(Locale.ENGLISH, "onDescriptorWrite status=%d", status));
            if (descriptor.getUuid().equals(BlufiParameter.UUID_NOTIFICATION_DESCRIPTOR)
                    && descriptor.getCharacteristic().getUuid().equals(BlufiParameter.UUID_NOTIFICATION_CHARACTERISTIC)) {
                String msg = String.format(Locale.ENGLISH, "Set notification enable %s",
                        (status == BluetoothGatt.GATT_SUCCESS ? " complete" : " failed"));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                // A failed characteristic write drops the connection instead of retrying.
                gatt.disconnect();
            }
        }
    }

    private class BlufiCallbackMain extends BlufiCallback {
        @Override
        public void onGattPrepared(BlufiClient client, BluetoothGatt gatt, BluetoothGattService service,
                                   BluetoothGattCharacteristic writeChar, BluetoothGattCharacteristic notifyChar) {
            // A missing service or characteristic disconnects the link and stops the handshake
            // here.
            if (service == null) {
                LogUtil.w("Discover service failed");
                gatt.disconnect();
                return;
            }
            if (writeChar == null) {
                LogUtil.d("Get write characteristic failed");
                gatt.disconnect();
                return;
            }
            if (notifyChar == null) {
                LogUtil.d("Get notification characteristic failed");
                gatt.disconnect();
                return;
            }
            // Asks for a 512-byte MTU. The result arrives in onMtuChanged, which continues the
            // handshake.
            int mtu = 512;
            LogUtil.d("Request MTU " + mtu);
            boolean requestMtu = gatt.requestMtu(mtu);
            if (!requestMtu) {
                LogUtil.w("Request mtu failed");
                onGattServiceCharacteristicDiscovered();
            }
        }

        @Override
        public void onPostConfigureParams(BlufiClient client, int status) {

        }

        @Override
        public void onDeviceStatusResponse(BlufiClient client, int status, BlufiStatusResponse response) {

        }

        @Override
        public void onDeviceVersionResponse(BlufiClient client, int status, BlufiVersionResponse response) {

        }

        @Override
        public void onDeviceScanResult(BlufiClient client, int status, List<BlufiScanResult> results) {
            if (status == 0) {
                StringBuilder msg = new StringBuilder();
                msg.append("Receive device scan result:\n");
                for (BlufiScanResult scanResult : results) {
                    msg.append(scanResult.toString()).append("\n");
                }
            }
        }

        @Override
        public void onReceiveCustomData(BlufiClient client, int status, byte[] data) {
            // The payload is decoded with the platform default charset. Only a reply containing
            // "random" makes this screen send the token.
            if (status == 0) {
                //发送成功获取到蓝牙返回的数据
                String customStr = new String(data);
                LogUtil.d(String.format("Receive custom data:\n%s", customStr));
                if (customStr.contains("random")) {
                    //处理令牌生成逻辑
                    postCustomData(token);
                }
            }
        }

        @Override
        public void onNegotiateSecurityResult(BlufiClient client, int status) {
            // Status 0 means negotiation succeeded. A random JSON is posted first, before the
            // token.
            if (status == 0) {//协商密钥成功
                random=String.format(random,UUID.randomUUID().toString().replaceAll("-",""));
                postCustomData(random);
            }
        }

        @Override
        public void onPostCustomDataResult(BlufiClient client, int status, byte[] data) {
            String dataStr = new String(data);
            String format = "Post data %s %s";
            boolean result = status == 0;
            LogUtil.d(String.format(format, data.length + " bytes", ( "complete")));
            // Only a successful post whose data contains "token" moves on. The random JSON lacks
            // that word, so its result is ignored. The Wi-Fi parameters are then sent, step 1
            // starts loading and the zigbee timeout flag is reset.
            if (result&&dataStr.contains("token")){
                //keys下发成功以后才算配网成功，
                configure(getParam());
                viewModel.bindStepState().postValue(ConfigurationState.loading(1));
                zigbeeConnectViewModel.getTimeOutState().postValue(false);
            }
        }

        @Override
        public void onError(BlufiClient client, int errCode) {
            LogUtil.w("Blufi error " + errCode);
            // Any client error is reported as a failure in step 0, whatever step is showing.
            viewModel.bindStepState().postValue(ConfigurationState.failure(0));
        }
    }

    private void negotiateSecurity() {
        mBlufiClient.negotiateSecurity();
    }

    private void postCustomData(String custom) {
        // An empty or null string is never posted.
        if (TextUtils.isEmpty(custom)) {
            return;
        }
        mBlufiClient.postCustomData(custom.getBytes());
    }


    /**
     * Applies the same failure layout, animation and timer stop as switchStateView's failure
     * branch, as a step 0 failure.
     */
    private void ChangeScanState() {
        isRetry=true;
        toggleTips(ConfigurationState.failure(0));
        dataBinding.progressStateMessage.setText(R.string.connect_fail);
        dataBinding.configurationState.startAnimation(mStateAnimation);
        dataBinding.title.setText(R.string.connecting_device_failure);
        stopTimeout();
    }

    private boolean is5GHz() {
        // Returns false unless mWifiName matches the SSID the phone is connected to. If Wi-Fi is
        // off, the SSID is null and the check fails.
        if (!mWifiName.equals(getConnectionSSID())) {
            return false;
        }
        int freq = getConnectionFrequncy();
        // A frequency strictly between 4900 and 5900 MHz counts as 5 GHz. The value -1 returned
        // for no connection falls outside this range.
        return freq > 4900 && freq < 5900;
    }

    public BlufiConfigureParams getParam() {
        BlufiConfigureParams params = new BlufiConfigureParams();
        // Mode 1 is passed to the client as the operating mode, with the station SSID and password
        // below.
        params.setOpMode(1);
        WifiInfo info = mWifiManager.getConnectionInfo();
        if (info != null) {

            byte[] rawSSIDData = getSSIDRawData(info);
            // If the raw bytes cannot be read, the typed name is used, encoded with the platform
            // default charset.
            if (rawSSIDData == null) {
                //无法获取原始SSID，则使用Wi-Fi名称
                rawSSIDData = mWifiName.getBytes();
            }
            params.setStaSSIDBytes(rawSSIDData);
        }
        // The password is set even when no connection info is available and the SSID is left
        // unset.
        params.setStaPassword(mPassword);
        return params;
    }

    private byte[] getSSIDRawData(WifiInfo info) {
        // Returns null when the method cannot be found or invoked, or when it yields no SSID
        // object. The caller then uses the typed name.
        byte[] result = null;

        //使用系统隐藏方法getWifiSsid，可以直接获取字节数组
        Class<? extends WifiInfo> infoClass = info.getClass();
        try {
            Method method = infoClass.getMethod("getWifiSsid");
            method.setAccessible(true);
            Object obj = method.invoke(info);
            if (obj == null) {
                return null;
            }

            Method octetsMethod = obj.getClass().getMethod("getOctets");
            octetsMethod.setAccessible(true);
            result = (byte[]) octetsMethod.invoke(obj);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | NullPointerException e) {
            e.printStackTrace();
        }

        return result;
    }

    private int getConnectionFrequncy() {
        if (!mWifiManager.isWifiEnabled()) {
            return -1;
        }
        WifiInfo info = mWifiManager.getConnectionInfo();
        if (info == null) {
            return -1;
        }
        return info.getFrequency();
    }
    private String getConnectionSSID() {
        if (!mWifiManager.isWifiEnabled()) {
            return null;
        }

        WifiInfo info = mWifiManager.getConnectionInfo();
        if (info == null) {
            return null;
        }
        String ssid = info.getSSID();
        // Strips the surrounding quotes from the reported SSID, so "\"Home\"" becomes "Home". The
        // length check keeps a lone quote character unchanged.
        if (ssid.startsWith("\"") && ssid.endsWith("\"") && ssid.length() >= 2) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
    private void configure(BlufiConfigureParams params) {
        mBlufiClient.configure(params);
    }

    private void ensureParentViewModel() {
        // Created lazily on the first call. The getter calls in setupListener need it to exist
        // before they run.
        if (zigbeeConnectViewModel == null) {
            zigbeeConnectViewModel = new ViewModelProvider(this).get(CarrierZigbeeConnectViewModel.class);
        }
    }
}
