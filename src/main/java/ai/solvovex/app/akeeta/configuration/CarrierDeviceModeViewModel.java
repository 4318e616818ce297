/*
 * Holds the state behind a device-configuration screen: LiveData for the product guide, the device
 * token config and two mode flags, all fed from the shared connect repositories. Repository and
 * SDK results arrive through callbacks or an Rx subscription and are published with postValue, so
 * they may come from any thread. It also signs the user into the Tuya home SDK with the uid of the
 * current session authorization, logging out any other Tuya account that is signed in first.
 */
package ai.solvovex.app.akeeta.configuration;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.configuration.data.CarrierDeviceConnectRepository;
import ai.solvovex.app.akeeta.configuration.data.CarrierZigbeeConnectRepository;
import ai.solvovex.app.akeeta.mvvm.RxBaseViewModel;
import ai.solvovex.app.akeeta.networksdk.protocol.MD5Utils;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.device.entity.ArgTuyaDeviceConfig;
import com.dorrovo.argracesdk.login.ArgAuthorization;
import com.dorrovo.argracesdk.product.entity.ArgProductGuide;

import java.util.ArrayList;
import java.util.List;

public class CarrierDeviceModeViewModel extends RxBaseViewModel {
    CarrierDeviceConnectRepository mConnectRepository;
    private ArrayList<String> mFlashTest = new ArrayList();
    private ArrayList<String> mLowFlashTest = new ArrayList();
    private MutableLiveData<Boolean> mModeState;
    private MutableLiveData<Boolean> mConfirmMode;
    private MutableLiveData<ResponseModel<List<ArgProductGuide>>> mGuideList = new MutableLiveData<>();
    private CarrierZigbeeConnectRepository zigbeeConnectRepository;
    /**
     * Set only by a successful getDeviceToken; a failure leaves the earlier config in place.
     */
    private ArgTuyaDeviceConfig deviceConfig;
    private MutableLiveData<ResponseModel<ArgTuyaDeviceConfig>> deviceTokenConfig = new MutableLiveData<>();

    public CarrierDeviceModeViewModel(Application application) {
        super(application);
        // Both flags start at false rather than null, so observers get a definite value as soon as
        // they subscribe.
        this.mModeState = new MutableLiveData<>(false);
        this.mConfirmMode = new MutableLiveData<>(false);
        mConnectRepository = CarrierDeviceConnectRepository.getInstance();
        zigbeeConnectRepository = CarrierZigbeeConnectRepository.getInstance();
        mFlashTest.add("1. 保持设备通电");
        mFlashTest.add("2. 长按设备配置按钮（5s）");
        mFlashTest.add("3. 确认指示灯快速闪烁1秒5次");

        mLowFlashTest.add("1. 保持设备通电");
        mLowFlashTest.add("2. 长按设备配置按钮（5s）");
        mLowFlashTest.add("3. 确认指示灯慢速闪烁");
    }

    public MutableLiveData<ResponseModel<List<ArgProductGuide>>> bindGuideList(){
        return mGuideList;
    }

    public LiveData<ResponseModel<ArgTuyaDeviceConfig>> getDeviceTokenConfig() {
        return deviceTokenConfig;
    }

    /**
     * Success stores the config and posts it as a success model; failure posts the repository's
     * code and message, so observers of getDeviceTokenConfig see exactly one update per call.
     */
    public void getDeviceToken(){
        zigbeeConnectRepository.getDeviceToken(new OnRepositoryListener<ArgTuyaDeviceConfig>() {
            @Override
            public void onSuccess(ArgTuyaDeviceConfig result) {
                deviceConfig = result;
                deviceTokenConfig.postValue(ResponseModel.ofSuccess(result));
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                deviceTokenConfig.postValue(ResponseModel.ofFailure(errorCode, errorMessage));
            }
        });
    }

    /**
     * Fails at once with code -1 and an empty message when there is no authorization or its uid is
     * empty. An SDK session for the same uid is reused without a new login. Every SDK error is
     * reported as -1 with the SDK's second error string.
     */
    public void loginTuya(OnRepositoryListener<User> userOnRepositoryListener) {
        ArgAuthorization authorization = ArgSessionManager.sharedInstance().getAuthorization();
        if (authorization == null || TextUtils.isEmpty(authorization.getUid())){
            userOnRepositoryListener.onFailure(-1, "");
            return;
        }
        if (TuyaHomeSdk.getUserInstance().isLogin()) {
            User user = TuyaHomeSdk.getUserInstance().getUser();
            // A matching uid means the existing session already belongs to this account.
            if (user != null && user.getUid().equals(authorization.getUid())) {
                userOnRepositoryListener.onSuccess(TuyaHomeSdk.getUserInstance().getUser());
            } else {
                // Another account is signed in; log it out before logging in the current one
                TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
                    @Override
                    public void onSuccess() {
                        loginTuyaInner(authorization, userOnRepositoryListener);

                    }

                    @Override
                    public void onError(String s, String s1) {
                        userOnRepositoryListener.onFailure(-1, s1);
                    }
                });
            }
        } else {
            loginTuyaInner(authorization, userOnRepositoryListener);
        }
    }

    /**
     * The password is the user name stored under "LOGIN_USER_CONFIG", hashed with
     * MD5Utils.encrypt32Low. loginOrRegisterWithUid either signs the session uid in or creates
     * that account, so a first-time user needs no separate register step.
     */
    private void loginTuyaInner(ArgAuthorization authorization, OnRepositoryListener<User> userOnRepositoryListener) {
        String userName =  SPUtil.newInstance(MainApplication.getAppContext(), "LOGIN_USER_CONFIG").getString("LOGIN_USER_NAME");
        LogUtils.eTag("Alex", "uid = " + authorization.getUid());
        TuyaHomeSdk.getUserInstance().loginOrRegisterWithUid("86", authorization.getUid(), MD5Utils.encrypt32Low(userName), new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                userOnRepositoryListener.onSuccess(user);
                LogUtils.e("login: " + (user != null ? user.getUid() : null));
            }

            @Override
            public void onError(String s, String s1) {
                userOnRepositoryListener.onFailure(-1, s1);
                LogUtils.e("login: " + new Gson().toJson(s1));
            }
        });
    }

    /**
     * Loading is posted before the request so the screen can show progress. Each ResponseModel the
     * repository emits is forwarded as is, and the subscription is handed to addDisposable from
     * the base class. The id is sent as text, so 42 becomes "42".
     */
    public void fetchProductGuide(int productId){
        mGuideList.postValue(ResponseModel.ofLoading());
        addDisposable(mConnectRepository.fetchProductGuide(productId+"").subscribe(mGuideList::postValue));
    }

    public MutableLiveData<Boolean> getModeState() {
        return mModeState;
    }

    public MutableLiveData<Boolean> getConfirmMode() {
        return mConfirmMode;
    }

    public void switchMode(boolean isChecked) {
    }
}
