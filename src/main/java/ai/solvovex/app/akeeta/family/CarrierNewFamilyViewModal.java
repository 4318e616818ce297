/*
 * Holds the new-family form's state for the activity: whether submission is allowed, and the
 * progress and outcome of creating a house. addHouseAndRooms first asks the repository to add the
 * house. With the returned house id it then adds any rooms in one batch, posting loading, success
 * or failure to the same LiveData. Every update uses postValue, so repository callbacks can run on
 * any thread, and quick successive posts may reach observers only as the latest value.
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
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorrovo.argracesdk.family.entity.ArgHouseInfo;
import com.dorrovo.argracesdk.family.entity.ArgRoomInfo;

import java.util.List;

public class CarrierNewFamilyViewModal extends BoneViewModel {
    private static final String TAG = CarrierNewFamilyViewModal.class.getSimpleName();

    /**
     * Carries one request's progress: loading is posted first, then exactly one success or failure
     * on each path below.
     */
    private MutableLiveData<ResponseModel<CarrierActionResultModel>> addedResultModel = new MutableLiveData<>();
    private MutableLiveData<Boolean> inputEnable = new MutableLiveData();
    /**
     * Obtained through getInstance, with a new data source passed in each time this view model is
     * built.
     */
    private CarrierFamilyRepository familyRepository = CarrierFamilyRepository.getInstance(new CarrierFamilyDataSource());

    public CarrierNewFamilyViewModal(Application application) {
        super(application);
    }

    public MutableLiveData<ResponseModel<CarrierActionResultModel>> getAddedResultModel() {
        return addedResultModel;
    }

    public LiveData<Boolean> getInputEnable() {
        return inputEnable;
    }

    /**
     * TextUtils.isEmpty treats null and the empty string as empty, so both values need at least
     * one character; the activity trims them before calling.
     */
    public void checkInput(String familyName,String province) {
        if (!TextUtils.isEmpty(familyName)&&!TextUtils.isEmpty(province)) {
            inputEnable.postValue(true);
        } else {
            inputEnable.postValue(false);
        }
    }

    /**
     * Adds a house with only a name: the location fields are null and no rooms are created.
     */
    public void addHouse(String houseNickName) {
        addedResultModel.postValue(ResponseModel.ofLoading());
        familyRepository.addHouse(houseNickName, null, null, null, null, null, new OnRepositoryListener<ArgHouseInfo>() {
            @Override
            public void onSuccess(ArgHouseInfo data) {
                addedResultModel.postValue(ResponseModel.ofSuccess(CarrierActionResultModel.ofSuccessful()));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                addedResultModel.postValue(ResponseModel.ofFailure(errorCode, errorMsg));
                Log.d(TAG, "deleteHouse onFailure errorCode=" + errorCode + ", errorMsg=" + errorMsg);
            }
        });
    }

    /**
     * Chains two repository calls: the room batch needs the house id from the first call's result,
     * so it starts only inside that call's success callback.
     */
    public void addHouseAndRooms(String houseNickName,String country,String province,String city,String code,String address, String[] roomNames) {
        addedResultModel.postValue(ResponseModel.ofLoading());
        familyRepository.addHouse(houseNickName, country, province, city, code, address, new OnRepositoryListener<ArgHouseInfo>() {
            @Override
            public void onSuccess(ArgHouseInfo data) {
                if(data!=null){
                    String houseId=data.getHouseId();
                    // A null or empty room list finishes right after the house is created, so with
                    // no room items checked only one request is made and success is posted.
                    if(roomNames!=null&&roomNames.length>0){
                        familyRepository.addRoomsBatch(houseId
                                , roomNames,
                                new OnRepositoryListener<List<ArgRoomInfo>>() {
                                    @Override
                                    public void onSuccess(List<ArgRoomInfo> data) {
                                        addedResultModel.postValue(ResponseModel.ofSuccess(CarrierActionResultModel.ofSuccessful()));
                                    }

                                    @Override
                                    public void onFailure(int errorCode, String errorMsg) {
                                        // the house was created, so a failed room batch still counts as success
                                        addedResultModel.postValue(ResponseModel.ofSuccess(CarrierActionResultModel.ofSuccessful()));
                                        Log.d(TAG, "deleteHouse onFailure errorCode=" + errorCode + ", errorMsg=" + errorMsg);

                                    }
                                });
                    }else {
                        addedResultModel.postValue(ResponseModel.ofSuccess(CarrierActionResultModel.ofSuccessful()));
                    }
                }else {
                    // A success that returns no house data is reported as failure code -1 with no
                    // message, which the activity shows as the generic failure text.
                    addedResultModel.postValue(ResponseModel.ofFailure(-1, null));
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The repository's error code is passed through unchanged, so the activity can
                // pick out the code it handles on its own.
                addedResultModel.postValue(ResponseModel.ofFailure(errorCode, errorMsg));
                Log.d(TAG, "deleteHouse onFailure errorCode=" + errorCode + ", errorMsg=" + errorMsg);
            }
        });
    }

}
