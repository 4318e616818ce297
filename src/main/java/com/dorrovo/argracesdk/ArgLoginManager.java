/*
 * Runs a login through a pluggable auth provider and, on success, records the resulting
 * authorization and the provider in the shared session before telling the caller.
 */
package com.dorrovo.argracesdk;

import com.dorrovo.argracesdk.error.InvalidArgumentError;
import com.dorrovo.argracesdk.login.ArgAuthProvider;
import com.dorrovo.argracesdk.login.ArgAuthorization;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;

public class ArgLoginManager {

    public ArgSessionManager sessionManager;

    /**
     * Factory to use instead of the constructor: it binds the shared session, without which login
     * fails at once.
     */
    public static ArgLoginManager initialize() {
        ArgLoginManager loginManager = new ArgLoginManager();
        loginManager.sessionManager = ArgSessionManager.sharedInstance();
        return loginManager;
    }

    public void login(ArgAuthProvider authProvider, ArgHttpCallback<ArgAuthorization> argHttpCallback) {

        ArgSessionManager sessionManager = this.sessionManager;

        // Only an instance built with new, or whose field was cleared, reaches this branch; the
        // provider is then never called.
        if (sessionManager == null) {

            InvalidArgumentError invalidArgumentError = new InvalidArgumentError("Session name may not be null");
            argHttpCallback.argHttpFailureCallbak(invalidArgumentError);

            return ;
        }

        authProvider.authenticate(this, new ArgHttpCallback<ArgAuthorization>() {
            @Override
            public void argHttpSuccessCallback(ArgAuthorization authorization) {
                // Both are stored before the caller's success callback runs, so the caller can
                // read them back from the shared session at once.
                ArgSessionManager.sharedInstance().configAuthorization(authorization);
                ArgSessionManager.sharedInstance().configUserAuthProvider(authProvider);

                argHttpCallback.argHttpSuccessCallback(authorization);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError e) {
                argHttpCallback.argHttpFailureCallbak(e);
            }
        });
    }
}
