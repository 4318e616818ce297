/*
 * Fetches the defence devices that can still be added, and adds one by id, passing each repository
 * callback's outcome to the UI through LiveData. A caller observes the LiveData from a getter and
 * then triggers the matching request. Results arrive through postValue, so the repository may call
 * back on any thread and observers still receive them on the main thread.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.data.CarrierFamilyDataSource;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.dorrovo.argracesdk.family.entity.ArgDefenceDevices;

import java.util.List;

public class CarrierDeviceSelectAddDefenceViewModel extends BoneViewModel {
    private static final String TAG = CarrierDeviceSelectAddDefenceViewModel.class.getName();
    private MutableLiveData<List<ArgDefenceDevices>> defenceDeviceCanAddLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> addDefenceDeviceResult = new MutableLiveData<>();
    private CarrierFamilyRepository familyRepository;

    public CarrierDeviceSelectAddDefenceViewModel(Application application) {
        super(application);
        familyRepository = CarrierFamilyRepository.getInstance(new CarrierFamilyDataSource());
    }

    public MutableLiveData<List<ArgDefenceDevices>> getDefenceDeviceCanAddLiveData() {
        return defenceDeviceCanAddLiveData;
    }

    public void getDefenceDevicesCanAdd() {
        familyRepository.getDefenceListCanAdd(new OnRepositoryListener<List<ArgDefenceDevices>>() {
            @Override
            public void onSuccess(List<ArgDefenceDevices> devicesList) {
                // postValue is used instead of setValue because this callback need not run on the
                // main thread; if several posts land before the main thread runs, observers see
                // only the last list.
                defenceDeviceCanAddLiveData.postValue(devicesList);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    public MutableLiveData<Boolean> getAddDefenceDeviceResult() {
        return addDefenceDeviceResult;
    }

    public void addDefenceDevice(String deviceId) {
        familyRepository.addDefenceDevices(deviceId, new OnRepositoryListener<Object>() {
            @Override
            public void onSuccess(Object entity) {
                // The add result is a single Boolean: true here, false in onFailure, so one
                // observer handles both outcomes of addDefenceDevice.
                addDefenceDeviceResult.postValue(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                addDefenceDeviceResult.postValue(false);
            }
        });
    }
}
