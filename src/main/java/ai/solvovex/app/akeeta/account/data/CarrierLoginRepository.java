/*
 * Process-wide singleton that the UI uses for login, verification-code and logout flows. It
 * forwards each call to CarrierLoginDataSource and turns CarrierResult values into
 * OnRepositoryListener onSuccess or onFailure calls. It holds an in-memory loggedIn flag, which is
 * set only after a successful login that yields both a user name and a token, and cleared on
 * logout. An AtomicBoolean limits gotoLoginPage to one run until the next successful login. The
 * three listener interfaces at the end are the contract the data source reports through.
 */
package ai.solvovex.app.akeeta.account.data;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.account.data.model.LoggedInUser;
import ai.solvovex.app.akeeta.account.ui.login.CarrierLoginActivity;
import ai.solvovex.app.akeeta.data.BaseRepository;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeeta.push.CarrierPushManager;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.dorrovo.argracesdk.login.ArgAuthorization;
import com.dorrovo.argracesdk.network.ArgHTTPError;

import java.util.concurrent.atomic.AtomicBoolean;

public class CarrierLoginRepository extends BaseRepository {

    /**
     * Memory only: starts false in every process. cacheLoginAvailable does not change it; callers
     * restoring a cached session can use setLoggedIn.
     */
    private boolean loggedIn = false;

    private static CarrierLoginRepository instance;

    private CarrierLoginDataSource dataSource;
    /**
     * Prevents repeated redirects when several failures call gotoLoginPage. Only a successful
     * login resets it.
     */
    private AtomicBoolean mGotoLogin = new AtomicBoolean(false);

    // private constructor : singleton access
    private CarrierLoginRepository(CarrierLoginDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The first call builds a default data source. Once an instance exists, any data source passed
     * to the other overload is ignored.
     */
    public static CarrierLoginRepository getInstance() {

        if (instance != null) {
            return instance;
        }

        return getInstance(new CarrierLoginDataSource());

    }

    public static CarrierLoginRepository getInstance(CarrierLoginDataSource dataSource) {

        if (instance == null) {
            instance = new CarrierLoginRepository(dataSource);
        }

        return instance;

    }

    private void setLoggedInAuthorization(ArgAuthorization authorization) {

        // All three checks must pass. An empty user name or token leaves the flag as it was rather
        // than setting it to false.
        if (authorization != null && !TextUtils.isEmpty(authorization.getUserName()) && !TextUtils.isEmpty(authorization.getAccessToken())) {
            loggedIn = true;
        }

    }

    /**
     * Returns null when nothing is stored, whereas getAccountName returns "".
     */
    public String getLoggedInUserName() {
        return SPUtil.newInstance(MainApplication.getAppContext(), "LOGIN_USER_CONFIG").getString("LOGIN_USER_NAME", null);
    }

    /**
     * login模块是否登录，记录登录状态
     * @return
     */
    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean login) {
        this.loggedIn = login;
    }

    /**
     * 是否有缓存，
     * @return
     */
    public boolean cacheLoginAvailable() {
        // More than a check: loadLoggedInAuthorization also starts a background token refresh, and
        // if that refresh fails it redirects to the login page.
        return dataSource.loadLoggedInAuthorization() != null;
    }

    /**
     * 登录流程 验证账号密码登录
     * @param account
     * @param password
     * @param listener
     */
    public void login(String account, String password, OnRepositoryListener<LoggedInUser> listener) {

        login(account, password, null, listener);

    }

    /**
     * 登录流程 验证码登录
     * @param account
     * @param password
     * @param verificationCode
     * @param listener
     */
    public void login(String account, String password, String verificationCode, OnRepositoryListener<LoggedInUser> listener) {

        // The lambda implements LoginListener. On success the flag is set and the redirect guard
        // is re-armed before the listener is notified.
        dataSource.login(account, password, verificationCode, (result, authorization) -> {
            if (result instanceof CarrierResult.Success) {
                setLoggedInAuthorization(authorization);
                mGotoLogin.set(false);
                if (listener != null) {
                    listener.onSuccess(((CarrierResult.Success<LoggedInUser>) result).getData());
                }
            } else if (listener != null) {

                // Defaults reported when the failure does not carry an ArgHTTPError, or when the
                // result is neither Success nor Failure.
                int code = -1;
                String errorMsg = null;

                if (result instanceof CarrierResult.Failure) {

                    Object err = ((CarrierResult.Failure) result).getError();
                    if (err instanceof ArgHTTPError) {
                        code = ((ArgHTTPError) err).getErrorCode();
                        errorMsg = ((ArgHTTPError) err).getErrorMsg();
                    }

                }

                listener.onFailure(code, errorMsg);

            }
        });

    }

    public void fetchCode(String phoneNumber, int zone, OnRepositoryListener<CarrierActionResultModel> listener) {

        // Results that are neither Success nor Failure are reported as onFailure(-1, null), the
        // same as in verificationCode below.
        dataSource.fetchCode(phoneNumber, zone, result -> {
            if (result instanceof CarrierResult.Success) {
                if (listener != null) {
                    listener.onSuccess(CarrierActionResultModel.ofSuccessful());
                }
            } else if (result instanceof CarrierResult.Failure) {
                if (listener != null) {
                    ArgHTTPError error = (ArgHTTPError) ((CarrierResult.Failure) result).getError();
                    listener.onFailure(error.getErrorCode(), error.getErrorMsg());
                }
            } else if (listener != null) {
                listener.onFailure(-1, null);
            }
        });

    }

    public void verificationCode(String phoneNumber, String code, OnRepositoryListener<CarrierActionResultModel> listener) {

        dataSource.verificationCode(phoneNumber, code, result -> {
            if (result instanceof CarrierResult.Success) {
                if (listener != null) {
                    listener.onSuccess(CarrierActionResultModel.ofSuccessful());
                }
            } else if (result instanceof CarrierResult.Failure) {
                if (listener != null) {
                    ArgHTTPError error = ((ArgHTTPError) ((CarrierResult.Failure) result).getError());
                    listener.onFailure(error.getErrorCode(), error.getErrorMsg());
                }
            } else if (listener != null) {
                listener.onFailure(-1, null);
            }
        });

    }

    /**
     * 注销流程，本地数据已销毁
     * @param listener
     */
    public void logout(OnRepositoryListener<CarrierActionResultModel> listener) {

        // The data source always reports Success, so the flag is cleared. mGotoLogin is not reset
        // here, only by a successful login.
        dataSource.logout(result -> {
            if (result instanceof CarrierResult.Success) {
                loggedIn = false;
                if (listener != null) {
                    listener.onSuccess(CarrierActionResultModel.ofSuccessful());
                }
            } else if (listener != null) {
                listener.onFailure(-1, null);
            }
        });

    }

    /**
     * Overwrites the encrypted stored authorization; a null authorization is ignored.
     */
    public void refreshLoggedInAuthorization(ArgAuthorization authorization) {
        dataSource.saveLoggedInAuthorization(authorization);
    }

    /**
     * 跳转登录页：退出界面并销毁用户数据，打开登录界面
     */
    public void gotoLoginPage() {

        if (mGotoLogin.get()) {
            return;
        }

        // Set before any work starts, so a call that arrives while this one runs returns at the
        // guard above.
        mGotoLogin.set(true);

        // A null listener is allowed; this clears local user data and the flag before the login
        // screen opens.
        logout(null);

        Activity activity  = ActivityUtils.getTopActivity();

        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getSupportFragmentManager();
        }

        // Started from the application context, which requires FLAG_ACTIVITY_NEW_TASK.
        // FLAG_ACTIVITY_CLEAR_TASK removes the existing task's activities, so Back cannot return
        // to logged-in screens.
        MainApplication.getAppContext().startActivity(CarrierLoginActivity.buildStartIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        CarrierPushManager.getInstance().unregisterDeviceListener();

    }

    /**
     * Reads the same stored user name through the supplied Application, defaulting to "".
     */
    public String getAccountName(Application application) {
        return SPUtil.newInstance(application, "LOGIN_USER_CONFIG").getString("LOGIN_USER_NAME", "");
    }

    public void setUserLanguage(OnRepositoryListener<Object> listener) {
        dataSource.setUserLanguage(listener);
    }

    public String getLoggedInPassword() {
        return "";
    }

    /**
     * Implemented by the repository; authorization is null on failure.
     */
    public interface LoginListener {
        void onLoginComplete(CarrierResult<LoggedInUser> result, ArgAuthorization authorization);
    }

    public interface CodeListener {
        void onCodeComplete(CarrierResult<String> result);
    }

    public interface LogoutListener {
        void onLogoutComplete(CarrierResult<String> result);
    }

}
