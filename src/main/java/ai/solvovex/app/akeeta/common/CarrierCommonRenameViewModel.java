package ai.solvovex.app.akeeta.common;

import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

/**
 * Saves a new name for a house or a room and holds the result for the rename screen.
 */
public class CarrierCommonRenameViewModel extends BoneViewModel {

    private CarrierFamilyRepository familyRepository;

    private MutableLiveData<ResponseModel<CarrierActionResultModel>> renameResultModel = new MutableLiveData<>();

    public CarrierCommonRenameViewModel(@NonNull Application application) {
        super(application);
        familyRepository = CarrierFamilyRepository.getInstance();
    }

    public MutableLiveData<ResponseModel<CarrierActionResultModel>> getRenameResultModel() {
        return renameResultModel;
    }

    /**
     * Only the name is sent; the address fields are left out, so the house keeps them.
     */
    public void renameFamily(String houseId, String name) {
        // postValue allows calls off the main thread. Posts made before the main thread runs
        // collapse to the last one, so a fast result can hide the loading state.
        renameResultModel.postValue(ResponseModel.<CarrierActionResultModel>ofLoading());
        familyRepository.editHouseName(houseId, name, null, null, null, null, null, newResultListener());
    }

    public void renameRoom(String roomId, String name) {
        renameResultModel.postValue(ResponseModel.<CarrierActionResultModel>ofLoading());
        familyRepository.editRoomName(roomId, name, newResultListener());
    }

    /**
     * A fresh listener is made per request, and both outcomes feed the one LiveData the activity
     * observes.
     */
    private OnRepositoryListener<CarrierActionResultModel> newResultListener() {
        return new OnRepositoryListener<CarrierActionResultModel>() {
            @Override
            public void onSuccess(CarrierActionResultModel result) {
                // 刷新缓存: the cached house detail still holds the old name
                familyRepository.reset();
                renameResultModel.postValue(ResponseModel.ofSuccess(result));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The error code passes through unchanged, so the screen can match it, for example
                // 16028 for a taken name.
                renameResultModel.postValue(ResponseModel.<CarrierActionResultModel>ofFailure(errorCode, errorMsg));
            }
        };
    }
}
