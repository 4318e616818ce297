/*
 * Loads the simple family list for a user name and publishes each state as a ResponseModel through
 * a LiveData that the switch-family activity observes. loadHouses first posts a loading state and
 * then forwards the repository's success or failure callback. Values are set with postValue, so
 * callbacks from any thread are delivered on the main thread. If several values are posted before
 * that happens, observers get only the last one.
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

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * 查询家庭列表使用的ViewModal
 */
public class CarrierSwitchFamilyViewModal extends BoneViewModel {
    private static final String TAG = CarrierSwitchFamilyViewModal.class.getSimpleName();

    /**
     * Holds the latest loading, success or failure state. The getter returns this same object for
     * observers.
     */
    private MutableLiveData<ResponseModel<List<CarrierSimpleFamilyModel>>> familyModels = new MutableLiveData<>();

    private CarrierFamilyRepository familyRepository;

    public CarrierSwitchFamilyViewModal(Application application) {
        super(application);

        // The repository is obtained once in the constructor and reused for every loadHouses call.
        familyRepository = CarrierFamilyRepository.getInstance(new CarrierFamilyDataSource());
    }

    public MutableLiveData<ResponseModel<List<CarrierSimpleFamilyModel>>> getFamilyModels() {
        return familyModels;
    }

    public void loadHouses(String userName) {
        // Marks the load as started so the observer can show its loading indicator before the
        // repository answers.
        familyModels.postValue(ResponseModel.ofLoading());
        familyRepository.querySimpleHouses(userName, new OnRepositoryListener<List<CarrierSimpleFamilyModel>>() {
            @Override
            public void onSuccess(List<CarrierSimpleFamilyModel> data) {
                familyModels.postValue(ResponseModel.ofSuccess(data));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                familyModels.postValue(ResponseModel.ofFailure(errorCode, errorMsg));
                // Failures are logged with their code and message in addition to being published.
                Log.d(TAG, "onFailure errorCode=" + errorCode + ", errorMsg=" + errorMsg);
            }
        });
    }
}
