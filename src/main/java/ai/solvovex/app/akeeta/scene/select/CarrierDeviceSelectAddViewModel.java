/*
 * Loads the scene devices of one product model in one house from the intelligent-scene repository.
 * It publishes them through a LiveData that the selection activity observes. fetchSceneDevice
 * starts the repository request. On success each device's name is logged and the list is posted.
 * On failure nothing is posted, so observers keep the list they already had.
 */
package ai.solvovex.app.akeeta.scene.select;

import ai.solvovex.app.akeeta.main.ui.intelligent.data.CarrierIntelligentDataSource;
import ai.solvovex.app.akeeta.main.ui.intelligent.data.CarrierIntelligentRepository;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.dorrovo.argracesdk.scene.entity.ArgSceneDeviceEntity;

import java.util.List;

public class CarrierDeviceSelectAddViewModel extends BoneViewModel {
    public CarrierDeviceSelectAddViewModel(Application application) {
        super(application);
    }
    private static final String TAG = CarrierDeviceSelectAddViewModel.class.getName();

    /**
     * Updated only with postValue, so the repository callback may write to it from any thread;
     * observers receive the value on the main thread.
     */
    private MutableLiveData<List<ArgSceneDeviceEntity>> sceneDeviceCanAddLiveData = new MutableLiveData<>();

    private final CarrierIntelligentRepository carrierIntelligentRepository = CarrierIntelligentRepository.getInstance(new CarrierIntelligentDataSource());
    public MutableLiveData<List<ArgSceneDeviceEntity>> getSceneDeviceCanAddLiveData() {
        return sceneDeviceCanAddLiveData;
    }

    public void fetchSceneDevice(String productModel, String houseId){
        carrierIntelligentRepository.fetchSceneDeviceByModel(productModel, houseId, new OnRepositoryListener<List<ArgSceneDeviceEntity>>() {
            @Override
            public void onSuccess(List<ArgSceneDeviceEntity> data) {
                for (ArgSceneDeviceEntity device : data) {
                    LogUtils.d("CarrierDeviceSelectAddSceneActivity====productModel->" + device.getDeviceName());
                }
                // postValue hands the list to the main thread; if several posts arrive before
                // delivery, observers see only the latest one.
                sceneDeviceCanAddLiveData.postValue(data);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });

    }
}
