/*
 * Both the profile fetch and the avatar upload post into one LiveData, so the activity needs a
 * single observer for both. Each call subscribes to a repository Observable and registers the
 * subscription with addDisposable.
 */
package ai.solvovex.app.akeeta.me;

import ai.solvovex.app.akeeta.me.data.CarrierAccountRepository;
import ai.solvovex.app.akeeta.mvvm.RxBaseViewModel;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.dorrovo.argracesdk.ArgUser;

public class CarrierUserCenterViewModel extends RxBaseViewModel {

    private MutableLiveData<ResponseModel<ArgUser>> mUserInfo = new MutableLiveData<>();

    private CarrierAccountRepository mAccountRepository;

    public CarrierUserCenterViewModel(Application application) {
        super(application);
        mAccountRepository = CarrierAccountRepository.getInstance();
    }

    public MutableLiveData<ResponseModel<ArgUser>> bindUseInfo() {
        return mUserInfo;
    }

    public void getUserInfo() {
        addDisposable(mAccountRepository.getUserInfo().subscribe((model) -> {
            // postValue accepts calls from any thread and delivers the value on the main thread.
            mUserInfo.postValue(model);
        }));
    }

    public void modifyAvatar(String filePath) {
        addDisposable(mAccountRepository.modifyAvatar(filePath)
                .subscribe((model) -> {
                    // The local file path is attached to the returned user so the activity shows
                    // the chosen image; a model with null data is posted unchanged.
                    if (model.getData() != null)
                        model.getData().setTempIconPath(filePath);
                    mUserInfo.postValue(model);
                }));
    }

}
