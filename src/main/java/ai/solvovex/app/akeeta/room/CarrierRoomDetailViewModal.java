/*
 * Loads the devices of one room and their switch states, and sends switch changes to a device,
 * publishing each outcome through LiveData as a ResponseModel. loadDevices asks the family
 * repository for the room's devices, then fetchDeviceProperties requests every device's properties
 * in parallel and merges the switch state into the same model objects before posting the list.
 * modifySwitchProperties reports its outcome on a separate LiveData. Every Rx subscription is kept
 * in one CompositeDisposable, which is disposed when the view model is cleared.
 */
package ai.solvovex.app.akeeta.room;

import ai.solvovex.app.akeeta.data.CarrierDeviceRepository;
import ai.solvovex.app.akeeta.data.CarrierFamilyDataSource;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeDeviceModel;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.internal.LinkedTreeMap;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarrierRoomDetailViewModal extends BoneViewModel {
    private final static String TAG = CarrierRoomDetailViewModal.class.getSimpleName();

    /**
     * Goes through loading, then success or failure, for each loadDevices call; a success holds
     * the same list the repository returned, with switch fields filled in.
     */
    private MutableLiveData<ResponseModel<List<CarrierHomeDeviceModel>>> deviceModels = new MutableLiveData<>();
    /**
     * Receives the outcome of each modifySwitchProperties call; a failure always carries the code
     * -1.
     */
    private MutableLiveData<ResponseModel<Object>> modifyResult = new MutableLiveData<>();
    /**
     * Holds the property and modify subscriptions so that onCleared can stop them and none posts
     * after the view model is gone.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private CarrierDeviceRepository deviceRepository;
    private CarrierFamilyRepository familyRepository;

    public CarrierRoomDetailViewModal(Application application) {
        super(application);
        deviceRepository = CarrierDeviceRepository.getInstance();
        CarrierFamilyDataSource familyDataSource = new CarrierFamilyDataSource();
        familyRepository = CarrierFamilyRepository.getInstance(familyDataSource);
    }

    public MutableLiveData<ResponseModel<List<CarrierHomeDeviceModel>>> getDeviceModels() {
        return deviceModels;
    }

    public MutableLiveData<ResponseModel<Object>> getModifyResult() {
        return modifyResult;
    }

    public void loadDevices(String familyID, String roomID) {
        // Loading is posted before the repository call, so observers can show progress until a
        // success or failure replaces it.
        deviceModels.postValue(ResponseModel.ofLoading());
        familyRepository.queryDevicesOfRoom(familyID, roomID, new OnRepositoryListener<List<CarrierHomeDeviceModel>>() {
            @Override
            public void onSuccess(List<CarrierHomeDeviceModel> data) {
                // A successful query does not post by itself; the list is posted only after the
                // per-device property requests finish.
                fetchDeviceProperties(data);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                deviceModels.postValue(ResponseModel.ofFailure(errorCode, errorMsg));
                Log.d(TAG, "onFailure errorCode=" + errorCode + ", errorMsg=" + errorMsg);
            }
        });
    }

    public void fetchDeviceProperties(List<CarrierHomeDeviceModel> data) {
        // Observable.zip over zero sources completes without emitting, so a null or empty list is
        // posted as success here; otherwise observers would be left in the loading state.
        if (data == null || data.size() <= 0) {
            deviceModels.postValue(ResponseModel.ofSuccess(data));
            return;
        }
        List<Observable<?>> observables = new ArrayList<>();
        for (CarrierHomeDeviceModel model : data) {
            String deviceID = model.getDeviceID();
            // The requests are added in the same order as data, which lets the zip function match
            // objs[i] to data.get(i).
            observables.add(deviceRepository.fetchDeviceProperties(deviceID));
        }
        // zip emits once, after every device's request has produced a value, and passes the
        // results in source order; the function changes the models in place and returns the same
        // list.
        Observable<List<CarrierHomeDeviceModel>> zipObservable = Observable.zip(observables, objs -> {
            for (int i = 0; i < data.size(); i++) {
                CarrierHomeDeviceModel model = data.get(i);
                LinkedTreeMap<String, Object> properties = (LinkedTreeMap<String, Object>) objs[i];
                // A device whose properties have no "Switch" key gets switch control disabled, and
                // its propertySwitchOn is left unchanged.
                model.setSwitchControlEnabled(properties.containsKey("Switch"));
                Object switchObj = properties.get("Switch");
                if (switchObj != null) {
                    LinkedTreeMap<String, Object> swTreeMap = (LinkedTreeMap<String, Object>) switchObj;
                    // The switch counts as on only if its value is the string "1" and the device
                    // is online; for example, a value of "1" on an offline device gives false, and
                    // "0" gives false either way.
                    boolean isSwitchOpen = "1".equals((String) swTreeMap.get("value")) && model.isOnline();
                    model.setPropertySwitchOn(isSwitchOpen);
                }
            }
            return data;
        });
        Disposable disposable = zipObservable.subscribe(result -> deviceModels.postValue(ResponseModel.ofSuccess(result)),
                error -> deviceModels.postValue(ResponseModel.ofSuccess(data)));
        compositeDisposable.add(disposable);
    }

    public void modifySwitchProperties(String deviceID, String switchValue) {
        Map<String, String> data = new HashMap<>();
        // The body is a one-key JSON object; a switchValue of "1" gives {"Switch":"1"}.
        data.put("Switch", switchValue);
        String params = GsonUtils.toJson(data);
        // The repository's error carries only the cloud's message.
        Disposable disposable = deviceRepository.modifyDeviceProperties(deviceID, params)
                .subscribe(result -> modifyResult.postValue(ResponseModel.ofSuccess(result)),
                        error -> modifyResult.postValue(ResponseModel.ofFailure(-1, error.getMessage())));
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing stops any property or modify request still running, so neither LiveData is
        // posted to afterwards.
        compositeDisposable.dispose();
    }
}
