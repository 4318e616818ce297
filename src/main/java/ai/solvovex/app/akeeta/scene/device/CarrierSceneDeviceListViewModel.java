/*
 * Builds the list of devices a scene can use. It reads a house's detail, collects the devices of
 * every room, and asks the scene device repository which of them offer condition or action
 * properties. loadDevices chooses the lookup from conditionOrAction, and both lookups sort their
 * result by placeholder id before posting it. Each outcome the callbacks report ends in one post
 * to the devices LiveData: either success with a list, possibly empty, or failure with the
 * repository's code and message.
 */
package ai.solvovex.app.akeeta.scene.device;

import ai.solvovex.app.akeeta.data.CarrierFamilyDataSource;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.data.model.argex.ExArgHouseDetail;
import ai.solvovex.app.akeeta.scene.device.data.CarrierSceneDeviceDataSource;
import ai.solvovex.app.akeeta.scene.device.data.CarrierSceneDeviceRepository;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.family.entity.ArgRoomInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CarrierSceneDeviceListViewModel extends BoneViewModel {
    private MutableLiveData<ResponseModel<List<ArgDevice>>> devices;
    private CarrierFamilyRepository familyRepository;
    private CarrierSceneDeviceRepository sceneDeviceRepository;

    public CarrierSceneDeviceListViewModel(Application application) {
        super(application);

        devices = new MutableLiveData<>();
        familyRepository = CarrierFamilyRepository.getInstance(new CarrierFamilyDataSource());
        sceneDeviceRepository = CarrierSceneDeviceRepository.getInstance(new CarrierSceneDeviceDataSource());
    }

    public LiveData<ResponseModel<List<ArgDevice>>> getDevices() {
        return devices;
    }

    /**
     * conditionOrAction is final so the anonymous listener can read it. A value of 1 selects the
     * condition lookup; any other value selects the action lookup.
     */
    public void loadDevices(String houseId, final int conditionOrAction) {
        familyRepository.queryHouseDetail(houseId, true, new OnRepositoryListener<ExArgHouseDetail>() {
            @Override
            public void onSuccess(ExArgHouseDetail houseDetail) {
                // A null detail or room list posts an empty success list, so observers
                // still receive a result in these cases.
                if (houseDetail == null) {
                    devices.postValue(ResponseModel.<List<ArgDevice>>ofSuccess(new ArrayList<ArgDevice>()));
                    return;
                }
                if (houseDetail.getHouseDetail() == null || houseDetail.getHouseDetail().getRoomList() == null) {
                    devices.postValue(ResponseModel.<List<ArgDevice>>ofSuccess(new ArrayList<ArgDevice>()));
                    return;
                }
                List<ArgDevice> deviceList = new ArrayList<>();
                // Rooms that are null or have no device list are skipped. A house whose rooms hold
                // no devices therefore passes an empty list to the property lookup rather than
                // posting directly.
                for (ArgRoomInfo argRoomInfo : houseDetail.getHouseDetail().getRoomList()) {
                    if (argRoomInfo == null || argRoomInfo.getDevices() == null) {
                        continue;
                    }
                    deviceList.addAll(argRoomInfo.getDevices());
                }
                if (conditionOrAction == 1) {
                    fetchDeviceConditionProperties(deviceList);
                } else {
                    fetchDeviceActionProperties(deviceList);
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                // A failed house lookup posts the failure at once; no property lookup is started.
                devices.postValue(ResponseModel.<List<ArgDevice>>ofFailure(errCode, msg));
            }
        });
    }

    /**
     * 获取设备可用条件属性
     */
    public void fetchDeviceConditionProperties(List<ArgDevice> deviceList) {
        sceneDeviceRepository.fetchProductConditionPropertys(deviceList, new OnRepositoryListener<List<ArgDevice>>() {
            @Override
            public void onSuccess(List<ArgDevice> resultList) {
                // The repository's list is sorted in place, with placeholder ids parsed as longs.
                // Comparing "10" with "9" returns 1, "9" with "10" returns -1, and two equal
                // strings return 0. If either id is not a number, parsing throws and the exception
                // is caught; the result is then 0 when the strings match and -1 otherwise.
                Collections.sort(resultList, new Comparator<ArgDevice>() {
                    @Override
                    public int compare(ArgDevice lhs, ArgDevice rhs) {
                        try {
                            if (Long.valueOf(lhs.getPlaceHolderId()) > Long.valueOf(rhs.getPlaceHolderId())) {
                                return 1;
                            }
                        } catch (Exception e) {
                            // 非数字 id 时按是否相等处理
                        }
                        if (TextUtils.equals(lhs.getPlaceHolderId(), rhs.getPlaceHolderId())) {
                            return 0;
                        }
                        return -1;
                    }
                });
                devices.postValue(ResponseModel.ofSuccess(resultList));
            }

            @Override
            public void onFailure(int errCode, String msg) {
                devices.postValue(ResponseModel.<List<ArgDevice>>ofFailure(errCode, msg));
            }
        });
    }

    /**
     * 获取设备可用的任务属性
     *
     * @param deviceList 设备列表
     */
    public void fetchDeviceActionProperties(List<ArgDevice> deviceList) {
        sceneDeviceRepository.fetchDeviceActionProperties(deviceList, new OnRepositoryListener<List<ArgDevice>>() {
            @Override
            public void onSuccess(List<ArgDevice> resultList) {
                // Sorted with the same placeholder-id comparison as the condition lookup, so both
                // paths post their devices in the same order.
                Collections.sort(resultList, new Comparator<ArgDevice>() {
                    @Override
                    public int compare(ArgDevice lhs, ArgDevice rhs) {
                        try {
                            if (Long.valueOf(lhs.getPlaceHolderId()) > Long.valueOf(rhs.getPlaceHolderId())) {
                                return 1;
                            }
                        } catch (Exception e) {
                            // 非数字 id 时按是否相等处理
                        }
                        if (TextUtils.equals(lhs.getPlaceHolderId(), rhs.getPlaceHolderId())) {
                            return 0;
                        }
                        return -1;
                    }
                });
                devices.postValue(ResponseModel.ofSuccess(resultList));
            }

            @Override
            public void onFailure(int errCode, String msg) {
                devices.postValue(ResponseModel.<List<ArgDevice>>ofFailure(errCode, msg));
            }
        });
    }
}
