/*
 * Runs the email reset flow. One call asks the user service to send an authorization code to an
 * address, and a second submits that code with the new password. Each call builds a string map of
 * form fields, gets an Observable for a fixed path from the user service client, subscribes on the
 * io scheduler, and forwards the observer's success or failure to the caller's callback. No state
 * is kept between the two calls, so the caller must carry the code from the first to the second.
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

public class ArgEmailResetPasswordProvider extends ArgBaseResetPasswordProvider {

    @Override
    public void fetchEmailAuthCode(String email, final ArgHttpCallback<Boolean> argHttpCallback) {
        // The base method has an empty body, so this call adds nothing to the request.
        super.fetchEmailAuthCode(email, argHttpCallback);
        ArgHTTPClient client = ArgHTTPClient.userServiceClient();
        Map<String, String> domain = new HashMap<>();
        domain.put("email", email);
        Observable<BaseResponse<Boolean>> observable = client.sServerInstance.fetchEmailAuthCode(
                "/api/oem_app/user/email/get_registe_auth_code", domain);

        // Subscribing on the io scheduler runs the request off the calling thread, so the method
        // returns before any callback fires.
        observable.subscribeOn(Schedulers.io())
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
    public void emailPasswordReset(String email, String password, String authCode, final ArgHttpCallback<String> argHttpCallback) {
        super.emailPasswordReset(email, password, authCode, argHttpCallback);
        ArgHTTPClient client = ArgHTTPClient.userServiceClient();
        Map<String, String> domain = new HashMap<>();
        // These three keys are the request's only fields, and they differ from the phone flow's
        // keys (mobile, authCode, password).
        domain.put("email", email);
        domain.put("newPassword", password);
        domain.put("code", authCode);
        Observable<BaseResponse<String>> observable = client.sServerInstance.emailPasswordReset(
                "/api/oem_app/user/email/change_password", domain);

        observable.subscribeOn(Schedulers.io())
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
