/*
 * Sends member add or invite requests through the family repository. Both requests post into the
 * same LiveData, so the screen observes one stream. Each request posts loading first, then a
 * success or failure that carries the repository's error code and message.
 */
package ai.solvovex.app.akeeta.family;

import ai.solvovex.app.akeeta.data.CarrierFamilyDataSource;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

public class CarrierInvitedMemberViewModel extends BoneViewModel {
    /**
     * Shared by addShareMember and inviteShareMember. A later request's states overwrite any
     * earlier result.
     */
    private MutableLiveData<ResponseModel<CarrierActionResultModel>> addShareMemberResult = new MutableLiveData<>();
    private CarrierFamilyRepository familyRepository;

    public CarrierInvitedMemberViewModel(@NonNull Application application) {
        super(application);
        familyRepository = CarrierFamilyRepository.getInstance(new CarrierFamilyDataSource());
    }

    public MutableLiveData<ResponseModel<CarrierActionResultModel>> getAddShareMemberResult() {
        return addShareMemberResult;
    }

    public void addShareMember(String houseId, String nickName, String userName) {
        addShareMemberResult.postValue(ResponseModel.ofLoading());

        // A null or empty nickname falls back to the user name. For example, nickName "" with
        // userName "bob" sends "bob" as both values.
        if (TextUtils.isEmpty(nickName)) {
            nickName = userName;
        }

        familyRepository.addShareMember(houseId, nickName, userName, new OnRepositoryListener<CarrierActionResultModel>() {
            @Override
            public void onSuccess(CarrierActionResultModel model) {
                addShareMemberResult.postValue(ResponseModel.ofSuccess(model));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                addShareMemberResult.postValue(ResponseModel.ofFailure(errorCode, errorMsg));
            }
        });
    }

    /**
     * The invite path sends only the house and the user name, with no nickname.
     */
    public void inviteShareMember(String houseID, String userName) {
        addShareMemberResult.postValue(ResponseModel.ofLoading());

        familyRepository.inviteShareMember(houseID, userName, new OnRepositoryListener<CarrierActionResultModel>() {
            @Override
            public void onSuccess(CarrierActionResultModel model) {
                addShareMemberResult.postValue(ResponseModel.ofSuccess(model));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                addShareMemberResult.postValue(ResponseModel.ofFailure(errorCode, errorMsg));
            }
        });
    }
}
