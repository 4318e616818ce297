/*
 * Runs a Tuya device activation with the Wi-Fi name, password, mode and token taken from the
 * fragment arguments, showing three progress icons, a scan animation and an elapsed timer. It
 * shares CarrierZigbeeConnectViewModel with the hosting activity. init starts the countdown and
 * the activator, then hands the plain token to the view model's checkTuyaDeviceOnline. The first
 * gateway in the view model's published list goes to bindDevice with the repository's house id.
 * Activator steps advance the icons, and the 120-second countdown reports state 4 when it ends.
 * onDestroyView starts gateway binding, then stops the activator, the animation and the timer.
 */
package ai.solvovex.app.akeeta.configuration;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.databinding.FragmentWifiZigbeeScanBinding;
import ai.solvovex.app.akeeta.widget.SmallIconView;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.mvvm.BoneSubViewModel;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;
import com.dorrovo.argracesdk.device.entity.ArgCreateDevice;
import com.dorrovo.argracesdk.device.entity.ArgTuyaDeviceConfig;
import com.dorrovo.argracesdk.device.entity.ArgTuyaTokenDevices;

import java.util.List;

public class CarrierWifiZigbeeScanFragment extends BoneMvvmFragment<BoneSubViewModel, FragmentWifiZigbeeScanBinding> {


    /**
     * Obtained from the activity's ViewModelProvider, so the activity and this fragment hold the
     * same instance; set lazily by ensureParentViewModel.
     */
    private CarrierZigbeeConnectViewModel zigbeeConnectViewModel;
    /**
     * Icons in the order ivSearch, ivRegister, ivInitDevices, indexed by currentState.
     */
    private SmallIconView[] smallIconViews;
    /**
     * 0 selects TY_AP activation, any other value TY_EZ.
     */
    private int mMode;
    private String mWifiName;
    private String mPassword;
    private int type;
    private String gatewayId;
    private String productKey;
    private CountDownTimer countDownTimer;


    /**
     * Both parameters are ignored and the arguments bundle stays empty, so init finds none of its
     * keys and the fields keep their defaults.
     */
    public static CarrierWifiZigbeeScanFragment newInstance(String param1, String param2) {
        CarrierWifiZigbeeScanFragment fragment = new CarrierWifiZigbeeScanFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;

    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_wifi_zigbee_scan;
    }

    /**
     * Must run before any use of zigbeeConnectViewModel; init calls it before starting the
     * activator and querying.
     */
    private void ensureParentViewModel() {
        if (zigbeeConnectViewModel == null) {
            zigbeeConnectViewModel = new ViewModelProvider(getActivity()).get(CarrierZigbeeConnectViewModel.class);
        }
    }

    /**
     * Index of the active progress icon, kept between 0 and 2 by onStep.
     */
    private int currentState = 0;
    private ITuyaActivator tuyaActivator;
    private String token;
    private String tuyaToken;
    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        // Only the arguments set these fields. Without arguments they keep their defaults,
        // so the activator gets null Wi-Fi name, password and token.
        if (bundle != null) {
            type = bundle.getInt("type");
            gatewayId = bundle.getString("gatewayId");
            productKey = bundle.getString("productKey");
            mWifiName = bundle.getString("wifiName");
            mPassword = bundle.getString("password");
            mMode = bundle.getInt("mode");
            token = bundle.getString("token");
            tuyaToken = bundle.getString("tuyaToken");
        }

        ensureParentViewModel();
        // Uses the Tuya token for the activator, while the plain token goes to the view model
        // below.
        startConfigTuyaAP(tuyaToken,getContext());

        zigbeeConnectViewModel.checkTuyaDeviceOnline(token);
    }

    @Override
    protected void setupListener() {
        // The array order fixes the step order that setCurrentState and onStep use.
        smallIconViews = new SmallIconView[]{dataBinding.ivSearch, dataBinding.ivRegister, dataBinding.ivInitDevices};
        SmallIconView smallIconView = smallIconViews[currentState];
        // State 1 marks the active icon; setCurrentState gives earlier icons 2 and later ones 0.
        smallIconView.setState(1);
        dataBinding.rsv.startScan();
        zigbeeConnectViewModel.getDeviceTokenConfig().observe(this, new Observer<ResponseModel<ArgTuyaDeviceConfig>>() {
            @Override
            public void onChanged(ResponseModel<ArgTuyaDeviceConfig> argTuyaDeviceConfigResponseModel) {
                argTuyaDeviceConfigResponseModel.handle(new ResponseCallback<ArgTuyaDeviceConfig>() {
                    @Override
                    public void onSuccess(ArgTuyaDeviceConfig data) {
                    }

                    @Override
                    public void onFailure(int errorCode, String errMsg) {

                    }
                });
            }
        });

        zigbeeConnectViewModel.getGateways().observe(this, new Observer<ResponseModel<List<ArgTuyaTokenDevices.ArgTuyaDevice>>>() {
            @Override
            public void onChanged(ResponseModel<List<ArgTuyaTokenDevices.ArgTuyaDevice>> arrayListResponseModel) {
                arrayListResponseModel.handle(new ResponseCallback<List<ArgTuyaTokenDevices.ArgTuyaDevice>>() {
                    @Override
                    public void onSuccess(List<ArgTuyaTokenDevices.ArgTuyaDevice> data) {
                        // The whole list goes to the view model, but only the first entry is used
                        // to create a gateway.
                        zigbeeConnectViewModel.setArgDevices(data);
                        if (data != null && !data.isEmpty()) {
                            createGateway(data.get(0));
                        }
                        // Logs the Tuya user out after every successful gateway response, an empty
                        // list included.
                        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
                            @Override
                            public void onSuccess() {
                                LogUtils.e("logout: success");
                            }

                            @Override
                            public void onError(String code, String error) {
                                LogUtils.e("logout: " + new Gson().toJson(error));
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode, String errMsg) {

                    }
                });
            }
        });
    }


    /**
     * Example with 3 icons and state 1: icon 0 gets 2, icon 1 gets 1 and icon 2 gets 0.
     */
    private void setCurrentState(int currentState) {
        for (int i = 0; i < smallIconViews.length; i++) {
            if (i < currentState) {
                smallIconViews[i].setState(2);
            } else if (i > currentState) {
                smallIconViews[i].setState(0);
            } else {
                smallIconViews[i].setState(1);
            }
        }
    }

    /**
     * Does nothing while the view model holds no Tuya devices; otherwise sends a create request
     * built from this device's id and name, the current house id, node type "1", an empty room and
     * the Tuya token.
     */
    private void createGateway(ArgTuyaTokenDevices.ArgTuyaDevice tuyaDevice) {
        if (zigbeeConnectViewModel.getTuyaDevices() == null || zigbeeConnectViewModel.getTuyaDevices().size() == 0) {
            return;
        }
        ArgCreateDevice argCreateDevice = new ArgCreateDevice();
        argCreateDevice.setDeviceId(tuyaDevice.getId());
        argCreateDevice.setCommonDevice(false);
        argCreateDevice.setHouseId(CarrierFamilyRepository.getInstance().getHouseId());
        argCreateDevice.setName(tuyaDevice.getName());
        argCreateDevice.setNodeType("1");
        argCreateDevice.setRoomId("");
        argCreateDevice.setToken(tuyaToken);
       zigbeeConnectViewModel.bindDevice(argCreateDevice);
    }

    /**
     * Restarts the countdown first, then builds the activator with a timeout of 120, the same span
     * as the 120000 ms countdown.
     */
    private void startConfigTuyaAP(String token, Context context) {
        startCountdown();
        ActivatorBuilder builder = new ActivatorBuilder()
                .setContext(context)
                .setSsid(mWifiName)
                .setPassword(mPassword)
                .setActivatorModel(mMode == 0 ? ActivatorModelEnum.TY_AP : ActivatorModelEnum.TY_EZ)
                .setTimeOut(120)
                .setToken(token)
                .setListener(new ITuyaSmartActivatorListener() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        LogUtils.e("onError: " + errorMsg);
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean bean) {
                        LogUtils.e("onActiveSuccess: " + new Gson().toJson(bean));

                    }

                    @Override
                    public void onStep(String step, Object data) {
                        // advance the progress icons, stopping at the last one
                        currentState++;
                        // Example: from state 1 one step gives 2, and every later step stays at 2
                        // because the array has 3 icons.
                        if (currentState >= (smallIconViews.length - 1)) {
                            currentState = smallIconViews.length - 1;
                        }
                        setCurrentState(currentState);
                        LogUtils.e("onStep: " + new Gson().toJson(data));
                    }
                });
        // Kept so onDestroyView can stop and destroy it.
        tuyaActivator = TuyaHomeSdk.getActivatorInstance().newActivator(builder);
        tuyaActivator.start();


    }

    /**
     * Elapsed seconds, raised once per tick; startCountdown does not reset it.
     */
    private int count = 0;

    private void stopCountdown() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Formats count as mm:ss; for example count 75 gives 01 and 15, so "01:15", and count 9 gives
     * "00:09".
     */
    private void setTimerText() {
        StringBuilder builder = new StringBuilder();
        count++;
        if (count >= 60) {
            int in = count / 60;
            createTimerByCount(in, builder);
            int tw = count % 60;
            builder.append(":");
            createTimerByCount(tw, builder);
        } else {
            builder.append("00:");
            createTimerByCount(count, builder);
        }
        dataBinding.tvTimer.setText(builder.toString());
    }

    /**
     * Pads to two digits: 7 becomes "07" and 42 stays "42"; 100 or more prints in full.
     */
    private void createTimerByCount(int count, StringBuilder builder) {

        if (count >= 10) {
            builder.append(count);
        } else {
            builder.append("0");
            builder.append(count);
        }

    }

    /**
     * Cancels any earlier timer first so two never tick at once; ticks each second for 120
     * seconds.
     */
    private void startCountdown() {
        stopCountdown();
        countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                setTimerText();

            }

            @Override
            public void onFinish() {
                // On expiry the view model's timer is cleared and state 4 is reported.
                zigbeeConnectViewModel.clearTimer();
                zigbeeConnectViewModel.connectState(4);
            }
        }.start();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs every time the view goes, with gatewayId passed for both id arguments and "0" as
        // the last one, before the activator is stopped and destroyed.
        zigbeeConnectViewModel.startGateWayDeviceBinding(gatewayId, gatewayId, productKey, "0");
        if (tuyaActivator != null) {
            tuyaActivator.stop();
            tuyaActivator.onDestroy();
        }
        dataBinding.rsv.stopScan();
        stopCountdown();
        zigbeeConnectViewModel.clearTimer();
    }
}
