/*
 * Backs the defence settings screen. It loads the defence device list, turns defence on or off,
 * deletes a device and fetches the scene defence status for a house, each through a
 * CarrierFamilyRepository callback that posts to a LiveData. Deleting relies on the list already
 * held in defenceDeviceLiveData: the position is looked up there and the entry is removed in
 * place. A successful toggle also broadcasts DefenceStateChangeEvent.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.data.CarrierFamilyDataSource;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.events.DefenceStateChangeEvent;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.dorrovo.argracesdk.family.entity.ArgDefenceDevices;
import com.dorrovo.argracesdk.family.entity.ArgDefenceStatus;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarrierDeviceSetDefenceViewModel extends BoneViewModel {
    private static final String TAG = CarrierDeviceSetDefenceViewModel.class.getName();
    private MutableLiveData<List<ArgDefenceDevices>> defenceDeviceLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> defenceEnableLiveData = new MutableLiveData<>();
    /**
     * Holds the removed position on success or -1 on failure; the activity uses the position to
     * animate the row removal.
     */
    private MutableLiveData<Integer> deleteDefenceDeviceResult = new MutableLiveData<>();
    /**
     * Latest scene defence status; the activity checks the switch only when its state and enable
     * are true and its count is positive.
     */
    private MutableLiveData<ArgDefenceStatus> argDefenceStatus = new MutableLiveData<>();
    private CarrierFamilyRepository familyRepository;

    public CarrierDeviceSetDefenceViewModel(Application application) {
        super(application);
        familyRepository = CarrierFamilyRepository.getInstance(new CarrierFamilyDataSource());
    }

    public MutableLiveData<ArgDefenceStatus> getArgDefenceStatus() {
        return argDefenceStatus;
    }

    public MutableLiveData<List<ArgDefenceDevices>> getDefenceDeviceLiveData() {
        return defenceDeviceLiveData;
    }

    public void getDefenceDeviceList() {
        familyRepository.getDefenceDevices(new OnRepositoryListener<List<ArgDefenceDevices>>() {
            @Override
            public void onSuccess(List<ArgDefenceDevices> devicesList) {
                Log.d(TAG, "get defence device list success : " + devicesList.size());
                defenceDeviceLiveData.postValue(devicesList);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    public MutableLiveData<Boolean> getDefenceEnableLiveData() {
        return defenceEnableLiveData;
    }

    public void setDefenceStatus(boolean enable) {
        familyRepository.setDefenceStatus(enable, new OnRepositoryListener<Object>() {
            @Override
            public void onSuccess(Object entity) {
                // enable is the requested state captured from the parameter, so on success
                // observers receive exactly what was asked for.
                defenceEnableLiveData.postValue(enable);
                EventBus.getDefault().post(new DefenceStateChangeEvent());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the opposite of the request is posted, the state before the tap; for
                // example, turning defence on and failing posts false, which flips the switch back
                // off.
                defenceEnableLiveData.postValue(!enable);

            }
        });
    }

    public MutableLiveData<Integer> getDeleteDefenceDeviceResult() {
        return deleteDefenceDeviceResult;
    }

    public void deleteDefenceDevice(String deviceId) {
        familyRepository.deleteDefenceDevice(deviceId, new OnRepositoryListener<Object>() {
            @Override
            public void onSuccess(Object entity) {
                // The position is found in the currently held list before removing; with [A, B,
                // C], deleting B gives 1, leaves [A, C] and posts 1.
                int position = getPositionInDefenceList(deviceId);
                // The entry is removed from the list object the LiveData already holds, without
                // posting a new list, so list observers are not called again.
                defenceDeviceLiveData.getValue().remove(position);
                deleteDefenceDeviceResult.postValue(position);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // -1 is the failure signal, since every real position is zero or more.
                deleteDefenceDeviceResult.postValue(-1);
            }
        });
    }

    /**
     * Returns the first index whose device id matches by TextUtils.equals, which also treats two
     * nulls as equal, or -1 when no list is held or nothing matches.
     */
    private int getPositionInDefenceList(String deviceId) {
        List<ArgDefenceDevices> devicesList = defenceDeviceLiveData.getValue();
        if (devicesList != null) {
            for (int i = 0; i < devicesList.size(); i++) {
                if (TextUtils.equals(devicesList.get(i).getDeviceId(), deviceId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void getSceneDefenceStatus(String houseId) {
        familyRepository.getSceneDefenceStatus(houseId, new OnRepositoryListener<ArgDefenceStatus>() {
            @Override
            public void onSuccess(ArgDefenceStatus entity) {
                LogUtils.d("getSceneDefenceStatus" + entity.toString());
                argDefenceStatus.postValue(entity);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }
}
