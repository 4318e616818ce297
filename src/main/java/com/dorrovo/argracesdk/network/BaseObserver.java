/*
 * Turns an RxJava stream of BaseResponse<T> into two callbacks. onNext keeps the latest response,
 * and onComplete reports its payload through onSuccess when the code is 200 and through onFailure
 * otherwise. onError maps any throwable to an ArgHTTPError. After either terminal event the
 * subscription is disposed.
 */
package com.dorrovo.argracesdk.network;

import android.util.Log;

import com.dorrovo.argracesdk.network.entity.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.List;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    /**
     * onComplete reads this without a null check, so it relies on onNext having delivered a
     * response first.
     */
    protected BaseResponse<T> mBaseResponse;
    protected Disposable disposable;
    private String TAG = "disposable";


    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onNext(BaseResponse<T> t) {
        mBaseResponse = t;
    }

    private boolean isTypeOfList(Type type) {
        if (ParameterizedType.class.isAssignableFrom(type.getClass())
                && ((ParameterizedType) type).getRawType() == List.class) return true;
        else return false;
    }


    /**
     * For an anonymous BaseObserver<ArgPushMessage> subclass, which declares no interfaces, the
     * generic superclass is read and ArgPushMessage is returned; non-parameterized types and
     * reflection failures give null.
     */
    private <T> Type getTypeFromInterface(Observer<T> subscriber) {
        try {
            Type[] interfaceTypes = subscriber.getClass().getGenericInterfaces();
            Type interfaceType = interfaceTypes.length == 0 ? subscriber.getClass().getGenericSuperclass() : interfaceTypes[0];
            if (interfaceType == null) return null;
            if (ParameterizedType.class.isAssignableFrom(interfaceType.getClass())) {
                return ((ParameterizedType) interfaceType).getActualTypeArguments()[0];
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }


    @Override
    public void onError(Throwable e) {
        // ArgHTTPError throwables pass through unchanged; a failed host lookup becomes code 400
        // with a retry message, and any other throwable becomes code -1 with its own message,
        // which may be null.
        if (e instanceof ArgHTTPError) {
            onFailure((ArgHTTPError) e);
        } else if (e instanceof UnknownHostException) {
            onFailure(new ArgHTTPError(400, "网络异常，请重试"));
        } else {
            onFailure(new ArgHTTPError(-1, e.getMessage()));
        }
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                Log.d(TAG, e.getMessage() + "");
                disposable.dispose();
            }
        }
    }


    @Override
    public void onComplete() {
        if (mBaseResponse.getCode() == 200) {
            onSuccess(mBaseResponse.getObject());
        } else {
            onFailure(new ArgHTTPError(mBaseResponse.getCode(), mBaseResponse.getMsg()));
        }
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(ArgHTTPError e);
}
