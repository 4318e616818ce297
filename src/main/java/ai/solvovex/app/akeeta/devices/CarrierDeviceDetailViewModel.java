/*
 * Supplies a device detail screen with LiveData streams: a device looked up by id, delete results,
 * the room list of the current house, the firmware version list and a firmware upgrade status.
 * Each repository-backed action first posts a loading ResponseModel and then, from the repository
 * listener, a success or failure model, which observers obtained through the bind methods or
 * getRoomList receive. Because postValue delivers on the main thread and keeps only the newest
 * pending value, an observer may miss the loading state if the result arrives quickly. Firmware
 * and MCU progress are plain integers kept for the screen between calls.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.data.CarrierDeviceRepository;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeRoomModel;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.device.entity.upgrade.ArgDeviceUpgradeStatus;
import com.dorrovo.argracesdk.device.entity.upgrade.ArgDeviceVersion;

import java.util.ArrayList;
import java.util.List;

public class CarrierDeviceDetailViewModel extends BoneViewModel {

    private MutableLiveData<ArgDevice> mDeviceInfo = new MutableLiveData<>();
    private MutableLiveData<ResponseModel<Object>> mDeviceShareResult = new MutableLiveData<>();
    private MutableLiveData<ResponseModel<Object>> mDeviceDeleteResult = new MutableLiveData<>();

    private MutableLiveData<ResponseModel<List<CarrierHomeRoomModel>>> mRoomList = new MutableLiveData<>();

    private MutableLiveData<ResponseModel<List<ArgDeviceVersion>>> mCheckUpdateResult = new MutableLiveData<>();
    private MutableLiveData<ResponseModel<ArgDeviceUpgradeStatus>> mCheckUpdateStatusResult = new MutableLiveData<>();

    /**
     * Both progress values start at 0 in the constructor and change only through their setters,
     * which store any int without range checks.
     */
    private int firmwareProgress;
    private int mcuProgress;

    /**
     * loadRooms reads the house id from this repository at call time, so rooms follow whichever
     * house it holds then.
     */
    private CarrierFamilyRepository mFamilyRepository;
    private CarrierDeviceRepository mDeviceRepository;

    public CarrierDeviceDetailViewModel(Application application) {
        super(application);
        firmwareProgress = 0;
        mcuProgress = 0;
        mFamilyRepository = CarrierFamilyRepository.getInstance();
        mDeviceRepository = CarrierDeviceRepository.getInstance();
    }

    /**
     * 获取设备信息
     */
    public void getDeviceInfo(String deviceId) {
        // The lookup runs synchronously on the calling thread; postValue lets this be called off
        // the main thread, and whatever the repository returns, null included, is posted as is.
        mDeviceInfo.postValue(mDeviceRepository.queryDeviceById(deviceId));
    }


    public MutableLiveData<ArgDevice> bindDeviceInfo() {
        return mDeviceInfo;
    }

    public MutableLiveData<ResponseModel<Object>> bindDeviceShareResult() {
        return mDeviceShareResult;
    }

    public MutableLiveData<ResponseModel<Object>> bindDeviceDeleteResult() {
        return mDeviceDeleteResult;
    }

    public MutableLiveData<ResponseModel<List<ArgDeviceVersion>>> bindCheckUpdateResult() {
        return mCheckUpdateResult;
    }
    public MutableLiveData<ResponseModel<ArgDeviceUpgradeStatus>> bindCheckUpdateStatusResult() {
        return mCheckUpdateStatusResult;
    }
    public int getFirmwareProgress() {
        return firmwareProgress;
    }

    public void setFirmwareProgress(int firmwareProgress) {
        this.firmwareProgress = firmwareProgress;
    }

    public int getMcuProgress() {
        return mcuProgress;
    }

    public void setMcuProgress(int mcuProgress) {
        this.mcuProgress = mcuProgress;
    }

    /**
     * Searches the last version list that reached mCheckUpdateResult and returns the first entry
     * whose firmware type equals the argument, or null; for entries with types A then B, asking
     * for B returns the second. firmwareType must be non-null because equals is called on it.
     */
    public ArgDeviceVersion getArgDeviceVersionByType(String firmwareType){
        // Covers nothing posted yet, a response without data and an empty list, all of which fall
        // through to null.
        if(mCheckUpdateResult.getValue() != null && mCheckUpdateResult.getValue().getData()!=null && mCheckUpdateResult.getValue().getData().size()>0){
            for(ArgDeviceVersion mcu : mCheckUpdateResult.getValue().getData()){
                if(firmwareType.equals(mcu.getFirmwareType())){
                    return mcu;
                }
            }
        }
        return null;
    }

    public void checkFirmwareUpdate(String deviceId){
        mCheckUpdateResult.postValue(ResponseModel.ofLoading());
        mDeviceRepository.checkFirmwareUpdate(deviceId, new OnRepositoryListener<List<ArgDeviceVersion>>() {
            @Override
            public void onSuccess(List<ArgDeviceVersion> data) {
                // A null list becomes empty so observers and getArgDeviceVersionByType see a list,
                // never null, on success.
                if(null == data){
                    data = new ArrayList<>();
                }
                mCheckUpdateResult.postValue(ResponseModel.ofSuccess(data));
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                mCheckUpdateResult.postValue(ResponseModel.ofFailure(errCode, errMsg));
            }
        });
    }

    public void checkFirmwareUpdateStatus(String deviceId,String firmwareType){
        mCheckUpdateStatusResult.postValue(ResponseModel.ofLoading());
        mDeviceRepository.checkDeviceUpgradeProgress(deviceId, firmwareType,new OnRepositoryListener<ArgDeviceUpgradeStatus>() {
            @Override
            public void onSuccess(ArgDeviceUpgradeStatus data) {
                // The upgrade status is wrapped unchanged, so a null status from the repository
                // reaches observers as a success with null data.
                mCheckUpdateStatusResult.postValue(ResponseModel.ofSuccess(data));
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                mCheckUpdateStatusResult.postValue(ResponseModel.ofFailure(errCode, errMsg));
            }
        });
    }

    /**
     * 分享设备到新用户
     */
    public void shareDeviceToAccount(String deviceId,String account) {
        mDeviceShareResult.postValue(ResponseModel.ofLoading());
    }

    /**
     * 删除设备
     */
    public void removeDevice(String deviceId) {
        mDeviceDeleteResult.postValue(ResponseModel.ofLoading());
        // The success model carries the repository's CarrierActionResultModel for the screen to
        // inspect.
        mDeviceRepository.removeDevice(deviceId, new OnRepositoryListener<CarrierActionResultModel>() {
            @Override
            public void onSuccess(CarrierActionResultModel data) {
                mDeviceDeleteResult.postValue(ResponseModel.ofSuccess(data));
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                mDeviceDeleteResult.postValue(ResponseModel.ofFailure(errCode, errMsg));
            }
        });
    }

    /**
     * 房间列表
     */
    public MutableLiveData<ResponseModel<List<CarrierHomeRoomModel>>> getRoomList() {
        return mRoomList;
    }

    public void loadRooms() {
        mRoomList.postValue(ResponseModel.ofLoading());
        mFamilyRepository.queryRooms(mFamilyRepository.getHouseId(), new OnRepositoryListener<List<CarrierHomeRoomModel>>() {
            @Override
            public void onSuccess(List<CarrierHomeRoomModel> data) {
                // As with firmware versions, a null room list is posted as an empty list.
                if (null == data) {
                    data = new ArrayList<>();
                }
                mRoomList.postValue(ResponseModel.ofSuccess(data));
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                mRoomList.postValue(ResponseModel.ofFailure(errCode, errMsg));
            }
        });
    }
}
