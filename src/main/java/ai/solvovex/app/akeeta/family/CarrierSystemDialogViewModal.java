/*
 * Runs the two network actions behind the dialog, accepting a house invite and rejecting a pushed
 * message, through CarrierFamilyRepository. Each action posts a loading ResponseModel to its own
 * LiveData, then success or failure from the repository callback, and the activity observes these
 * through read-only getters.
 */
package ai.solvovex.app.akeeta.family;

import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class CarrierSystemDialogViewModal extends BoneViewModel {

    private MutableLiveData<ResponseModel<Object>> ldAcceptHouse = new MutableLiveData<>();
    private MutableLiveData<ResponseModel<Object>> pushReject = new MutableLiveData<>();
    /**
     * Assigned in the constructor; every request goes through it.
     */
    private CarrierFamilyRepository familyRepository = null;

    public CarrierSystemDialogViewModal(@NonNull Application application) {
        super(application);
        familyRepository = CarrierFamilyRepository.getInstance();
    }

    public LiveData<ResponseModel<Object>> getPushReject() {
        return pushReject;
    }

    public LiveData<ResponseModel<Object>> getLdAcceptHouse() {
        return ldAcceptHouse;
    }

    public void acceptHouseInvite(String houseId) {
        // postValue may be called off the main thread; if the repository answers before the main
        // thread runs, the loading value can be replaced and never seen.
        ldAcceptHouse.postValue(ResponseModel.ofLoading());

        familyRepository.acceptHouseInvite(houseId, new OnRepositoryListener<CarrierActionResultModel>() {
            @Override
            public void onSuccess(CarrierActionResultModel result) {
                ldAcceptHouse.postValue(ResponseModel.ofSuccess(result));
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                ldAcceptHouse.postValue(ResponseModel.ofFailure(errCode, errMsg));
            }
        });
    }


    /**
     * Same loading, success and failure sequence as acceptHouseInvite, keyed by the push message
     * id.
     */
    public void pushReject(String messageId) {
        pushReject.postValue(ResponseModel.ofLoading());

        familyRepository.pushReject(messageId, new OnRepositoryListener<CarrierActionResultModel>() {
            @Override
            public void onSuccess(CarrierActionResultModel result) {
                CarrierSystemDialogViewModal.this.pushReject.postValue(ResponseModel.ofSuccess(result));
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                CarrierSystemDialogViewModal.this.pushReject.postValue(ResponseModel.ofFailure(errCode, errMsg));
            }
        });
    }


}
