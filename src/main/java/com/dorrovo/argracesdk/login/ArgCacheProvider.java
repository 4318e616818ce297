/*
 * Logs in from an ArgAuthorization passed to the constructor, with no network request. On success
 * it puts that authorization into the ArgSessionManager singleton and calls the success callback
 * synchronously on the caller's thread.
 */
package com.dorrovo.argracesdk.login;

import android.text.TextUtils;

import com.dorrovo.argracesdk.ArgLoginManager;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;

/**
 * 用缓存登陆的provider
 */
public class ArgCacheProvider extends ArgBaseAuthProvider {
    /**
     * The cached credentials given at construction; this one object is what authenticate installs
     * and returns.
     */
    private ArgAuthorization authorization;

    public ArgCacheProvider(ArgAuthorization authorization) {
        this.authorization = authorization;
    }

    @Override
    public void authenticate(ArgLoginManager loginManager, ArgHttpCallback<ArgAuthorization> argHttpCallback) {
        // The base authenticate has an empty body, so this call has no effect.
        super.authenticate(loginManager, argHttpCallback);
        // A null authorization or an empty token gets a DATA_ERROR failure.
        if (argHttpCallback == null) {
            return;
        }
        //验证token 逻辑
        if (authorization != null && !TextUtils.isEmpty(authorization.getAccessToken())) {
            //login success
            ArgSessionManager.sharedInstance().configAuthorization(authorization);
            // The session is configured before the callback fires, so the caller sees an active
            // session when it is notified.
            argHttpCallback.argHttpSuccessCallback(authorization);

        } else {
            argHttpCallback.argHttpFailureCallbak(new ArgHTTPError(ArgHTTPError.ErrorType.DATA_ERROR.getErrorCode(),
                    ArgHTTPError.ErrorType.DATA_ERROR.getErrorMsg()));
        }
    }

}
