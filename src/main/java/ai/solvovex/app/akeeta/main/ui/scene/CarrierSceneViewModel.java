/*
 * View model for the scene tab: it fetches house and defence data through the family repository
 * and publishes the results in LiveData that the fragment observes. obtainCurrentHouseInfo picks
 * one house from the server list, posts its detail and makes it the repository's current house.
 * The fragment then calls getSceneDefenceStatus and getDefenceDeviceList for that house.
 * setDefenceStatus posts a loading state and then either the requested state or a failure carrying
 * the previous state. Each post uses postValue, so repository callbacks may arrive on any thread.
 * The defenceSets counter drops status replies that a later switch tap has made out of date.
 */
package ai.solvovex.app.akeeta.main.ui.scene;

import ai.solvovex.app.akeeta.data.CarrierFamilyDataSource;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.events.DefenceStateChangeEvent;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeHouseDetailModel;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeHouseModel;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeRoomModel;
import ai.solvovex.app.akeetabone.mvvm.BoneSubViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.dorrovo.argracesdk.family.entity.ArgDefenceDevices;
import com.dorrovo.argracesdk.family.entity.ArgDefenceStatus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarrierSceneViewModel extends BoneSubViewModel {
    private static final String TAG = CarrierSceneViewModel.class.getSimpleName();
    /**
     * Obtained from CarrierFamilyRepository.getInstance, and each new view model calls
     * setApplication on it again.
     */
    private CarrierFamilyRepository familyRepository;

    private MutableLiveData<List<CarrierHomeRoomModel>> rooms;
    /**
     * A success may carry null data, which means the server returned no houses.
     */
    private MutableLiveData<ResponseModel<CarrierHomeHouseDetailModel>> houseDetail;

    private MutableLiveData<ArgDefenceStatus> argDefenceStatus;

    /**
     * Holds one picture URL per defence device, in server order; what gets posted is never null.
     */
    private MutableLiveData<List<String>> defenceDeviceLiveData;
    /**
     * Each set request emits a loading state, then either a success carrying the requested state
     * or a failure whose code is the previous state.
     */
    private MutableLiveData<ResponseModel<Boolean>> defenceEnableLiveData;
    // taps on the switch so far (set on the main thread, read where status replies arrive)
    private volatile int defenceSets;

    public CarrierSceneViewModel(@NonNull Application application) {
        super(application);
        rooms = new MutableLiveData<>();
        houseDetail = new MutableLiveData<>();
        argDefenceStatus = new MutableLiveData<>();
        defenceDeviceLiveData = new MutableLiveData<>();
        defenceEnableLiveData = new MutableLiveData<>();
        familyRepository = CarrierFamilyRepository.getInstance(new CarrierFamilyDataSource());
        familyRepository.setApplication(application);
    }


    public MutableLiveData<List<CarrierHomeRoomModel>> getRooms() {
        return rooms;
    }

    public MutableLiveData<ResponseModel<CarrierHomeHouseDetailModel>> getHouseDetail() {
        return houseDetail;
    }

    public MutableLiveData<ArgDefenceStatus> getArgDefenceStatus() {
        return argDefenceStatus;
    }

    public MutableLiveData<List<String>> getDefenceDeviceLiveData() {
        return defenceDeviceLiveData;
    }

    public MutableLiveData<ResponseModel<Boolean>> getDefenceEnableLiveData() {
        return defenceEnableLiveData;
    }


    /**
     * 获取当前房间信息
     */
    public void obtainCurrentHouseInfo(String currentFamilyId) {
        // An empty or null list posts a success without a house, and a failure posts the failure,
        // so the fragment stops its refresh spinner either way.
        familyRepository.queryHouses(new OnRepositoryListener<List<CarrierHomeHouseModel>>() {
            @Override
            public void onSuccess(List<CarrierHomeHouseModel> response) {
                if (response == null || response.isEmpty()) {
                    houseDetail.postValue(ResponseModel.ofSuccess(null));
                    return;
                }

                CarrierHomeHouseModel chosenFamily = null;
                // Ids are compared ignoring case, so a stored "ABC" selects a server house with id
                // "abc". An empty id, or an id missing from the list, selects the first house.
                if (!TextUtils.isEmpty(currentFamilyId)) {
                    for (CarrierHomeHouseModel server : response) {
                        if (currentFamilyId.equalsIgnoreCase(server.getId())) {
                            chosenFamily = server;
                            break;
                        }
                    }
                    if (chosenFamily == null) {
                        //没找到,则重置为新的数据集合的第一个成员
                        chosenFamily = response.get(0);
                    }
                } else {
                    chosenFamily = response.get(0);
                }

                // The detail also carries the number of houses, for example 3 when the server
                // returned three.
                houseDetail.postValue(ResponseModel.ofSuccess(CarrierHomeHouseDetailModel.build(chosenFamily, response.size())));
                // The defence calls act on the repository's current house: the one this tab shows.
                familyRepository.setHouseId(chosenFamily.getId());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Log.d(TAG, "onFailure errorCode=" + errorCode + ", errorMsg=" + errorMsg);
                // The fragment's observer uses this only to stop the refresh spinner.
                houseDetail.postValue(ResponseModel.ofFailure(errorCode, errorMsg));
            }
        });
    }

    /**
     * Returns null before any reply, while loading, after a failure, and after a success that had
     * no house.
     */
    public CarrierHomeHouseDetailModel getCurrentDetailHouse() {
        ResponseModel<CarrierHomeHouseDetailModel> currentDetail = getHouseDetail().getValue();
        if (currentDetail != null && currentDetail.getState() == ResponseModel.STATE_SUCCESS) {
            return currentDetail.getData();
        }
        return null;
    }

    public void getSceneDefenceStatus(String houseId) {
        // Snapshot of the tap counter. For example, if setsBefore is 2 and a tap raises
        // defenceSets to 3 before this reply arrives, the reply is dropped.
        int setsBefore = defenceSets;
        familyRepository.getSceneDefenceStatus(houseId, new OnRepositoryListener<ArgDefenceStatus>() {
            @Override
            public void onSuccess(ArgDefenceStatus response) {
                LogUtils.d("getSceneDefenceStatus" + response.toString());
                // A status asked for before a later tap would put the switch back: that tap's own
                // result sets it.
                if (setsBefore == defenceSets) {
                    argDefenceStatus.postValue(response);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }


    public void getDefenceDeviceList(String houseId) {
        familyRepository.getDefenceDevicesById(houseId, new OnRepositoryListener<List<ArgDefenceDevices>>() {
            @Override
            public void onSuccess(List<ArgDefenceDevices> response) {
                Log.d(TAG, "get defence device list success : " + (response == null ? 0 : response.size()));
                // A null or empty reply posts an empty list, which shows the "please set" hint and
                // hides the switch.
                List<String> filterData = new ArrayList<>();
                if (response != null && response.size() > 0) {
                    for (ArgDefenceDevices device : response) {
                            filterData.add(device.getPicUrl());
                    }
                }
                defenceDeviceLiveData.postValue(filterData);
            }

            // Nothing is posted on failure, so the icon row keeps showing the previous list.
            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    public void setDefenceStatus(boolean enable) {
        // Incremented before the request goes out, so any status reply requested before this tap
        // is discarded by getSceneDefenceStatus.
        defenceSets++;
        defenceEnableLiveData.postValue(ResponseModel.ofLoading());
        familyRepository.setDefenceStatus(enable, new OnRepositoryListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                defenceEnableLiveData.postValue(ResponseModel.ofSuccess(enable));
                // Posted only after a successful set, and after the success value has been queued
                // for the fragment.
                EventBus.getDefault().post(new DefenceStateChangeEvent());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                //失败时回传原开关状态：1 为开启，0 为关闭
                int code;
                if (enable) {
                    code = 0;
                } else {
                    code = 1;
                }
                defenceEnableLiveData.postValue(ResponseModel.ofFailure(code, errorMsg));
            }
        });
    }





    /**
     * Null until a house detail has loaded successfully with a house; the fragment relies on this
     * to block opening the switch-family page.
     */
    public CarrierHomeHouseModel getCurrentHouse() {
        CarrierHomeHouseDetailModel currentDetailHouse = getCurrentDetailHouse();
        if (currentDetailHouse != null) {
            return currentDetailHouse.getHomeHouseModel();
        }
        return null;
    }

}
