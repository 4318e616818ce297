/*
 * Holds the address-edit request state for the update activity. editHouseAddress first posts a
 * loading value, then calls the family repository and posts success or failure into one LiveData
 * that the activity observes. Because postValue is used, the callbacks may arrive on any thread
 * and the observer still receives them on the main thread.
 */
package ai.solvovex.app.akeeta.family;

import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

public class CarrierFamilyAddressUpdateViewModal extends BoneViewModel {
    private CarrierFamilyRepository familyRepository;

    private MutableLiveData<ResponseModel<CarrierActionResultModel>> addressResultModel;

    public CarrierFamilyAddressUpdateViewModal(@NonNull Application application) {
        super(application);
        familyRepository = CarrierFamilyRepository.getInstance();
        addressResultModel = new MutableLiveData<>();
    }

    public MutableLiveData<ResponseModel<CarrierActionResultModel>> getAddressResultModel() {
        return addressResultModel;
    }

    public void editHouseAddress(String houseId, String houseName, String country, String province, String city, String code, String address) {
        addressResultModel.postValue(ResponseModel.<CarrierActionResultModel>ofLoading());
        // The repository call carries every address field together with the house name. Note the
        // argument order differs from this method's parameters: code comes before address.
        familyRepository.editHouseName(houseId, houseName, country, province, city, code, address, new OnRepositoryListener<CarrierActionResultModel>() {
            @Override
            public void onSuccess(CarrierActionResultModel result) {
                addressResultModel.postValue(ResponseModel.ofSuccess(result));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                addressResultModel.postValue(ResponseModel.<CarrierActionResultModel>ofFailure(errorCode, errorMsg));
            }
        });
    }
}
