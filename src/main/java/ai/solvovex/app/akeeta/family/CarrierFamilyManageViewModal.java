/*
 * Loads the user's simplified house list for the manage activity. loadHouses posts a loading
 * value, queries the repository with the owner name, and posts either the list or the error code
 * and message into a single LiveData. The activity observes that LiveData and splits the list into
 * owned and joined houses.
 */
package ai.solvovex.app.akeeta.family;

import ai.solvovex.app.akeeta.data.CarrierFamilyDataSource;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.data.model.CarrierSimpleFamilyModel;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class CarrierFamilyManageViewModal extends BoneViewModel {
    private static final String TAG = CarrierFamilyManageViewModal.class.getSimpleName();
    private CarrierFamilyRepository familyRepository;

    private MutableLiveData<ResponseModel<List<CarrierSimpleFamilyModel>>> familyModels;

    public CarrierFamilyManageViewModal(@NonNull Application application) {
        super(application);
        // Passes a new CarrierFamilyDataSource to getInstance, whereas the address-update view
        // model calls getInstance with no argument.
        familyRepository = CarrierFamilyRepository.getInstance(new CarrierFamilyDataSource());
        familyModels = new MutableLiveData<>();
    }

    public MutableLiveData<ResponseModel<List<CarrierSimpleFamilyModel>>> getFamilyModels() {
        return familyModels;
    }

    public void loadHouses(String deviceOwner) {
        // Loading is posted before the query so the activity shows its spinner; each later outcome
        // replaces that value.
        familyModels.postValue(ResponseModel.<List<CarrierSimpleFamilyModel>>ofLoading());
        familyRepository.querySimpleHouses(deviceOwner, new OnRepositoryListener<List<CarrierSimpleFamilyModel>>() {
            @Override
            public void onSuccess(List<CarrierSimpleFamilyModel> result) {
                familyModels.postValue(ResponseModel.ofSuccess(result));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                familyModels.postValue(ResponseModel.<List<CarrierSimpleFamilyModel>>ofFailure(errorCode, errorMsg));
                Log.d(TAG, "onFailure errorCode=" + errorCode + ", errorMsg=" + errorMsg);
            }
        });

    }
}
