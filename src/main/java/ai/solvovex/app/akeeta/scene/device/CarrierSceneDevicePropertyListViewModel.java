/*
 * Fetches a product's scene properties by product key and publishes each returned list unchanged
 * through a single LiveData. The condition and action lookups both post to devicePropertyList, so
 * the observing screen shows whichever result was posted last.
 */
package ai.solvovex.app.akeeta.scene.device;

import ai.solvovex.app.akeeta.scene.device.data.CarrierSceneDeviceDataSource;
import ai.solvovex.app.akeeta.scene.device.data.CarrierSceneDeviceRepository;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorrovo.argracesdk.scene.entity.ArgDeviceProperty;

import java.util.List;

public class CarrierSceneDevicePropertyListViewModel extends BoneViewModel {
    /**
     * Each element is a property group; the list screen reads only the child properties of the
     * first one.
     */
    private MutableLiveData<List<ArgDeviceProperty>> devicePropertyList;
    private CarrierSceneDeviceRepository sceneDeviceRepository;

    public CarrierSceneDevicePropertyListViewModel(Application application) {
        super(application);
        devicePropertyList = new MutableLiveData<>();
        sceneDeviceRepository = CarrierSceneDeviceRepository.getInstance(new CarrierSceneDeviceDataSource());
    }

    public LiveData<List<ArgDeviceProperty>> getDevicePropertyList() {
        return devicePropertyList;
    }


    /**
     * 获取产品条件属性
     *
     * @param productKey 产品key
     */
    public void fetchProductConditionPropertys(String productKey) {
        sceneDeviceRepository.fetchProductConditionPropertys(productKey, new OnRepositoryListener<List<ArgDeviceProperty>>() {
            @Override
            public void onSuccess(List<ArgDeviceProperty> list) {
                // postValue lets the repository call back on any thread, and the list is delivered
                // to observers on the main thread.
                devicePropertyList.postValue(list);
            }

            @Override
            public void onFailure(int errCode, String msg) {

            }
        });
    }

    /**
     * 获取任务属性列表
     *
     * @param productKey 产品key
     */
    public void fetchProductActionPropertys(String productKey) {
        sceneDeviceRepository.fetchProductActionPropertys(productKey, new OnRepositoryListener<List<ArgDeviceProperty>>() {
            @Override
            public void onSuccess(List<ArgDeviceProperty> list) {
                // Publishes exactly as the condition lookup does, so a later action result
                // replaces an earlier condition result.
                devicePropertyList.postValue(list);
            }

            @Override
            public void onFailure(int errCode, String msg) {

            }
        });
    }
}
