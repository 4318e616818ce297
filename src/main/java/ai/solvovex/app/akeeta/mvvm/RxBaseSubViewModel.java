/*
 * Sub-view-model that collects the Rx subscriptions its subclasses register and disposes them all
 * in onCleared, so their streams stop with it.
 */
package ai.solvovex.app.akeeta.mvvm;

import ai.solvovex.app.akeetabone.mvvm.BoneSubViewModel;

import android.app.Application;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * View model that keeps its Rx subscriptions and disposes them when it is cleared.
 */
public class RxBaseSubViewModel extends BoneSubViewModel {

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public RxBaseSubViewModel(Application application) {
        super(application);
    }

    protected void addDisposable(Disposable disposable) {
        // Once onCleared has run, the composite is disposed and anything added later is disposed
        // at once rather than kept.
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mCompositeDisposable.dispose();
    }
}
