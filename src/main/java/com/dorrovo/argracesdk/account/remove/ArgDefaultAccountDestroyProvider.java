/*
 * Implements both account-destroy requests over the user service client. Each sends an empty
 * parameter map to a fixed path, runs the request on RxJava's io scheduler, and relays the
 * BaseObserver's success value or ArgHTTPError to the caller's callback. No observeOn is set here,
 * so the thread the callback runs on is decided by the request chain and BaseObserver, not by this
 * class.
 */
package com.dorrovo.argracesdk.account.remove;

import com.dorrovo.argracesdk.network.ArgHTTPClient;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.BaseObserver;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;

import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Map;

public class ArgDefaultAccountDestroyProvider extends ArgBaseAccountDestroyProvider {


    @Override
    public void reqHasPermissionDestroy(ArgHttpCallback<Object> argHttpCallback) {
        // The permission query carries no parameters; Collections.emptyMap is immutable, so
        // anything downstream that tries to add to it throws UnsupportedOperationException.
        Map<String, String> params = Collections.emptyMap();
        // The callback is used without a null check when the response arrives, so callers must
        // pass a non-null one.
        ArgHTTPClient.userServiceClient().sServerInstance
                .checkDestroyAccountPermission("/api/oem_app/user/search_cancel_permission", params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        argHttpCallback.argHttpSuccessCallback(o);
                    }

                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }

    @Override
    public void destroy(ArgHttpCallback<Object> argHttpCallback) {
        // Uses the same service method as the permission query; only the path argument selects the
        // cancel endpoint.
        ArgHTTPClient.userServiceClient().sServerInstance
                .checkDestroyAccountPermission("/api/oem_app/user/cancel_account", Collections.emptyMap())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        argHttpCallback.argHttpSuccessCallback(o);

                    }

                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }


}
