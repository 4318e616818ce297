/*
 * Maps the generic register calls onto the email flow: fetchRegisterCode delegates to
 * fetchEmailRegisterAuthCode, and registerNewer delegates to confirmAccount. Each of those builds
 * a fresh form map, posts it through the shared user-service client subscribed on the io
 * scheduler, and forwards the success value or the ArgHTTPError to the callback. Calls are meant
 * to run in order: fetch the code first, then confirm with it.
 */
package com.dorrovo.argracesdk.register;

import com.dorrovo.argracesdk.network.ArgHTTPClient;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.BaseObserver;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;
import com.dorrovo.argracesdk.network.service.ServerUrl;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 邮箱注册: a code mailed to the address, then the address, a nickname, the password and the
 * code.
 */
public class ArgEmailRegisterProvider implements ArgRegisterProvider {

    @Override
    public void fetchRegisterCode(String email, ArgHttpCallback<Object> argHttpCallback) {
        fetchEmailRegisterAuthCode(email, argHttpCallback);
    }

    @Override
    public void registerNewer(String authCode, String email, String password, ArgHttpCallback<Object> argHttpCallback) {
        // registerNewer has no nickname argument, so the email is sent both as the address and as
        // the nickName field.
        confirmAccount(email, email, password, authCode, argHttpCallback);
    }

    @Override
    public void fetchEmailRegisterAuthCode(String email, ArgHttpCallback<Object> argHttpCallback) {
        // With no callback the request is not sent at all, since nothing could receive its result.
        if (argHttpCallback == null) return;

        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        // Subscription happens on the io scheduler and no observeOn follows, so the callback may
        // run off the caller's thread and must switch threads itself before touching UI.
        ArgHTTPClient.userServiceClient().sServerInstance
                .fetchEmailAuthCode(ServerUrl.AUTH_CODE_REGISTER_EMAIL, params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        argHttpCallback.argHttpSuccessCallback(result);
                    }

                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }

    @Override
    public void confirmAccount(String email, String nickName, String password, String authCode, ArgHttpCallback<Object> argHttpCallback) {
        // Same early return: a null callback means no request is made.
        if (argHttpCallback == null) return;

        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("nickName", nickName);
        params.put("password", password);
        params.put("code", authCode);
        ArgHTTPClient.userServiceClient().sServerInstance
                .userEmailRegister(ServerUrl.REGISTER_EMAIL, params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        argHttpCallback.argHttpSuccessCallback(result);
                    }

                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }
}
