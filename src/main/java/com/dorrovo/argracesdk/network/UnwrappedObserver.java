/*
 * Adapts an RxJava stream to a success/failure pair of callbacks for replies without an envelope:
 * each onNext overwrites the held value, onComplete reports the last one, and onError maps any
 * throwable to an ArgHTTPError. Both terminal paths dispose the subscription afterwards.
 */
package com.dorrovo.argracesdk.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

/**
 * Observer for replies that are not wrapped in a BaseResponse (e.g. the weather service): the
 * last object received is reported as success at onComplete.
 */
public abstract class UnwrappedObserver<T> implements Observer<T> {

    protected T mResponse;
    protected Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onNext(T t) {
        // Earlier values are overwritten; a stream that completes without any value hands null to
        // onSuccess.
        mResponse = t;
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ArgHTTPError) {
            onFailure((ArgHTTPError) e);
        } else if (e instanceof UnknownHostException) {
            // A failed host lookup becomes code 400 with a fixed message; any other throwable
            // becomes code -1 carrying its own message, which may be null.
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
        onSuccess(mResponse);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(ArgHTTPError e);
}
