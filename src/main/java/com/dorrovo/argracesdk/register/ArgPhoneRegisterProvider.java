/*
 * Phone registration in two calls. fetchRegisterCode posts the mobile number for a code, and
 * registerNewer posts the number, that code and the password. Each builds a fresh form map,
 * subscribes on the io scheduler and forwards the success value or ArgHTTPError to the caller's
 * callback. The two email methods are empty, so on this provider they never invoke their callback.
 * A subclass can override fetchRegisterCode alone to change where the code comes from.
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
 * 手机号注册: an SMS code for the number, then the number, code and password.
 */
public class ArgPhoneRegisterProvider implements ArgRegisterProvider {

    @Override
    public void fetchRegisterCode(String mobile, ArgHttpCallback<Object> argHttpCallback) {
        // Null callback: returns before any network call is made.
        if (argHttpCallback == null) return;

        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        ArgHTTPClient.userServiceClient().sServerInstance
                .registerAuthCode(ServerUrl.USER_GET_REGISTER_AUTH_CODE, params)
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
    public void registerNewer(String authCode, String mobile, String password, ArgHttpCallback<Object> argHttpCallback) {
        if (argHttpCallback == null) return;

        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The code goes under the key authCode here, whereas the email flow sends it as code.
        params.put("authCode", authCode);
        params.put("password", password);
        // Success delivers the server's String result, unlike the Boolean delivered by the code
        // request.
        ArgHTTPClient.userServiceClient().sServerInstance
                .userRegister(ServerUrl.USER_REGISTER, params)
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

    /**
     * Not a phone flow: does nothing.
     */
    @Override
    public void fetchEmailRegisterAuthCode(String email, ArgHttpCallback<Object> argHttpCallback) {
    }

    /**
     * Not a phone flow: does nothing.
     */
    @Override
    public void confirmAccount(String email, String nickName, String password, String authCode, ArgHttpCallback<Object> argHttpCallback) {
    }
}
