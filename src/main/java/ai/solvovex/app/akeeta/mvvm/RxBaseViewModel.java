/*
 * View model that gathers subclass subscriptions in one composite and disposes the composite when
 * the view model is cleared.
 */
package ai.solvovex.app.akeeta.mvvm;

import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;

import android.app.Application;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * View model that keeps its Rx subscriptions and disposes them when it is cleared.
 */
public class RxBaseViewModel extends BoneViewModel {

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public RxBaseViewModel(Application application) {
        super(application);
    }

    protected void addDisposable(Disposable disposable) {
        // After onCleared, an added disposable is disposed immediately instead of being held.
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mCompositeDisposable.dispose();
    }
}
