/*
 * Runs the gateway and device pairing steps. Each request method calls the shared
 * CarrierZigbeeConnectRepository singleton and turns its success or failure callback into a
 * ResponseModel, which it posts to a matching LiveData that the UI observes. Three methods poll
 * instead of calling once: checkTuyaDeviceOnline, startBleGateWayDeviceBinding and
 * fetchCandidateList. Each starts a java.util.Timer that repeats the request every second until a
 * success arrives or a time limit passes. All three store their Timer in one field, so clearTimer
 * cancels only the most recently started poll. The device token config and the device and
 * candidate lists are also kept in plain fields, so they can be read back without observing.
 */
package ai.solvovex.app.akeeta.configuration;

import ai.solvovex.app.akeeta.configuration.data.CarrierZigbeeConnectRepository;
import ai.solvovex.app.akeeta.mvvm.RxBaseViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;
import android.bluetooth.le.ScanResult;

import androidx.lifecycle.MutableLiveData;

import com.dorrovo.argracesdk.device.entity.ArgBleGateway;
import com.dorrovo.argracesdk.device.entity.ArgCreateDevice;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.device.entity.ArgGateWayCandidateNode;
import com.dorrovo.argracesdk.device.entity.ArgTuyaDeviceConfig;
import com.dorrovo.argracesdk.device.entity.ArgTuyaTokenDevices;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CarrierZigbeeConnectViewModel extends RxBaseViewModel {

    public final static int STEP_SCAN = 0x1;
    public final static int STEP_BIND = 0x2;
    public final static int STEP_SCAN_NO_DATA = 0x3;
    public final static int STEP_WIFI_BIND_FAILED = 0x4;
    private static final String TAG = "ZigbeeConnectProgressViewModel";
    /**
     * Written only through connectState, so it can be updated from any thread.
     */
    private MutableLiveData<Integer> zigbeeConnectState = new MutableLiveData();
    private MutableLiveData<ResponseModel<ArgTuyaDeviceConfig>> deviceTokenConfig = new MutableLiveData<>(); // 获取设备token
    private Timer timer;
    private int innerStep = 1;
    private CarrierZigbeeConnectRepository zigbeeConnectRepository;
    private ArgTuyaDeviceConfig deviceConfig;
    public MutableLiveData<ResponseModel<ArgTuyaDeviceConfig>> tuyaDeviceConfig = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<Object>> startGwBindingModel = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<List<ArgGateWayCandidateNode>>> gatewayCandidateNodes = new MutableLiveData<>(); // 获取候选设备列表
    public MutableLiveData<ResponseModel<List<ArgTuyaTokenDevices.ArgTuyaDevice>>> gateways = new MutableLiveData<>(); // 检查设备是否在线
    public MutableLiveData<ResponseModel<ArgDevice>> registerDevice = new MutableLiveData<>(); // 注册设备
    private List<ArgTuyaTokenDevices.ArgTuyaDevice> tuyaDevices;
    public MutableLiveData<List<ScanResult>> scanResult = new MutableLiveData();
    public MutableLiveData<Boolean> rescanstate = new MutableLiveData();
    private List<ArgGateWayCandidateNode> candidateNodes;
    public MutableLiveData<ResponseModel<ArgBleGateway>> ArgBleGatewayModel = new MutableLiveData<>();
    /**
     * 120000 ms is two minutes. It limits the online check and the BLE gateway poll, while
     * fetchCandidateList uses its own 60000 ms limit.
     */
    public final static long MAX_CONNECT_TIME = 120000;
    /**
     * Set to true when either two-minute poll expires without a success.
     */
    public MutableLiveData<Boolean> timeOutState = new MutableLiveData();
    public MutableLiveData<Boolean> closeActivity = new MutableLiveData();

    public CarrierZigbeeConnectViewModel(Application application) {
        super(application);

        // The repository is a process-wide singleton, so every instance of this ViewModel shares
        // it.
        zigbeeConnectRepository = CarrierZigbeeConnectRepository.getInstance();
    }

    public MutableLiveData<Integer> getZigbeeConnectState() {
        return zigbeeConnectState;
    }

    public MutableLiveData<ResponseModel<ArgDevice>> getRegisterDevice() {
        return registerDevice;
    }

    public MutableLiveData<ResponseModel<List<ArgGateWayCandidateNode>>> getGatewayCandidateNodes() {
        return gatewayCandidateNodes;
    }

    public MutableLiveData<ResponseModel<Object>> getStartGwBindingModel() {
        return startGwBindingModel;
    }

    public MutableLiveData<ResponseModel<ArgTuyaDeviceConfig>> getTuyaDeviceConfig() {
        return tuyaDeviceConfig;
    }

    public MutableLiveData<ResponseModel<List<ArgTuyaTokenDevices.ArgTuyaDevice>>> getGateways() {
        return gateways;
    }

    public MutableLiveData<ResponseModel<ArgTuyaDeviceConfig>> getDeviceTokenConfig() {
        return deviceTokenConfig;
    }

    public MutableLiveData<List<ScanResult>> getScanResult() {
        return scanResult;
    }

    public MutableLiveData<Boolean> getRescanstate() {
        return rescanstate;
    }

    public ArgTuyaDeviceConfig getDeviceConfig() {
        return deviceConfig;
    }

    public List<ArgTuyaTokenDevices.ArgTuyaDevice> getTuyaDevices() {
        return tuyaDevices;
    }

    public List<ArgGateWayCandidateNode> getCandidateNodes() {
        return candidateNodes;
    }

    public MutableLiveData<ResponseModel<ArgBleGateway>> getArgBleGatewayModel() {
        return ArgBleGatewayModel;
    }

    public MutableLiveData<Boolean> getTimeOutState() {
        return timeOutState;
    }

    public MutableLiveData<Boolean> getCloseActivity() {
        return closeActivity;
    }

    /**
     * A success is cached in deviceConfig before it is posted, so getDeviceConfig already returns
     * it when observers react. A failure leaves any earlier deviceConfig in place.
     */
    public void getDeviceToken() {

        zigbeeConnectRepository.getDeviceToken(new OnRepositoryListener<ArgTuyaDeviceConfig>() {
            @Override
            public void onSuccess(ArgTuyaDeviceConfig data) {
                deviceConfig = data;
                deviceTokenConfig.postValue(ResponseModel.ofSuccess(data));
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                deviceTokenConfig.postValue(ResponseModel.ofFailure(errCode, errMessage));
            }
        });
    }
    /**
     * The timer field is null until a poll starts. Cancelling a Timer that is already cancelled
     * has no effect.
     */
    public void clearTimer() {
        if (timer != null)
            timer.cancel();
    }


    /**
     * Polls the online check once per second with the given token. The first success, or the
     * two-minute timeout, ends the loop.
     */
    public void checkTuyaDeviceOnline(String token) {
        // Captured once, so elapsed time is measured from this call rather than from each tick.
        final long startTime = System.currentTimeMillis();
        timer = new Timer();//实例化Timer类
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The comparison is strict. A tick at exactly 120000 ms elapsed still sends a
                // request, and the first tick past that posts the timeout instead.
                if (System.currentTimeMillis() - startTime > (MAX_CONNECT_TIME )) {
                    // A timeout is reported twice: as failure code -1 on gateways and as true on
                    // timeOutState. The return skips the request for this tick.
                    gateways.postValue(ResponseModel.ofFailure(-1, "time out"));
                    timer.cancel();
                    getTimeOutState().postValue(true);
                    return;
                }
                zigbeeConnectRepository.checkTuyaDeviceOnline(token, new OnRepositoryListener<List<ArgTuyaTokenDevices.ArgTuyaDevice>>() {
                    @Override
                    public void onSuccess(List<ArgTuyaTokenDevices.ArgTuyaDevice> data) {
                            // Any success ends polling, including an empty list. The callback
                            // reads the timer field when it runs, not the Timer that this method
                            // created.
                            timer.cancel();
                            gateways.postValue(ResponseModel.ofSuccess(data));
                    }

                    @Override
                    public void onFailure(int errCode, String errMessage) {
                        // A failure does not cancel the Timer, so the next tick retries. Observers
                        // may see several failures before a success or the timeout.
                        gateways.postValue(ResponseModel.ofFailure(errCode, errMessage));
                    }
                });
            }
        };
        // The first run comes 1000 ms after scheduling, then one run every 1000 ms. Tasks run on
        // the Timer's background thread, which is why every result uses postValue.
        timer.schedule(task, 1000, 1000);
    }

    public void startGateWayDeviceBinding(String gatewayId, String nodeId, String token, String keyInCipher) {
        zigbeeConnectRepository.startGateWayDeviceBinding(gatewayId, nodeId, token, keyInCipher, new OnRepositoryListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                startGwBindingModel.postValue(ResponseModel.ofSuccess(data));
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                startGwBindingModel.postValue(ResponseModel.ofFailure(errCode, errMessage));
            }
        });
    }

    /**
     * Polls for a BLE gateway once per second for up to two minutes. A found gateway goes to
     * ArgBleGatewayModel, while request failures and the timeout are posted to gateways, the same
     * LiveData used by checkTuyaDeviceOnline.
     */
    public void startBleGateWayDeviceBinding(String deviceDiscoverKey) {
        final long startTime = System.currentTimeMillis();
        timer = new Timer();//实例化Timer类
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (System.currentTimeMillis() - startTime > (MAX_CONNECT_TIME )) {
                    gateways.postValue(ResponseModel.ofFailure(-1, "time out"));
                    timer.cancel();
                    getTimeOutState().postValue(true);
                    return;
                }
                zigbeeConnectRepository.fetchBleGatewayList(deviceDiscoverKey, new OnRepositoryListener<ArgBleGateway>() {
                    @Override
                    public void onSuccess(ArgBleGateway data) {
                        // Polling stops only once a gateway comes back; a null result keeps
                        // polling until the timeout.
                        if (data != null) {
                            timer.cancel();
                            ArgBleGatewayModel.postValue(ResponseModel.ofSuccess(data));
                        }

                    }

                    @Override
                    public void onFailure(int errCode, String errMessage) {
                        // Like the timeout, a failure here keeps polling and is reported on
                        // gateways.
                        gateways.postValue(ResponseModel.ofFailure(errCode, errMessage));
                    }
                });
            }
        };
        timer.schedule(task, 1000, 1000);
    }

    /**
     * Polls the candidate list for up to 60 seconds. When that limit passes, the Timer is
     * cancelled with no LiveData update, so observers get no timeout signal from this poll.
     */
    public void fetchCandidateList(String gatewayId, String discoveryTime) {
        final long startTime = System.currentTimeMillis();
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (System.currentTimeMillis() - startTime > 60000) {
                    timer.cancel();
                    return;
                }
                zigbeeConnectRepository.fetchCandidateList(gatewayId, discoveryTime, new OnRepositoryListener<List<ArgGateWayCandidateNode>>() {
                    @Override
                    public void onSuccess(List<ArgGateWayCandidateNode> data) {
                        // The first success stops polling, even if the list is empty.
                        timer.cancel();
                        gatewayCandidateNodes.postValue(ResponseModel.ofSuccess(data));
                    }

                    @Override
                    public void onFailure(int errCode, String errMessage) {
                        // A failure is posted and the next tick retries.
                        gatewayCandidateNodes.postValue(ResponseModel.ofFailure(errCode, errMessage));
                    }
                });
            }
        };
        timer.schedule(task, 1000, 1000);
    }

    /**
     * A single request with no polling. The outcome is posted to registerDevice.
     */
    public void bindDevice(ArgCreateDevice device) {
        zigbeeConnectRepository.bindDevice(device, new OnRepositoryListener<ArgDevice>() {
            @Override
            public void onSuccess(ArgDevice data) {
                registerDevice.postValue(ResponseModel.ofSuccess(data));
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                registerDevice.postValue(ResponseModel.ofFailure(errCode, errMessage));
            }
        });
    }

    /**
     * Stores the list handed in by the caller. Only getTuyaDevices reads it back.
     */
    public void setArgDevices(List<ArgTuyaTokenDevices.ArgTuyaDevice> tuyaDevices) {
        this.tuyaDevices = tuyaDevices;
    }

    /**
     * Stores the caller's list. Only getCandidateNodes reads it back.
     */
    public void setCandidateNodes(List<ArgGateWayCandidateNode> candidateNodes) {
        this.candidateNodes = candidateNodes;
    }


    /**
     * Safe to call from any thread. If several states are posted before the main thread runs,
     * LiveData delivers only the last one.
     */
    public void connectState(int state) {
        zigbeeConnectState.postValue(state);
    }
}
