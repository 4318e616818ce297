/*
 * View model behind the signal-check screen. A check first needs a logged-in account. It then
 * starts a 10-second timeout timer, asks the repository for the Tuya home id bound to the device,
 * logs into Tuya, loads that home and requests the device's Wi-Fi signal. Every outcome posts one
 * value to checkSignalResult: the signal magnitude, the error code or the timeout code. Each
 * non-timeout outcome disposes the shared mCountDisposable before posting, so the timeout code is
 * posted only when no other outcome arrives within 10 seconds.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.data.CarrierDeviceRepository;
import ai.solvovex.app.akeeta.utils.TuYaLoginSessionUtils;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.WifiSignalListener;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.device.entity.ArgTyHomeIdModel;
import com.dorrovo.argracesdk.login.ArgAuthorization;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CarrierDeviceCheckSignalViewModel extends BoneViewModel {

    /**
     * 获取信号失败码
     */
    public static final int RESULT_CHECK_SIGNAL_ERROR = -110;

    /**
     * 获取信号超时
     */
    public static final int RESULT_CHECK_SIGNAL_TIMEOUT = -120;

    /**
     * 检测完成后的信号值
     */
    private MutableLiveData<Integer> checkSignalResult = new MutableLiveData<>();

    /**
     * Returned as mutable LiveData; the activity only observes it.
     */
    public MutableLiveData<Integer> getCheckSignalResult() {
        return checkSignalResult;
    }

    /**
     * Pending timeout subscription; it is null before a check and after an outcome has cancelled
     * it.
     */
    private Disposable mCountDisposable = null;

    private CarrierDeviceRepository mDeviceRepository = CarrierDeviceRepository.getInstance();

    public CarrierDeviceCheckSignalViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 检测设备信号
     *
     * 首先要获取设备绑定的涂鸦家庭id,再登录涂鸦账号,去获取涂鸦设备的
     */
    public void checkDeviceSignal(String deviceId) {

        // Without a session uid the Tuya login cannot run, so the error code is posted at once and
        // no timer is started.
        ArgAuthorization authorization = ArgSessionManager.sharedInstance().getAuthorization();
        if (authorization == null || TextUtils.isEmpty(authorization.getUid()))
        {
            checkSignalResult.postValue(RESULT_CHECK_SIGNAL_ERROR);
            return;
        }

        // By default delay runs on RxJava's computation scheduler, so results are posted with
        // postValue rather than setValue. The empty error consumer keeps a timer failure from
        // reaching RxJava's global error handler.
        mCountDisposable = Observable.just("")
                .delay(10000, TimeUnit.MILLISECONDS)
                .subscribe(result -> checkSignalResult.postValue(RESULT_CHECK_SIGNAL_TIMEOUT), throwable -> {

                });

        mDeviceRepository.getDeviceTyHomeId(deviceId, new OnRepositoryListener<ArgTyHomeIdModel>() {
            @Override
            public void onSuccess(ArgTyHomeIdModel data) {
                // A null body or a negative home id counts as a failure; an id of 0 is accepted
                // and passed on.
                if (data == null || data.getTyHomeId() < 0) {
                    if (mCountDisposable != null) {
                        mCountDisposable.dispose();
                        mCountDisposable = null;
                    }
                    // No home id is known on this path, so unlike the later failures there is no
                    // removeUserFromTyHome call.
                    checkSignalResult.postValue(RESULT_CHECK_SIGNAL_ERROR);
                } else {
                    /**
                     * monitor device
                     */
                    monitorDeviceSingle(authorization, data.getTyHomeId(), deviceId);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (mCountDisposable != null) {
                    mCountDisposable.dispose();
                    mCountDisposable = null;
                }
                checkSignalResult.postValue(RESULT_CHECK_SIGNAL_ERROR);
            }
        });
    }

    /**
     * 获取设备网络信号值
     */
    private void monitorDeviceSingle(ArgAuthorization authorization, long tuyaHomeId, String deviceId) {

        // Each stage runs inside the previous stage's success callback: first the Tuya login, then
        // the home detail, then the Wi-Fi signal request.
        TuYaLoginSessionUtils.loginTuyaSystem(authorization, new OnRepositoryListener<User>() {
            @Override
            public void onSuccess(User data) {

                // The signal request is made only from this callback, after the home detail has
                // loaded.
                TuyaHomeSdk.newHomeInstance(tuyaHomeId).getHomeDetail(new ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean bean) {

                        TuyaHomeSdk.newDeviceInstance(deviceId).requestWifiSignal(new WifiSignalListener() {
                            @Override
                            public void onSignalValueFind(String s) {

                                // The timer is cancelled before posting, so a reading that arrives
                                // in time is not followed by the timeout code.
                                if (mCountDisposable != null) {
                                    mCountDisposable.dispose();
                                    mCountDisposable = null;
                                }

                                // The reading is posted as a magnitude: "-58" parses to -58 and is
                                // posted as 58, which the activity shows as medium.
                                // Integer.parseInt throws NumberFormatException if the string is
                                // not an integer.
                                int signalValue = Math.abs(Integer.parseInt(s));
                                checkSignalResult.postValue(signalValue);
                                LogUtils.d("monitorDeviceSingle 获取设备信号成功");
                                // After a reading or any failure past the home-id lookup, the user
                                // is removed from the Tuya home, by its id as a string, with no
                                // listener for the result.
                                mDeviceRepository.removeUserFromTyHome(String.valueOf(tuyaHomeId), null);
                            }

                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                LogUtils.d("monitorDeviceSingle 获取设备信号失败" + errorMsg);
                                if (mCountDisposable != null) {
                                    mCountDisposable.dispose();
                                    mCountDisposable = null;
                                }
                                checkSignalResult.postValue(RESULT_CHECK_SIGNAL_ERROR);
                                mDeviceRepository.removeUserFromTyHome(String.valueOf(tuyaHomeId), null);
                            }
                        });
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if (mCountDisposable != null) {
                            mCountDisposable.dispose();
                            mCountDisposable = null;
                        }
                        LogUtils.d("monitorDeviceSingle 获取涂鸦家庭失败" + errorMsg);
                        checkSignalResult.postValue(RESULT_CHECK_SIGNAL_ERROR);
                        mDeviceRepository.removeUserFromTyHome(String.valueOf(tuyaHomeId), null);
                    }
                });
            }

            // Even when the Tuya login fails, the removal call is still made with the home id.
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                LogUtils.d("monitorDeviceSingle 登录涂鸦账号失败" + errorMessage);
                if (mCountDisposable != null) {
                    mCountDisposable.dispose();
                    mCountDisposable = null;
                }
                checkSignalResult.postValue(RESULT_CHECK_SIGNAL_ERROR);
                mDeviceRepository.removeUserFromTyHome(String.valueOf(tuyaHomeId), null);
            }
        });
    }
}
