/*
 * Runs the phone reset flow against the user service. One call requests a code for a mobile
 * number, and a second sends the number, code and new password. Both return without sending
 * anything when the callback is null. Otherwise they subscribe on the io scheduler and hand the
 * observer's result or error to the callback. The old-to-new password change is not handled here
 * and falls through to the empty base method.
 */
package com.dorrovo.argracesdk.resetpassword;

import com.dorrovo.argracesdk.network.ArgHTTPClient;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.BaseObserver;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;
import com.dorrovo.argracesdk.network.entity.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ArgPhoneResetPasswordProvider extends ArgBaseResetPasswordProvider {

    @Override
    public void fetchResetCode(String phoneNumebr, final ArgHttpCallback<Boolean> argHttpCallback) {
        // With no callback there is nowhere to report a result, so the method returns before
        // building or sending the request.
        if (argHttpCallback == null) {
            return;
        }
        final Map<String, String> domain = new HashMap<>();
        domain.put("mobile", phoneNumebr);
        Observable<BaseResponse<Boolean>> observable = ArgHTTPClient.userServiceClient().sServerInstance.resetPwdCode(
                "/api/v1/auth/user/get_modify_user_code", domain);

        observable.subscribeOn(Schedulers.io()).
                subscribe(new BaseObserver<Boolean>() {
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
    public void passwordReset(String phoneNumebr, String password, String authCode, final ArgHttpCallback<String> argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        final Map<String, String> domain = new HashMap<>();
        // Keep these keys specific to this endpoint; the email flow sends code and newPassword
        // instead of authCode and password.
        domain.put("mobile", phoneNumebr);
        domain.put("authCode", authCode);
        domain.put("password", password);
        Observable<BaseResponse<String>> observable = ArgHTTPClient.userServiceClient().sServerInstance.resetPwd(
                "/api/v1/auth/user/modify_user_info", domain);

        // The request runs on the io scheduler and this method returns at once, so success or
        // failure reaches the callback later.
        observable.subscribeOn(Schedulers.io()).
                subscribe(new BaseObserver<String>() {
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

    @Override
    public void passwordReset(String originPwd, String newPwd, ArgHttpCallback<Object> argHttpCallback) {
        // Delegates to the empty base method, so this overload sends nothing and never calls its
        // callback.
        super.passwordReset(originPwd, newPwd, argHttpCallback);
    }
}
