/*
 * Stateless front for sign-up: each method forwards its arguments unchanged to the
 * ArgRegisterProvider the caller passes in, and the provider reports back through the given
 * callback.
 */
package com.dorrovo.argracesdk;

import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;
import com.dorrovo.argracesdk.register.ArgRegisterProvider;

public class ArgRegisterManager {

    public void fetchRegisterCode(String account, ArgRegisterProvider registerProvider, ArgHttpCallback<Object> httpCallback) {
        registerProvider.fetchRegisterCode(account, httpCallback);
    }

    public void registerNewer(String account, String code, String password, ArgRegisterProvider registerProvider, ArgHttpCallback<Object> httpCallback) {
        registerProvider.registerNewer(account, code, password, httpCallback);
    }

    public void fetchEmailRegisterAuthCode(String email, ArgRegisterProvider registerProvider, ArgHttpCallback<Object> httpCallback) {
        registerProvider.fetchEmailRegisterAuthCode(email, httpCallback);
    }

    /**
     * The time value is passed on as a string, in whatever form the caller supplies.
     */
    public void confirmAccount(String account, String password, String authCode, String time, ArgRegisterProvider registerProvider, ArgHttpCallback<Object> httpCallback) {
        registerProvider.confirmAccount(account, password, authCode, time, httpCallback);
    }
}
