/*
 * Phone login with a one-time code: the phone and code are fixed at construction. fetchCode asks
 * for a code for any given number, verificationCode checks a code against the stored phone, and
 * authenticate checks the stored code and then logs in as a single chain. On a successful login
 * the authorization is stored in loginManager.sessionManager before the callback is called.
 */
package com.dorrovo.argracesdk.login;

import com.dorrovo.argracesdk.ArgLoginManager;
import com.dorrovo.argracesdk.network.ArgHTTPClient;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.BaseObserver;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;
import com.dorrovo.argracesdk.network.entity.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过验证码登录
 */
public class ArgPhoneCodeAuthProvider extends ArgBaseAuthProvider {
    /**
     * Sent as "mobile" by both authenticate and verificationCode; code is used only by
     * authenticate.
     */
    private final String phone;
    private final String code;

    public ArgPhoneCodeAuthProvider(String phoneNum, String authCode) {
        super();
        phone = phoneNum;
        code = authCode;
    }

    /**
     * Ignores the stored phone: argBeanId is sent as "mobile" and bType as its decimal string
     * under "type", for example 2 becomes "2". A null callback returns before any request, and the
     * server's Boolean result is passed on as an Object.
     */
    @Override
    public void fetchCode(String argBeanId, int bType, ArgHttpCallback<Object> argHttpCallback) {
        super.fetchCode(argBeanId, bType, argHttpCallback);
        if (argHttpCallback == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", argBeanId);
        params.put("type", String.valueOf(bType));

        ArgHTTPClient
                .userServiceClient()
                .sServerInstance
                .registerAuthCode("/api/oem_app/user/get_auth_code", params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        argHttpCallback.argHttpSuccessCallback(aBoolean);
                    }

                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }

    @Override
    public void authenticate(ArgLoginManager loginManager, ArgHttpCallback<ArgAuthorization> argHttpCallback) {
        super.authenticate(loginManager, argHttpCallback);
        //判断获取验证码和登录共同依赖网络请求依赖,实现验证码有效后登录
        ArgHTTPClient client = ArgHTTPClient.userServiceClient();

        // This one map (mobile and authCode) is the body of both the check request and the login
        // request.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("authCode", code);
        // The login Observable is only built here; flatMap subscribes to it just when the code
        // check succeeds.
        Observable<BaseResponse<ArgAuthorization>> loginObserable = client.sServerInstance.login("/api/oem_app/user/login", params);

        //检查验证码
        client.sServerInstance
                .registerAuthCode("/api/oem_app/user/check_auth_code", params)
                .flatMap(new Function<BaseResponse<Boolean>, ObservableSource<BaseResponse<ArgAuthorization>>>() {
                    @Override
                    public ObservableSource<BaseResponse<ArgAuthorization>> apply(BaseResponse<Boolean> booleanBaseResponse) throws Exception {
                        // A response code of 200 is the only success; any other code is thrown as
                        // an ArgHTTPError carrying the server's code and errmsg, which ends the
                        // stream so the login request is never subscribed.
                        if (booleanBaseResponse.getCode() == 200) {
                            return loginObserable;
                        } else {
                            throw new ArgHTTPError(booleanBaseResponse.getCode(), booleanBaseResponse.getErrmsg());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ArgAuthorization>() {
                    // On success the authorization is stored in the session manager and then
                    // passed to the callback; a failed check or a failed login both reach
                    // onFailure.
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

    /**
     * 过程中验证验证码
     *
     * @param mobile
     * @param argCode
     * @param argHttpCallback
     */
    @Override
    public void verificationCode(String mobile, String argCode, ArgHttpCallback<Object> argHttpCallback) {
        // The mobile argument is not sent: the request pairs the phone from the constructor with
        // argCode and passes the server's Boolean result to the callback.
        ArgHTTPClient client = ArgHTTPClient.userServiceClient();

        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("authCode", argCode);
        client.sServerInstance
                .registerAuthCode("/api/oem_app/user/check_auth_code", params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        argHttpCallback.argHttpSuccessCallback(aBoolean);
                    }

                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }
}
