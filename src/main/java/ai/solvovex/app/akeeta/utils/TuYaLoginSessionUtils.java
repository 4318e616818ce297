package ai.solvovex.app.akeeta.utils;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.networksdk.protocol.MD5Utils;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import com.dorrovo.argracesdk.login.ArgAuthorization;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

/**
 * Signs the vendor account into the Tuya system, as the pairing screens do: the Tuya user is the
 * vendor uid, its password the MD5 of the login name. A Tuya session of another uid is logged out
 * first; a session of this uid is used as it is.
 */
public class TuYaLoginSessionUtils {

    public static void loginTuyaSystem(ArgAuthorization authorization, OnRepositoryListener<User> listener) {
        if (TuyaHomeSdk.getUserInstance().isLogin()) {
            User user = TuyaHomeSdk.getUserInstance().getUser();
            // The uids match, so the existing session is reused without a login call.
            if (user != null && user.getUid().equals(authorization.getUid())) {
                listener.onSuccess(user);
                return;
            }
            // Another uid's session must end before logging in as this one.
            TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
                @Override
                public void onSuccess() {
                    login(authorization, listener);
                }

                @Override
                public void onError(String code, String error) {
                    // Tuya's error code is text, so every failure reports -1 with Tuya's message.
                    listener.onFailure(-1, error);
                }
            });
            // The login continues inside the logout callback. Returning here prevents a second
            // login.
            return;
        }
        login(authorization, listener);
    }

    private static void login(ArgAuthorization authorization, OnRepositoryListener<User> listener) {
        // The password is derived from the stored login name, so the same name must be stored
        // whenever this uid signs in.
        String userName = SPUtil.newInstance(MainApplication.getAppContext(), "LOGIN_USER_CONFIG").getString("LOGIN_USER_NAME");
        TuyaHomeSdk.getUserInstance().loginOrRegisterWithUid("86", authorization.getUid(), MD5Utils.encrypt32Low(userName), new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                listener.onSuccess(user);
            }

            @Override
            public void onError(String code, String error) {
                // As with logout, the failure code is always -1.
                listener.onFailure(-1, error);
            }
        });
    }
}
