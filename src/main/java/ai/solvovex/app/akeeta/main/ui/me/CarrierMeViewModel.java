/*
 * Supplies the "me" screen with the app version and the current user through LiveData, both taken
 * from the shared account repository. initData posts the version and then starts a user-info
 * request; getUserInfo can also be called alone to reload the user. Values are posted with
 * postValue, so they may come from background threads. Each subscription is handed to
 * addDisposable for disposal by the base view model.
 */
package ai.solvovex.app.akeeta.main.ui.me;

import ai.solvovex.app.akeeta.me.data.CarrierAccountRepository;
import ai.solvovex.app.akeeta.mvvm.RxBaseSubViewModel;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorrovo.argracesdk.ArgUser;

public class CarrierMeViewModel extends RxBaseSubViewModel {

    private MutableLiveData<String> mText;
    private MutableLiveData<String> mCurVersion;
    private MutableLiveData<ResponseModel<ArgUser>> mUserInfo;

    private CarrierAccountRepository mAccountRepository;

    public CarrierMeViewModel(@NonNull Application application) {
        super(application);
        mCurVersion = new MutableLiveData<>();
        mUserInfo = new MutableLiveData<>();
        mAccountRepository = CarrierAccountRepository.getInstance();

        mText = new MutableLiveData<>();
        // setValue is used here, so the view model must be constructed on the main thread.
        mText.setValue("This is me fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }

    public void initData() {
        mCurVersion.postValue(mAccountRepository.getAppCurVersion(getApplication()));
        getUserInfo();
    }

    public MutableLiveData<String> getCurVersion() {
        return mCurVersion;
    }

    public MutableLiveData<ResponseModel<ArgUser>> bindUseInfo() {
        return mUserInfo;
    }

    public void getUserInfo() {
        // Each call adds a new subscription, and every emitted ResponseModel, whatever its state,
        // is posted for the fragment to check.
        addDisposable(mAccountRepository.getUserInfo().subscribe(responseModel -> {
            mUserInfo.postValue(responseModel);
        }));
    }
}
