/*
 * Sends a nickname change through the account repository and publishes each response model on
 * LiveData for the screen to observe.
 */
package ai.solvovex.app.akeeta.me;

import ai.solvovex.app.akeeta.me.data.CarrierAccountRepository;
import ai.solvovex.app.akeeta.mvvm.RxBaseViewModel;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dorrovo.argracesdk.ArgUser;

public class CarrierModifyNickViewModel extends RxBaseViewModel {

    private MutableLiveData<ResponseModel<ArgUser>> mUserInfo = new MutableLiveData<>();
    private CarrierAccountRepository mAccountRepository = CarrierAccountRepository.getInstance();

    public CarrierModifyNickViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ResponseModel<ArgUser>> bindUseInfo() {
        return mUserInfo;
    }

    public void modifyNick(String newNick) {
        // addDisposable keeps the subscription. postValue lets the result come from any thread,
        // and the response model itself says whether the change succeeded.
        addDisposable(mAccountRepository.modifyNick(newNick).subscribe(model -> {
            mUserInfo.postValue(model);
        }));
    }
}
