/*
 * Holds the state of a scene device screen: the chosen device, the name of the room it sits in,
 * and one named condition or action property of its product. Each fetch method calls a repository
 * and, on success, posts into a LiveData that the UI reads through the getters, so no method
 * returns its result directly. Both property fetches write the same LiveData, so whichever answer
 * arrives last is the one observers see. Repository failures are received but not passed on, so
 * observers just get no new value.
 */
package ai.solvovex.app.akeeta.scene.device;

import ai.solvovex.app.akeeta.data.CarrierFamilyDataSource;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.data.model.argex.ExArgHouseDetail;
import ai.solvovex.app.akeeta.scene.device.data.CarrierSceneDeviceDataSource;
import ai.solvovex.app.akeeta.scene.device.data.CarrierSceneDeviceRepository;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.family.entity.ArgRoomInfo;
import com.dorrovo.argracesdk.scene.entity.ArgDeviceChildProperty;
import com.dorrovo.argracesdk.scene.entity.ArgDeviceProperty;

import java.util.List;

public class CarrierSceneDevicePropertyViewModel extends BoneViewModel {

    /**
     * Set only by getDevice(houseId, deviceId), together with roomName, and only when a matching
     * device is found.
     */
    private MutableLiveData<ArgDevice> device = new MutableLiveData<ArgDevice>();

    private MutableLiveData<String> roomName = new MutableLiveData<>();

    /**
     * Shared by the condition and action fetches; it holds the single child property whose name
     * matched the request.
     */
    private MutableLiveData<ArgDeviceChildProperty> deviceProperty = new MutableLiveData<>();

    private CarrierSceneDeviceRepository sceneDeviceRepository;

    private CarrierFamilyRepository carrierFamilyRepository;

    /**
     * The scene repository is a singleton, so the data source built here is used only if no
     * instance existed yet.
     */
    public CarrierSceneDevicePropertyViewModel(Application application) {
        super(application);
        sceneDeviceRepository
                = CarrierSceneDeviceRepository.getInstance(new CarrierSceneDeviceDataSource());
        carrierFamilyRepository
                = CarrierFamilyRepository.getInstance(new CarrierFamilyDataSource());
    }

    public LiveData<ArgDeviceChildProperty> getDeviceProperty() {
        return deviceProperty;
    }

    public LiveData<ArgDevice> getDevice() {
        return device;
    }

    public LiveData<String> getRoomNameOfDevice() {
        return roomName;
    }

    /**
     * Looks up the condition properties of productKey and posts the child whose property name
     * equals propertyName. For example, children named "power" and "mode" with propertyName "mode"
     * post the second one.
     */
    public void fetchProductConditionPropertys(String productKey, String propertyName) {
        sceneDeviceRepository.fetchProductConditionPropertys(productKey, new OnRepositoryListener<List<ArgDeviceProperty>>() {
            @Override
            public void onSuccess(List<ArgDeviceProperty> argDeviceProperties) {
                // Only index 0 is read; an empty result posts nothing, and that entry must carry a
                // child list.
                if (argDeviceProperties.isEmpty()) {
                    return;
                }
                List<ArgDeviceChildProperty> childPropertyList = argDeviceProperties.get(0).getChildPropertyList();
                // Stops at the first name match; if no child matches, nothing is posted and the
                // previous value stays.
                for (ArgDeviceChildProperty childProperty : childPropertyList) {
                    // The match is an exact, case-sensitive equals, and a null propertyName never
                    // matches.
                    if (childProperty.getPropertyName().equals(propertyName)) {
                        deviceProperty.postValue(childProperty);
                        break;
                    }
                }
            }

            // A failure posts nothing, so deviceProperty keeps whatever it held before.
            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * Same lookup as the condition fetch but over action properties; its result lands in the same
     * deviceProperty LiveData.
     */
    public void fetchProductActionPropertys(String productKey, String propertyName) {
        sceneDeviceRepository.fetchProductActionPropertys(productKey, new OnRepositoryListener<List<ArgDeviceProperty>>() {
            @Override
            public void onSuccess(List<ArgDeviceProperty> argDeviceProperties) {
                if (argDeviceProperties.isEmpty()) {
                    return;
                }
                List<ArgDeviceChildProperty> childPropertyList = argDeviceProperties.get(0).getChildPropertyList();
                for (ArgDeviceChildProperty childProperty : childPropertyList) {
                    if (childProperty.getPropertyName().equals(propertyName)) {
                        deviceProperty.postValue(childProperty);
                        break;
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * Finds a device in a house by its placeholder id, walking every room's device list.
     */
    public void getDevice(String houseId, String deviceId) {
        carrierFamilyRepository.queryHouseDetail(houseId, true, new OnRepositoryListener<ExArgHouseDetail>() {
            @Override
            public void onSuccess(ExArgHouseDetail exArgHouseDetail) {
                // A null detail, house detail or room list ends the search with nothing posted.
                if (exArgHouseDetail == null) {
                    return;
                }
                if (exArgHouseDetail.getHouseDetail() == null || exArgHouseDetail.getHouseDetail().getRoomList() == null) {
                    return;
                }
                List<ArgRoomInfo> roomList = exArgHouseDetail.getHouseDetail().getRoomList();
                for (ArgRoomInfo room : roomList) {
                    // Null rooms and rooms with no device list are skipped rather than ending the
                    // search.
                    if (room != null) {
                        if (room.getDevices() == null) {
                            continue;
                        }
                        for (ArgDevice argDevice : room.getDevices()) {
                            // Compares against the placeholder id, not any other device id; the
                            // first match across all rooms wins.
                            if (argDevice.getPlaceHolderId().equals(deviceId)) {
                                // postValue can be called from any thread and delivers on the main
                                // thread; the room name is posted just before the device.
                                roomName.postValue(room.getName());
                                device.postValue(argDevice);
                                // Returning here leaves both loops, so later rooms are never
                                // scanned.
                                return;
                            }
                        }
                    }
                }
            }

            // A failed house query posts nothing to device or roomName.
            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

}
