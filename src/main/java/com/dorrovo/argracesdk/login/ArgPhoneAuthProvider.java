/*
 * Phone-number and password login: the constructor builds the request map once, and authenticate
 * posts it to the login endpoint on the io scheduler. On success the authorization is stored in
 * loginManager.sessionManager and then passed to the callback; errors are passed on unchanged.
 * signOut and deleteAccount only call the base implementation.
 */
package com.dorrovo.argracesdk.login;

import android.text.TextUtils;

import com.dorrovo.argracesdk.ArgLoginManager;
import com.dorrovo.argracesdk.network.ArgHTTPClient;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.BaseObserver;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ArgPhoneAuthProvider extends ArgBaseAuthProvider {
    /**
     * Public and mutable; authenticate sends its contents as they are at call time.
     */
    public Map<String, String> params;

    /**
     * 手机号登录
     * @param phoneNum
     * @param password
     * @param smsToken
     */
    public ArgPhoneAuthProvider(String phoneNum, String password, String smsToken) {
        super();
        params = new HashMap<>();
        params.put("mobile", phoneNum);
        params.put("password", password);
        // The "sms" key is sent only for a non-empty token, so a null or empty smsToken produces a
        // request with just mobile and password.
        if (!TextUtils.isEmpty(smsToken)) {
            params.put("sms", smsToken);
        }
    }

    @Override
    public void authenticate(ArgLoginManager loginManager, ArgHttpCallback<ArgAuthorization> argHttpCallback) {
        super.authenticate(loginManager, argHttpCallback);
        // The same endpoint serves the code login in ArgPhoneCodeAuthProvider; here the map
        // carries a password instead of "authCode".
        ArgHTTPClient
                .userServiceClient()
                .sServerInstance
                .login("/api/oem_app/user/login", params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ArgAuthorization>() {
                    // The session manager is configured before the success callback, so the login
                    // is recorded when the caller is notified.
                    @Override
                    public void onSuccess(ArgAuthorization argAuthorization) {
                        //cache the session for current life-stage
                        loginManager.sessionManager.configAuthorization(argAuthorization);
                        //刷新login成功
                        argHttpCallback.argHttpSuccessCallback(argAuthorization);
                    }

                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }

    @Override
    public void deleteAccount(ArgHttpCallback<Object> argHttpCallback) {
        super.deleteAccount(argHttpCallback);
    }

    @Override
    public void signOut(ArgHttpCallback<Object> argHttpCallback) {
        super.signOut(argHttpCallback);
    }

}
