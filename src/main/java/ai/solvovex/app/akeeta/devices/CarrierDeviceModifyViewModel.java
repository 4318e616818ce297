/*
 * Shared view model for the device edit screens, holding a save-click signal, a save-enabled flag,
 * the result of the latest edit and the rooms of the current house. modifyDeviceName checks the
 * name locally, posts loading, then asks the device repository; changeToRoom goes straight to the
 * repository. Both edits publish into the same modify state as a ResponseModel of
 * DeviceUpdateEvent, so one observer handles either outcome. queryRooms loads rooms for the house
 * id kept in the family repository and appends one extra empty room.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.CarrierDeviceRepository;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeeta.events.DeviceUpdateEvent;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeRoomModel;
import ai.solvovex.app.akeeta.utils.VerifyUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public class CarrierDeviceModifyViewModel extends BoneViewModel {

    /**
     * Carries toolbar save clicks; the Integer value is random and carries no data.
     */
    private MutableLiveData<Integer> mSaveBtnOnClick;

    private MutableLiveData<Boolean> mSaveEnableState;

    private MutableLiveData<ResponseModel<DeviceUpdateEvent>> mModifyState;

    private MutableLiveData<ResponseModel<List<CarrierHomeRoomModel>>> mRooms;

    private CarrierFamilyRepository mFamilyRepository;

    private CarrierDeviceRepository mDeviceRepository;

    public CarrierDeviceModifyViewModel(@NonNull Application application) {
        super(application);

        mSaveBtnOnClick = new MutableLiveData<>();
        mSaveEnableState = new MutableLiveData<>();
        mModifyState = new MutableLiveData<>();
        mRooms = new MutableLiveData<>();

        mFamilyRepository = CarrierFamilyRepository.getInstance();
        mDeviceRepository = CarrierDeviceRepository.getInstance();

        // Posted rather than set, so the initial false reaches observers asynchronously on the
        // main thread.
        mSaveEnableState.postValue(false);
    }

    public MutableLiveData<Integer> bindSaveBtnOnClick() {
        return mSaveBtnOnClick;
    }

    public MutableLiveData<Boolean> bindSaveEnableState() {
        return mSaveEnableState;
    }

    public MutableLiveData<ResponseModel<DeviceUpdateEvent>> bindModifyState() {
        return mModifyState;
    }

    public MutableLiveData<ResponseModel<List<CarrierHomeRoomModel>>> bindRooms() {
        return mRooms;
    }

    public void queryRooms() {
        mRooms.postValue(ResponseModel.ofLoading());
        // The house id is read from the repository at call time, not stored here.
        mFamilyRepository.queryRooms(mFamilyRepository.getHouseId(), new OnRepositoryListener<List<CarrierHomeRoomModel>>() {
            @Override
            public void onSuccess(List<CarrierHomeRoomModel> list) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Example: a response of [Kitchen, Bedroom] is published as 3 rooms, the last a
                // default-constructed CarrierHomeRoomModel; a null response gives a list holding
                // only that entry.
                list.add(new CarrierHomeRoomModel());
                mRooms.postValue(ResponseModel.ofSuccess(list));
            }

            @Override
            public void onFailure(int code, String reason) {
                mRooms.postValue(ResponseModel.ofFailure(code, reason));
            }
        });
    }

    public void modifyDeviceName(String deviceId, String name) {
        // A name failing VerifyUtil.isName gets code -1 and a localized message, with no loading
        // state and no repository call.
        if (!VerifyUtil.isName(name)) {
            mModifyState.postValue(ResponseModel.ofFailure(-1, getApplication().getString(R.string.name_verify_failed)));
            return;
        }

        mModifyState.postValue(ResponseModel.ofLoading());
        mDeviceRepository.editDeviceName(deviceId, name, new OnRepositoryListener<CarrierActionResultModel>() {
            @Override
            public void onSuccess(CarrierActionResultModel carrierActionResultModel) {
                // The event carries the submitted name, which CarrierDeviceNameActivity compares
                // with the name it sent before reacting.
                mModifyState.postValue(ResponseModel.ofSuccess(DeviceUpdateEvent.updateDeviceName(name)));
            }

            @Override
            public void onFailure(int code, String msg) {
                mModifyState.postValue(ResponseModel.ofFailure(code, msg));
            }
        });
    }

    public void changeToRoom(String deviceId, String roomId, String roomName) {
        // No name check and no loading state are posted before this request, unlike
        // modifyDeviceName.
        mDeviceRepository.editDeviceRoom(deviceId, roomId, new OnRepositoryListener<CarrierActionResultModel>() {
            @Override
            public void onSuccess(CarrierActionResultModel carrierActionResultModel) {
                mModifyState.postValue(ResponseModel.ofSuccess(DeviceUpdateEvent.updateRoom(roomId, roomName)));
            }

            @Override
            public void onFailure(int code, String msg) {
                mModifyState.postValue(ResponseModel.ofFailure(code, msg));
            }
        });
    }
}
