// Stand-in for Play services' asynchronous result (com.google.android.gms.tasks.Task): completed once by
// the service that made it; listeners, whenever added, are called on the main thread once it completes.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        synchronized (this) {
            successListeners.add(listener);
        }
        dispatch();
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        synchronized (this) {
            failureListeners.add(listener);
        }
        dispatch();
        return this;
    }

    /**
     * Completes the task with a result (called by the service that made it).
     */
    public void setResult(TResult result) {
        synchronized (this) {
            // A second completion is dropped here; Play services' TaskCompletionSource.setResult
            // throws on a task already complete.
            if (complete) {
                return;
            }
            this.result = result;
            complete = true;
        }
        dispatch();
    }

    /**
     * Completes the task with a failure (called by the service that made it).
     */
    public void setException(Exception exception) {
        synchronized (this) {
            if (complete) {
                return;
            }
            this.exception = exception;
            complete = true;
        }
        dispatch();
    }

    private void dispatch() {
        final List<OnSuccessListener<? super TResult>> successes;
        final List<OnFailureListener> failures;
        final TResult r;
        final Exception e;
        synchronized (this) {
            if (!complete) {
                return;
            }
            successes = new ArrayList<>(successListeners);
            failures = new ArrayList<>(failureListeners);
            successListeners.clear();
            failureListeners.clear();
            r = result;
            e = exception;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (e == null) {
                    for (OnSuccessListener<? super TResult> listener : successes) {
                        listener.onSuccess(r);
                    }
                } else {
                    for (OnFailureListener listener : failures) {
                        listener.onFailure(e);
                    }
                }
            }
        });
    }
}
