/*
 * Drives device configuration in two steps and reports each step through mStepState.
 * startConfigureDevice sends the Wi-Fi credentials and the service location through the Client. It
 * checks the first acceptable module result with checkDeviceResult, stores it and calls
 * registerDevice. registerDevice binds that device to the current house through the device
 * repository, retrying SourceError failures every second for up to a minute, then posts the bound
 * device or a failure. setMode must come before a new run, because it clears the stored result
 * that gates later callbacks.
 */
package ai.solvovex.app.akeeta.configuration;

import ai.solvovex.app.akeeta.configuration.data.model.ConfigurationState;
import ai.solvovex.app.akeeta.data.CarrierDeviceRepository;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.mvvm.RxBaseViewModel;
import ai.solvovex.app.akeeta.mvvm.SourceError;
import ai.solvovex.app.akeeta.networksdk.Client;
import ai.solvovex.app.akeeta.networksdk.protocol.CallBack;
import ai.solvovex.app.akeeta.networksdk.protocol.bean.DeviceResultModel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.ArgSystemSettings;
import com.dorrovo.argracesdk.device.ArgDeviceRegistration;
import com.dorrovo.argracesdk.device.entity.ArgCreateDevice;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CarrierDeviceConnectProgressViewModel extends RxBaseViewModel {

    private final static String TAG = "DeviceConnectProgressViewModel";
    ArgDeviceRegistration deviceRegistration;
    private Client mClient;

    /**
     * Client mode as set by setMode; it stays 0 until then.
     */
    private int mMode = 0;
    private String mWifiName, mPassword;  //设备WiFi名和密码

    //设备固件型号
    private DeviceResultModel mDeviceResultModel;

    /**
     * Used as the bind name; null or empty becomes an empty string.
     */
    private String mProductName;

    private String mProtocolType;

    ArgDeviceRegistration mDeviceRegistration = new ArgDeviceRegistration();
    //配网结果反馈
    private MutableLiveData<ConfigurationState> mStepState = new MutableLiveData<>();

    private CarrierFamilyRepository mFamilyRepository = CarrierFamilyRepository.getInstance();
    private CarrierDeviceRepository mDeviceRepository = CarrierDeviceRepository.getInstance();

    /**
     * Sets the process-wide LogUtils tag to this class's simple name and creates the Client used
     * for sending.
     */
    public CarrierDeviceConnectProgressViewModel(Application application) {
        super(application);
        LogUtils.getConfig().setGlobalTag(getClass().getSimpleName());
        mClient = new Client(application);
    }

    public void setMode(int mode) {
        // Clearing the stored result lets the next send accept a fresh first result; the mode is
        // then passed on to the Client.
        mDeviceResultModel = null;
        mMode = mode;
        mClient.use(mMode);
    }

    /**
     * A result set before a send makes that send's onSuccess callbacks return at once, and
     * registerDevice binds with this result.
     */
    public void setmDeviceResultModel(DeviceResultModel mDeviceResultModel) {
        this.mDeviceResultModel = mDeviceResultModel;
    }


    public MutableLiveData<ConfigurationState> bindStepState() {
        return mStepState;
    }

    public void startConfigureDevice(String wifiName, String password) {
        mWifiName = wifiName;
        mPassword = password;

        LogUtils.e("wifiName: " + mWifiName, mMode);
        // loading(0) marks the start of the sending step before any callback arrives.
        mStepState.postValue(ConfigurationState.loading(0));
        ArgSystemSettings.ServiceLocation serviceLocation = ArgSessionManager.sharedInstance()
                .getSystemSettings().serviceLocation;
        mClient.send(wifiName, password, serviceLocation.getValue(), new CallBack() {
            @Override
            public void onSuccess(DeviceResultModel result) {
                //多次回调，拿到首次结果
                if (mDeviceResultModel != null) {
                    return;
                }
                //校验
                ConfigurationState configurationState = checkDeviceResult(result);
                // A check state of 3 is posted as it is and returns before storing, so a later
                // callback can still be accepted and checked.
                if (configurationState.getState() == 3) {
                    mStepState.postValue(configurationState);
                    return;
                }
                //设备id
                mDeviceResultModel = result;
                // loading(1) marks the binding step; registerDevice posts it again.
                mStepState.postValue(ConfigurationState.loading(1));
                //设备绑定
                registerDevice();
            }

            @Override
            public void onStepNotify(String msg) {
                LogUtils.dTag(TAG, msg);
            }

            @Override
            public void onFailed() {
                // A send failure is reported as failure(0), the same step index that check
                // failures use.
                mStepState.postValue(ConfigurationState.failure(0));
            }
        });
    }

    /**
     * 校验设备模块固件
     */
    private ConfigurationState checkDeviceResult(DeviceResultModel result) {
        //code，0表示通信正常，非0为硬件返回错误码
        if (TextUtils.equals("0", result.getCode())) {
            //wifiCloud 标识部署区域,  0:不支持   1:中国   2:国际
            int wifiCloud = Integer.parseInt(result.getWifiCloud());

            if (wifiCloud == 0) {
                return ConfigurationState.failure(0, 16, "not support");
            }

            //其它参数判断
            ArgSystemSettings.ServiceLocation mServiceLocation = ArgSessionManager.sharedInstance()
                    .getSystemSettings().serviceLocation;

            // wifiCloud is a bit mask in which bit 0x01 allows CN and bit 0x02 allows US. For
            // example, wifiCloud 2 under CN gives 2 & 1 = 0 and fails with 32, while 3 passes both
            // checks; other locations pass with any non-zero value.
            if (mServiceLocation.getValue() == ArgSystemSettings.ServiceLocation.CN.getValue()) {
                if ((wifiCloud & 0x01) == 0) {
                    return ConfigurationState.failure(0, 32, "not support zh");
                }
            }

            if (mServiceLocation.getValue() == ArgSystemSettings.ServiceLocation.US.getValue()) {
                if ((wifiCloud & 0x02) == 0) {
                    return ConfigurationState.failure(0, 48, "not support zh");
                }
            }

            return ConfigurationState.success(0);
        }
        // A non-zero code is a hardware error and fails without reading wifiCloud.
        return ConfigurationState.failure(0, 16, "not support");
    }

    /**
     * 设备绑定
     */
    public void registerDevice() {

        LogUtil.d("开始绑定");
        // Posted again here so that a direct call to registerDevice also shows the binding step.
        mStepState.postValue(ConfigurationState.loading(1));

        Observer<ArgDevice> registerDeviceResultCallBack = new Observer<ArgDevice>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // The subscription is handed to the base class's addDisposable before any result
                // arrives.
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull ArgDevice device) {
                if (device != null) {
                    LogUtils.d(GsonUtils.toJson(device));
                }
                // Success at step 2 carries the bound device to whoever observes mStepState.
                ConfigurationState configurationState = ConfigurationState.success(2);
                configurationState.setDevice(device);
                mStepState.postValue(configurationState);

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Reached only once retrying stops: on an error that isn't a SourceError, or on a
                // SourceError after the one-minute window.
                mStepState.postValue(ConfigurationState.failure(1));
            }

            @Override
            public void onComplete() {

            }
        };

        // Runs on a computation thread and delivers on the main thread. Each retry resubscribes
        // this block, so a new ArgCreateDevice is built and bindDevice is called again;
        // mDeviceResultModel must already be set.
        Observable.create((ObservableEmitter<ArgDevice> emitter) -> {
            ArgCreateDevice argDevice = new ArgCreateDevice();
            argDevice.setDeviceId(mDeviceResultModel.getDeviceId());
            argDevice.setNodeType("1");

            argDevice.setName(TextUtils.isEmpty(mProductName) ? "" : mProductName);

            argDevice.setHouseId(mFamilyRepository.getHouseId());
            // The module's random value is sent as the bind token.
            argDevice.setToken(mDeviceResultModel.getRandom());
            argDevice.setCommonDevice(true);
            mDeviceRepository.bindDevice(argDevice, new BindDeviceListener(this, emitter));
        }).retryWhen(new RetryWithTime())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(registerDeviceResultCallBack);
    }

    //重试配置次数和间隔
    public static class RetryWithTime implements Function<Observable<Throwable>, ObservableSource<Object>> {

        /**
         * Start time of the retry window, set in the constructor; registerDevice creates one
         * instance per call.
         */
        private long mCurTimes = 0;
        /**
         * Window length in milliseconds: 60 000, one minute.
         */
        private long mLoopTimes = 60 * 1000;

        public RetryWithTime() {
            mCurTimes = System.currentTimeMillis();
        }

        @Override
        public ObservableSource<Object> apply(Observable<Throwable> observable) throws Exception {
            return observable.flatMap((Function<Throwable, ObservableSource<?>>) throwable -> {
                if (throwable instanceof SourceError) {
                    SourceError error = (SourceError) throwable;
                    int errCode = error.getCode();
                    long curTime = System.currentTimeMillis();
                    // Errors inside the window retry after 1 s. For example, an error 59 s after
                    // creation waits 1 s and binds again, while one at 61 s falls through to
                    // Observable.error and ends the stream.
                    if ((curTime - mCurTimes) < mLoopTimes) {
                        LogUtils.eTag(TAG, "errCode = " + errCode, "errMsg = " + error.getMessage(), "重新请求。。。" + (curTime - mCurTimes)/1000);
                        // The timer's emission is what tells retryWhen to resubscribe.
                        return Observable.timer(1000, TimeUnit.MILLISECONDS);
                    }
                }
                return Observable.error(throwable);
            });
        }
    }

    /**
     * Null until a checked result is accepted or set, and again after setMode.
     */
    public DeviceResultModel getDeviceFirmwareInfo() {
        return mDeviceResultModel;
    }

    /**
     * Call before registerDevice so that the name is used when the bind request is built.
     */
    public void setProductInfo(String protocolType, String productName) {
        mProtocolType = protocolType;
        mProductName = productName;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Releases the Client when the view model is cleared.
        mClient.clear();
    }
}
