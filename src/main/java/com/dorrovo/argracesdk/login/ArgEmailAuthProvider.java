/*
 * Email and password login: the constructor fixes the request parameters, and authenticate posts
 * them to the email login endpoint on the io scheduler. On success the returned authorization is
 * stored in loginManager.sessionManager and then passed to the callback; errors go to the callback
 * unchanged.
 */
package com.dorrovo.argracesdk.login;

import com.dorrovo.argracesdk.ArgLoginManager;
import com.dorrovo.argracesdk.network.ArgHTTPClient;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.BaseObserver;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * ArgEmailAuthProvider 邮箱登录
 */
public class ArgEmailAuthProvider extends ArgBaseAuthProvider {
    /**
     * Public and mutable, so authenticate sends whatever the map holds when it is called, not just
     * the constructor values.
     */
    public Map<String, String> params;

    /**
     * 邮箱登录
     *
     * @param email
     * @param password
     */
    public ArgEmailAuthProvider(String email, String password) {
        params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
    }

    @Override
    public void authenticate(ArgLoginManager loginManager, ArgHttpCallback<ArgAuthorization> argHttpCallback) {
        super.authenticate(loginManager, argHttpCallback);
        // The request is sent on every call; a repeated call sends a second login.
        ArgHTTPClient
                .userServiceClient()
                .sServerInstance
                .emailLogin("/api/oem_app/user/email/login", params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ArgAuthorization>() {
                    // The authorization is stored in the session manager before the callback, so
                    // the session is in place when the caller is notified.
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
}
