/*
 * Supplies empty bodies for every reset-password operation, so a subclass overrides only the phone
 * or email flow it serves. Any method left alone sends no request and never invokes its callback.
 */
package com.dorrovo.argracesdk.resetpassword;

import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;

public class ArgBaseResetPasswordProvider implements ArgResetPasswordProvider {

    @Override
    public void fetchResetCode(String phoneNumebr, ArgHttpCallback<Boolean> argHttpCallback) {}

    @Override
    public void passwordReset(String phoneNumebr, String password, String authCode, ArgHttpCallback<String> argHttpCallback) {}

    @Override
    public void passwordReset(String originPwd, String newPwd, ArgHttpCallback<Object> argHttpCallback) {}

    @Override
    public void fetchEmailAuthCode(String email, ArgHttpCallback<Boolean> argHttpCallback) {}

    @Override
    public void emailPasswordReset(String email, String password, String authCode, ArgHttpCallback<String> argHttpCallback) {}

}
