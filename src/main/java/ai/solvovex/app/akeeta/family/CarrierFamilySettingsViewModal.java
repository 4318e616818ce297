/*
 * Backs a house settings screen with three LiveData streams: house detail, delete result and leave
 * result. Each public action first posts a loading state. It then calls the repository, and the
 * listener posts either a success or a failure into that action's stream. The stream only ever
 * holds the latest state. postValue is used throughout, so repository callbacks may arrive on any
 * thread. Observers get the value on the main thread.
 */
package ai.solvovex.app.akeeta.family;

import ai.solvovex.app.akeeta.data.CarrierFamilyDataSource;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeeta.data.model.CarrierFamilySettingsModel;
import ai.solvovex.app.akeeta.data.model.argex.ExArgHouseDetail;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.family.entity.ArgHouseDetail;

public class CarrierFamilySettingsViewModal extends BoneViewModel {
    private static final String TAG = CarrierFamilySettingsViewModal.class.getSimpleName();
    /**
     * Receives a loading state, then one success or failure, for every loadHouseDetail call.
     */
    private MutableLiveData<ResponseModel<CarrierFamilySettingsModel>> familyModel = new MutableLiveData<>();
    private MutableLiveData<ResponseModel<CarrierActionResultModel>> deletedResultModel = new MutableLiveData<>();
    private MutableLiveData<ResponseModel<CarrierActionResultModel>> leaveResultModel = new MutableLiveData<>();
    /**
     * Created once in the constructor and used by all three actions.
     */
    private CarrierFamilyRepository familyRepository;

    public CarrierFamilySettingsViewModal(Application application) {
        super(application);
        familyRepository = CarrierFamilyRepository.getInstance(new CarrierFamilyDataSource());
    }

    public MutableLiveData<ResponseModel<CarrierFamilySettingsModel>> getFamilyModel() {
        return familyModel;
    }

    public MutableLiveData<ResponseModel<CarrierActionResultModel>> getDeletedResultModel() {
        return deletedResultModel;
    }

    public MutableLiveData<ResponseModel<CarrierActionResultModel>> getLeaveResultModel() {
        return leaveResultModel;
    }

    /**
     * The force flag goes to the repository unchanged; this method does not read it.
     */
    public void loadHouseDetail(String houseID, boolean force) {
        // Posted before the query, so observers show loading before any result can arrive.
        familyModel.postValue(ResponseModel.ofLoading());
        familyRepository.queryHouseDetail(houseID, force, new OnRepositoryListener<ExArgHouseDetail>() {
            @Override
            public void onSuccess(ExArgHouseDetail detail) {
                CarrierFamilySettingsModel model = new CarrierFamilySettingsModel();
                // The id comes from the argument rather than the response. A null detail therefore
                // still gives a success model that carries only the id.
                model.setId(houseID);

                if (detail != null) {
                    model.setName(detail.getHouseName());
                    model.setRoomCount(detail.getRoomCountWithout99());

                    // Members and location fields come from the inner detail. If it is null they
                    // stay unset, while name and room count may already be filled.
                    ArgHouseDetail houseDetail = detail.getHouseDetail();

                    if (houseDetail != null) {
                        model.setMembers(houseDetail.getUserList());
                        // The members are sorted right after they are set, so observers never see
                        // the list in its unsorted order.
                        model.sortMembers();

                        model.setCountry(houseDetail.getCountry());
                        model.setProvince(houseDetail.getProvince());
                        model.setCity(houseDetail.getCity());
                        model.setAddress(houseDetail.getAddress());
                    }
                }

                familyModel.postValue(ResponseModel.ofSuccess(model));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // A failure replaces any earlier value in the stream, and the error is also logged
                // at debug level.
                familyModel.postValue(ResponseModel.ofFailure(errorCode, errorMsg));
                Log.d(TAG, "queryHouseDetail onFailure errorCode=" + errorCode + ", errorMsg=" + errorMsg);
            }
        });
    }

    public void deleteHouse(String houseId) {
        // The delete result has its own stream, so its loading and outcome do not disturb the
        // detail or leave states.
        deletedResultModel.postValue(ResponseModel.ofLoading());
        familyRepository.deleteHouse(houseId, new OnRepositoryListener<CarrierActionResultModel>() {
            @Override
            public void onSuccess(CarrierActionResultModel model) {
                deletedResultModel.postValue(ResponseModel.ofSuccess(model));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                deletedResultModel.postValue(ResponseModel.ofFailure(errorCode, errorMsg));
                Log.d(TAG, "deleteHouse onFailure errorCode=" + errorCode + ", errorMsg=" + errorMsg);
            }
        });
    }

    /**
     * Leaving a house is done by removing the signed-in user from the house's share members.
     */
    public void leaveHouse(String houseId) {
        leaveResultModel.postValue(ResponseModel.ofLoading());
        // The user name is read from the session at call time, so it reflects whoever is signed in
        // at that moment.
        String userName = ArgSessionManager.sharedInstance().getAuthorization().getUserName();

        familyRepository.deleteShareMember(houseId, userName, new OnRepositoryListener<CarrierActionResultModel>() {
            @Override
            public void onSuccess(CarrierActionResultModel model) {
                leaveResultModel.postValue(ResponseModel.ofSuccess(model));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                leaveResultModel.postValue(ResponseModel.ofFailure(errorCode, errorMsg));
                Log.d(TAG, "leaveHouse onFailure errorCode=" + errorCode + ", errorMsg=" + errorMsg);
            }
        });
    }
}
