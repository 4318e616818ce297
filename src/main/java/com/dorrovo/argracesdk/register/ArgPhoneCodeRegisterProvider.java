/*
 * Reuses the phone registration flow but fetches the code from a different endpoint. Only
 * fetchRegisterCode is overridden, so registerNewer and the empty email methods come unchanged
 * from ArgPhoneRegisterProvider.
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
 * 手机验证码登录/注册: the code is the one of the code login (type 1); registering works as for
 * ArgPhoneRegisterProvider.
 */
public class ArgPhoneCodeRegisterProvider extends ArgPhoneRegisterProvider {

    @Override
    public void fetchRegisterCode(String mobile, ArgHttpCallback<Object> argHttpCallback) {
        // A null callback skips the request entirely.
        if (argHttpCallback == null) return;

        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // Unlike the parent's request, this one adds a type field and goes to GET_AUTH_CODE rather
        // than USER_GET_REGISTER_AUTH_CODE. A code fetched here is then passed to the inherited
        // registerNewer.
        params.put("type", "1");
        ArgHTTPClient.userServiceClient().sServerInstance
                .registerAuthCode(ServerUrl.GET_AUTH_CODE, params)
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
}
