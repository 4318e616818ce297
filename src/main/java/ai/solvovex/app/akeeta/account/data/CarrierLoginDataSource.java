/*
 * Wraps the login SDK for account login, logout, phone verification codes and restoring a cached
 * session. login picks an auth provider and, on success, binds the push account, starts the
 * web-socket push, saves the user name in the "LOGIN_USER_CONFIG" preferences and saves the
 * authorization as encrypted JSON under "STORAGE_LOGIN_USER". It then reports a CarrierResult
 * through CarrierRepository's LoginListener. loadLoggedInAuthorization reads that encrypted entry
 * back and re-authenticates it in the background, and logout deletes it along with the preference
 * files. Every result arrives asynchronously through the listener interfaces declared in
 * CarrierLoginRepository.
 */
package ai.solvovex.app.akeeta.account.data;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.account.data.model.LoggedInUser;
import ai.solvovex.app.akeeta.data.BaseDataSource;
import ai.solvovex.app.akeeta.utils.RegexUtil;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dorrovo.argracesdk.ArgLoginManager;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.ArgStorage;
import com.dorrovo.argracesdk.common.ArgCommonManager;
import com.dorrovo.argracesdk.login.ArgAuthorization;
import com.dorrovo.argracesdk.login.ArgCacheProvider;
import com.dorrovo.argracesdk.login.ArgEmailAuthProvider;
import com.dorrovo.argracesdk.login.ArgPhoneAuthProvider;
import com.dorrovo.argracesdk.login.ArgPhoneCodeAuthProvider;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;

import java.util.HashMap;
import java.util.Map;

public class CarrierLoginDataSource extends BaseDataSource {

    private static final String TAG = CarrierLoginDataSource.class.getSimpleName();

    /**
     * Password login with no code: passing a null verificationCode makes the overload below choose
     * between the email provider and the phone-password provider.
     */
    public void login(String account, String password, CarrierLoginRepository.LoginListener listener) {

        login(account, password, null, listener);

    }

    public void login(String account, String password, String verificationCode, CarrierLoginRepository.LoginListener listener) {

        // Created before the SDK call so that both callbacks can fill in the same object: the
        // access token on success, the error on failure.
        LoggedInUser model = new LoggedInUser(account, password);

        try {

            // Provider choice: a non-empty verificationCode wins, so an account of digits with
            // code "1234" uses the phone-code provider and the password is ignored. With no code,
            // an account that RegexUtil.isEmail accepts goes to email auth, and anything else goes
            // to phone-password auth with an empty third argument.
            ArgLoginManager.initialize().login(!TextUtils.isEmpty(verificationCode) ? new ArgPhoneCodeAuthProvider(account, verificationCode) : (RegexUtil.isEmail(account) ? new ArgEmailAuthProvider(account, password) : new ArgPhoneAuthProvider(account, password, "")), new ArgHttpCallback<ArgAuthorization>() {

                @Override
                public void argHttpSuccessCallback(ArgAuthorization authorization) {

                    // The user name comes from the SDK session's current authorization, not from
                    // the authorization argument of this callback.
                    String username= ArgSessionManager.sharedInstance().getAuthorization().getUserName();
                    // The bind result is only logged, so a failed bind does not stop the login
                    // from completing below.
                    MainApplication.getMainApplication().bindAccount(username, new ArgHttpCallback<String>() {
                        @Override
                        public void argHttpSuccessCallback(String data) {
                            Log.d("bindAccount==", " success");
                        }

                        @Override
                        public void argHttpFailureCallbak(ArgHTTPError error) {
                            Log.d("bindAccount==", " fail");
                        }
                    });
                    MainApplication.getMainApplication().initWebSocketPush();

                    // The token is copied only when the SDK returns an authorization.
                    // saveLoggedInAuthorization also ignores null, so in that case only the user
                    // name is persisted.
                    if (authorization != null) {
                        model.setupAccessToken(authorization.getAccessToken());
                    }
                    saveLoggedInUser(model);
                    saveLoggedInAuthorization(authorization);

                    // The listener is optional. The raw authorization is passed along so that the
                    // repository can decide whether to set its logged-in flag.
                    if (listener != null) {
                        listener.onLoginComplete(new CarrierResult.Success<>(model), authorization);
                    }

                }

                @Override
                public void argHttpFailureCallbak(ArgHTTPError error) {

                    // The model keeps the error, but the failure result carries the error itself
                    // and a null authorization.
                    model.setupError(error);
                    if (listener != null) {
                        listener.onLoginComplete(new CarrierResult.Failure<>(error), null);
                    }

                }

            });

        } catch (Exception e) {
            // If building the provider or starting the call throws, the exception is only logged
            // and the listener is never called.
            Log.d(TAG, e.getLocalizedMessage());
        }

    }

    /**
     * Steps run in this order: disconnect the socket, unbind the push account, then wipe the
     * "LOGIN_USER_CONFIG", "HOME_CONFIG" and "sp_name_message_count" preferences and the encrypted
     * authorization entry.
     */
    public void logout(CarrierLoginRepository.LogoutListener listener) {

        try {

            MainApplication.getMainApplication().disconnectWebSocket();
            MainApplication.getMainApplication().unbindAccount(null);

            getSpUtil().clear();
            new SPUtil(MainApplication.getAppContext(), "HOME_CONFIG").clear();
            new SPUtil(MainApplication.getAppContext(), "sp_name_message_count").clear();
            new ArgStorage().deleteEncryptData("STORAGE_LOGIN_USER");

        } catch (Exception e) {
            Log.d(TAG, e.getLocalizedMessage());
        }

        // Runs after the try block, so the listener is told Success even if one of the cleanup
        // steps threw. The repository's logout therefore always sees Success.
        if (listener != null) {
            listener.onLogoutComplete(new CarrierResult.Success<>(""));
        }
    }

    public void fetchCode(String phoneNumber, int zone, CarrierLoginRepository.CodeListener listener) {

        // The provider is built with an empty code because this call only requests one. The
        // listener is invoked without a null check, so callers must supply one.
        new ArgPhoneCodeAuthProvider(phoneNumber, "").fetchCode(phoneNumber, zone, new ArgHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object data) {
                listener.onCodeComplete(new CarrierResult.Success<>(""));
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                listener.onCodeComplete(new CarrierResult.Failure<>(error));
            }
        });

    }

    /**
     * Takes (phoneNumber, code), the reverse of CarrierCommonProvider.verificationCode's (code,
     * phoneNumber). On success the listener receives an empty-string result.
     */
    public void verificationCode(String phoneNumber, String code, CarrierLoginRepository.CodeListener listener) {

        new ArgPhoneCodeAuthProvider(phoneNumber, code).verificationCode(phoneNumber, code, new ArgHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object data) {
                listener.onCodeComplete(new CarrierResult.Success<>(""));
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                listener.onCodeComplete(new CarrierResult.Failure<>(error));
            }
        });

    }

    /**
     * Each call returns a new SPUtil over the same "LOGIN_USER_CONFIG" file that
     * CarrierLoginRepository reads in getLoggedInUserName and getAccountName.
     */
    private SPUtil getSpUtil() {
        return SPUtil.newInstance(MainApplication.getAppContext(), "LOGIN_USER_CONFIG");
    }

    /**
     * Only the user name is written; the password held in the model is never persisted here.
     */
    private void saveLoggedInUser(LoggedInUser user) {
        if (user != null) {
            Map<String, Object> values = new HashMap<>();
            values.put("LOGIN_USER_NAME", user.getUserName());
            getSpUtil().saveMapApply(values);
        }
    }

    /**
     * Public so that CarrierLoginRepository.refreshLoggedInAuthorization can overwrite the stored
     * entry. A null authorization is ignored, which leaves the previous entry in place.
     */
    public void saveLoggedInAuthorization(ArgAuthorization authorization) {

        if (authorization == null) {
            return;
        }

        try {
            new ArgStorage().saveEncryptData("STORAGE_LOGIN_USER", new Gson().toJson(authorization));
        } catch (Exception e) {
            Log.d(TAG, e.getLocalizedMessage());
        }

    }

    /**
     * 判断缓存中是否有数据，如果有，刷新token并返回数据。处理缓存+token问题
     * @return
     */
    public ArgAuthorization loadLoggedInAuthorization() {

        // The decoded cached authorization is returned at once, before the refresh below
        // completes. A refreshed token only reaches storage later, in the success callback.
        ArgAuthorization authorization = null;

        try {

            ArgStorage argStorage = new ArgStorage();
            String decrytOldUserDataString = argStorage.getDecrytData("STORAGE_LOGIN_USER");
            // A missing or empty entry returns null, which makes
            // CarrierLoginRepository.cacheLoginAvailable false.
            if (TextUtils.isEmpty(decrytOldUserDataString)) {
                return null;
            }

            authorization = new Gson().fromJson(decrytOldUserDataString, ArgAuthorization.class);
            if (authorization == null) {
                return authorization;
            }

            // Re-authenticates with the cached authorization. On success it repeats login's push
            // binding and socket start, then replaces the stored entry with the authorization the
            // callback supplies.
            new ArgCacheProvider(authorization).authenticate(ArgLoginManager.initialize(), new ArgHttpCallback<ArgAuthorization>() {
                @Override
                public void argHttpSuccessCallback(ArgAuthorization authorization) {

                    String username= ArgSessionManager.sharedInstance().getAuthorization().getUserName();
                    MainApplication.getMainApplication().bindAccount(username, new ArgHttpCallback<String>() {
                        @Override
                        public void argHttpSuccessCallback(String data) {
                            Log.d("bindAccount==", " success");
                        }

                        @Override
                        public void argHttpFailureCallbak(ArgHTTPError error) {
                            Log.d("bindAccount==", " fail");
                        }
                    });
                    MainApplication.getMainApplication().initWebSocketPush();

                    Gson gson = new Gson();
                    String newLoginUserData = gson.toJson(authorization);
                    argStorage.saveEncryptData("STORAGE_LOGIN_USER", newLoginUserData);

                }

                @Override
                public void argHttpFailureCallbak(ArgHTTPError error) {
                    String errMsg = error != null ? error.getErrorMsg() : "unknown";
                    Log.d(CarrierLoginDataSource.TAG,"ArgCacheProvider authenticate failed: " + errMsg);
                    // A failed refresh sends the user to the login page. That path runs logout,
                    // which deletes the cached entry.
                    CarrierLoginRepository.getInstance().gotoLoginPage();
                }
            });

        } catch (Exception e) {
            // If JSON parsing throws, authorization is still null and null is returned. If
            // authenticate throws, the already-parsed authorization is returned.
            Log.d(TAG, e.getLocalizedMessage());
        }

        return authorization;

    }

    /**
     * Both callbacks call onSuccess; on failure the ArgHTTPError is passed as the data, so callers
     * must check its type.
     */
    public void setUserLanguage(OnRepositoryListener<Object> listener) {

        new ArgCommonManager().setUserLanguage(new InnerArgHttpCallback<Object>(listener) {
            @Override
            public void argHttpSuccessCallback(Object data) {
                listener.onSuccess(data);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                listener.onSuccess(error);
            }
        });

    }

}
