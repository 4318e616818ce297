package ai.solvovex.app.akeeta.mvvm;

import ai.solvovex.app.akeetabone.mvvm.OnModelCallback;

/**
 * {@link OnModelCallback} whose callbacks do nothing: callers override only the states they handle.
 */
public class DefaultOnModelCallback<T> implements OnModelCallback<T> {

    @Override
    public void onProgress(int what, long t1, long t2) {
    }

    @Override
    public void onLoading() {
    }

    /**
     * Results and failures are dropped unless overridden, so a subclass that skips onFailure or
     * onError loses them without notice.
     */
    @Override
    public void onSuccess(T responseModel) {
    }

    @Override
    public void onFailure(int code, String response) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
