/*
 * Collects the OSS token reply and reports it once, at completion: onNext only keeps the latest
 * config, and onComplete decides success or failure from its StatusCode. Errors are mapped the
 * same way as in EachResponseObserver, and the subscription is disposed after either outcome.
 */
package com.dorrovo.argracesdk.network;

import com.dorrovo.argracesdk.login.ArgOSSConfig;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

/**
 * Observer for the OSS token call, whose reply is not wrapped in a BaseResponse: its own
 * StatusCode 200 means success, any other is reported with the reply's msg.
 */
public abstract class OssConfigObserver implements Observer<ArgOSSConfig> {

    protected ArgOSSConfig mConfig;
    protected Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onNext(ArgOSSConfig t) {
        // Overwrites any earlier value, so if several arrive only the last one is judged.
        mConfig = t;
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ArgHTTPError) {
            onFailure((ArgHTTPError) e);
        } else if (e instanceof UnknownHostException) {
            // Unknown host maps to code 400, matching ErrorType.NET_WORK_ERROR.
            onFailure(new ArgHTTPError(400, "网络异常，请重试"));
        } else {
            onFailure(new ArgHTTPError(-1, e.getMessage()));
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        if (mConfig != null && mConfig.getStatusCode() == 200) {
            onSuccess(mConfig);
        } else {
            // With no reply at all, the failure carries code -1 and a null message; otherwise, for
            // example, StatusCode 403 is reported as code 403 with the reply's msg.
            onFailure(new ArgHTTPError(mConfig == null ? -1 : mConfig.getStatusCode(), mConfig == null ? null : mConfig.getMsg()));
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public abstract void onSuccess(ArgOSSConfig config);

    public abstract void onFailure(ArgHTTPError e);
}
