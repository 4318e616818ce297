/*
 * Connects the scene repository to the UI. fetchSceneList asks CarrierIntelligentRepository for
 * the scenes of a house and type, wraps success or failure in a ResponseModel, and posts it to
 * sceneInfos. getSceneList exposes that value as read-only LiveData.
 */
package ai.solvovex.app.akeeta.main.ui.intelligent;

import ai.solvovex.app.akeeta.main.ui.intelligent.data.CarrierIntelligentDataSource;
import ai.solvovex.app.akeeta.main.ui.intelligent.data.CarrierIntelligentRepository;
import ai.solvovex.app.akeetabone.mvvm.BoneSubViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorrovo.argracesdk.scene.entity.ArgSceneInfo;

import java.util.List;

public class CarrierAutoIntelligentViewModel extends BoneSubViewModel {

    /**
     * Written only through postValue, so repository callbacks may arrive on any thread. Observers
     * receive the value on the main thread, and when posts come in quick succession only the
     * latest is delivered.
     */
    private MutableLiveData<ResponseModel<List<ArgSceneInfo>>> sceneInfos = new MutableLiveData<>();
    private CarrierIntelligentRepository intelligentRepository;


    public CarrierAutoIntelligentViewModel(@NonNull Application application) {
        super(application);
        intelligentRepository = CarrierIntelligentRepository.getInstance(new CarrierIntelligentDataSource());
    }

    public LiveData<ResponseModel<List<ArgSceneInfo>>> getSceneList() {
        return sceneInfos;
    }

    public void fetchSceneList(String houseId, ArgSceneInfo.ArgSceneType type) {
        intelligentRepository.fetchSceneList(houseId, type, new OnRepositoryListener<List<ArgSceneInfo>>() {
            @Override
            public void onSuccess(List<ArgSceneInfo> data) {
                sceneInfos.postValue(ResponseModel.ofSuccess(data));
            }

            @Override
            public void onFailure(int code, String msg) {
                sceneInfos.postValue(ResponseModel.ofFailure(code, msg));
            }
        });
    }
}
