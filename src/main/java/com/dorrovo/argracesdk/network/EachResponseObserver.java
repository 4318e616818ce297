/*
 * Adapts an Rx stream of BaseResponse values to two callbacks: each reply with code 200 goes to
 * onSuccess with its payload and any other code to onFailure, so one stream can report several
 * results. Stream errors are turned into ArgHTTPError, and the subscription is disposed on error
 * or completion.
 */
package com.dorrovo.argracesdk.network;

import com.dorrovo.argracesdk.network.entity.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

/**
 * Like BaseObserver, but every BaseResponse is reported as it arrives in onNext instead of only
 * the last one at onComplete.
 */
public abstract class EachResponseObserver<T> implements Observer<BaseResponse<T>> {

    protected Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onNext(BaseResponse<T> t) {
        // Only exactly 200 counts as success; for example a reply with code 401 yields onFailure
        // with code 401 and the reply's msg, and the stream keeps going.
        if (t.getCode() == 200) {
            onSuccess(t.getObject());
        } else {
            onFailure(new ArgHTTPError(t.getCode(), t.getMsg()));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ArgHTTPError) {
            onFailure((ArgHTTPError) e);
        } else if (e instanceof UnknownHostException) {
            // An unknown host is reported as code 400, the same code and text as
            // ErrorType.NET_WORK_ERROR.
            onFailure(new ArgHTTPError(400, "网络异常，请重试"));
        } else {
            // Any other throwable becomes code -1 with its message, which may be null.
            onFailure(new ArgHTTPError(-1, e.getMessage()));
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(ArgHTTPError e);
}
