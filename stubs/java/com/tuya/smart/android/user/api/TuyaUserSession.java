// Stand-in for the Tuya home SDK's user API (what TuyaHomeSdk.getUserInstance() returns). The Tuya cloud
// can't be had: accounts registered by uid are kept in this process, and the signed-in user is this
// process's session. Callbacks come on the main thread, after the call returns, as the SDK's do.
package com.tuya.smart.android.user.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tuya.smart.android.user.bean.User;

import java.util.HashMap;
import java.util.Map;

public class TuyaUserSession {
    private final Map<String, String> passwords = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private User user;

    public synchronized boolean isLogin() {
        return user != null;
    }

    public synchronized User getUser() {
        return user;
    }

    /**
     * Signs in the account with this uid, registering it with this password on first use.
     */
    public void loginOrRegisterWithUid(final String countryCode, final String uid, final String passwd, final ILoginCallback callback) {
        final User signedIn;
        final String errorCode;
        synchronized (this) {
            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(passwd)) {
                signedIn = null;
                errorCode = "PARAM_ERROR";
            } else if (passwords.containsKey(uid) && !passwords.get(uid).equals(passwd)) {
                signedIn = null;
                errorCode = "USER_PASSWD_WRONG";
            } else {
                passwords.put(uid, passwd);
                user = new User(uid, countryCode);
                signedIn = user;
                errorCode = null;
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (signedIn != null) {
                    callback.onSuccess(signedIn);
                } else {
                    callback.onError(errorCode, "PARAM_ERROR".equals(errorCode) ? "uid or password is empty" : "wrong password for " + uid);
                }
            }
        });
    }

    public void logout(final ILogoutCallback callback) {
        final boolean wasSignedIn;
        synchronized (this) {
            wasSignedIn = user != null;
            user = null;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (wasSignedIn) {
                    callback.onSuccess();
                } else {
                    callback.onError("USER_NOT_LOGIN", "no user is signed in");
                }
            }
        });
    }
}
