/*
 * Stateless front for password reset by phone or email: every method hands its arguments to the
 * caller-supplied provider. Code requests answer with a Boolean, the reset calls with a String.
 */
package com.dorrovo.argracesdk;

import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;
import com.dorrovo.argracesdk.resetpassword.ArgResetPasswordProvider;

public class ArgResetPasswordManager {

    public void fetchResetCode(String account, ArgResetPasswordProvider resetPasswordProvider, ArgHttpCallback<Boolean> httpCallback) {
        resetPasswordProvider.fetchResetCode(account, httpCallback);
    }

    public void passwordReset(String account, String code, String newPassword, ArgResetPasswordProvider resetPasswordProvider, ArgHttpCallback<String> httpCallback) {
        resetPasswordProvider.passwordReset(account, code, newPassword, httpCallback);
    }

    /**
     * Maps to the provider's fetchEmailAuthCode, passing the account string as is.
     */
    public void fetchEmailCode(String account, ArgResetPasswordProvider resetPasswordProvider, ArgHttpCallback<Boolean> httpCallback) {
        resetPasswordProvider.fetchEmailAuthCode(account, httpCallback);
    }

    /**
     * Same parameters as passwordReset but routed to the provider's email variant.
     */
    public void emailPasswordReset(String account, String code, String newPassword, ArgResetPasswordProvider resetPasswordProvider, ArgHttpCallback<String> httpCallback) {
        resetPasswordProvider.emailPasswordReset(account, code, newPassword, httpCallback);
    }
}
