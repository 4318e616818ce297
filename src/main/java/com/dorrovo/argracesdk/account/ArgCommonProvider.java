/*
 * Declares a two-step contract for an account: request a code, then check it, with results
 * delivered through callbacks.
 */
package com.dorrovo.argracesdk.account;

import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;

public interface ArgCommonProvider {

    void fetchCode(String account, int sent, ArgHttpCallback<Object> callback);

    void verificationCode(String account, String code, ArgHttpCallback<Object> callback);

}
