/*
 * Declares the reset-password operations: a phone code and reset, an old-to-new password change,
 * and an email code and reset. Each reports its outcome through the given callback rather than a
 * return value.
 */
package com.dorrovo.argracesdk.resetpassword;

import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;

public interface ArgResetPasswordProvider {

    void fetchResetCode(String phoneNumebr, ArgHttpCallback<Boolean> argHttpCallback);

    void passwordReset(String phoneNumebr, String password, String authCode, ArgHttpCallback<String> argHttpCallback);

    void passwordReset(String originPwd, String newPwd, ArgHttpCallback<Object> argHttpCallback);

    void fetchEmailAuthCode(String email, ArgHttpCallback<Boolean> argHttpCallback);

    void emailPasswordReset(String email, String password, String authCode, ArgHttpCallback<String> argHttpCallback);
}
