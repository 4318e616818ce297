/*
 * Connects the manual-scene fragment to CarrierIntelligentRepository. Each fetch or execute call
 * forwards to the repository and wraps its success or failure in a ResponseModel, which is posted
 * to one of three LiveData streams the fragment observes. postValue is used so that repository
 * callbacks on any thread reach observers on the main thread. Scene details are copied into the
 * fragment's ArgSceneUpperBaseInfo so the scene id travels with them to the execution popup.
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

import com.dorrovo.argracesdk.scene.entity.ArgSceneBaseInfo;
import com.dorrovo.argracesdk.scene.entity.ArgSceneInfo;

import java.util.List;

public class CarrierManualIntelligentViewModel extends BoneSubViewModel {

    /**
     * Holds the result of fetchSceneList, which the fragment turns into its recommended and manual
     * sections.
     */
    private MutableLiveData<ResponseModel<List<ArgSceneInfo>>> sceneInfos = new MutableLiveData<>();
    /**
     * Fed by both fetchSceneDetailInfo overloads; the fragment opens the execution popup from it.
     */
    private MutableLiveData<ResponseModel<CarrierManualIntelligentFragment.ArgSceneUpperBaseInfo>> argSceneBaseInfo = new MutableLiveData<>();
    /**
     * Holds the result of executeScene, which the fragment shows only as a toast.
     */
    private MutableLiveData<ResponseModel<Object>> executeSceneResponse = new MutableLiveData<>();

    private CarrierIntelligentRepository intelligentRepository;

    public CarrierManualIntelligentViewModel(@NonNull Application application) {
        super(application);

        // The repository is obtained through getInstance, and every call in this class goes
        // through it.
        intelligentRepository = CarrierIntelligentRepository.getInstance(new CarrierIntelligentDataSource());
    }

    public LiveData<ResponseModel<List<ArgSceneInfo>>> getSceneList() {
        return sceneInfos;
    }

    public LiveData<ResponseModel<CarrierManualIntelligentFragment.ArgSceneUpperBaseInfo>> getSceneBaseInfo() {
        return argSceneBaseInfo;
    }

    public LiveData<ResponseModel<Object>> getexecuteSceneResponse() {
        return executeSceneResponse;
    }

    /**
     * The house id and scene type are passed through unchanged; the fragment always passes the
     * Manual type.
     */
    public void fetchSceneList(String houseId, ArgSceneInfo.ArgSceneType sceneType) {
        intelligentRepository.fetchSceneList(houseId, sceneType, new OnRepositoryListener<List<ArgSceneInfo>>() {
            @Override
            public void onSuccess(@NonNull List<ArgSceneInfo> obj) {
                sceneInfos.postValue(ResponseModel.ofSuccess(obj));
            }

            @Override
            public void onFailure(int code, String errMsg) {
                sceneInfos.postValue(ResponseModel.ofFailure(code, errMsg));
            }
        });
    }

    public void fetchSceneDetailInfo(String sceneId) {
        intelligentRepository.fetchSceneDetailInfo(sceneId, new OnRepositoryListener<ArgSceneBaseInfo>() {
            @Override
            public void onSuccess(@NonNull ArgSceneBaseInfo obj) {
                // The repository result carries no scene id, so its fields are copied into the
                // subclass and the id is taken from the method parameter.
                CarrierManualIntelligentFragment.ArgSceneUpperBaseInfo argSceneBaseInfo = new CarrierManualIntelligentFragment.ArgSceneUpperBaseInfo();

                argSceneBaseInfo.setSceneId(sceneId);
                argSceneBaseInfo.setActionDeviceCount(obj.getActionDeviceCount());
                argSceneBaseInfo.setActions(obj.getActions());
                argSceneBaseInfo.setCommonScene(obj.isCommonScene());
                argSceneBaseInfo.setCondition(obj.getCondition());
                argSceneBaseInfo.setConditionType(obj.getConditionType());
                argSceneBaseInfo.setSceneImage(obj.getSceneImage());
                argSceneBaseInfo.setSceneName(obj.getSceneName());
                argSceneBaseInfo.setSceneType(obj.getSceneType());

                // The qualified this is needed because the local variable above shadows the field
                // of the same name.
                CarrierManualIntelligentViewModel.this.argSceneBaseInfo.postValue(ResponseModel.ofSuccess(argSceneBaseInfo));
            }

            @Override
            public void onFailure(int code, String errMsg) {
                argSceneBaseInfo.postValue(ResponseModel.ofFailure(code, errMsg));
            }
        });
    }

    /**
     * Makes no repository call and posts at once. Only name, type and image are set, so the scene
     * id stays null and the action device count is never set here.
     */
    public void fetchSceneDetailInfo(ArgSceneInfo sceneInfo) {
        CarrierManualIntelligentFragment.ArgSceneUpperBaseInfo argSceneBaseInfo = new CarrierManualIntelligentFragment.ArgSceneUpperBaseInfo();

        argSceneBaseInfo.setSceneName(sceneInfo.getSceneName());
        argSceneBaseInfo.setSceneType(sceneInfo.getSceneType());
        argSceneBaseInfo.setSceneImage(sceneInfo.getSceneImage());

        this.argSceneBaseInfo.postValue(ResponseModel.ofSuccess(argSceneBaseInfo));
    }

    /**
     * The fragment calls this only from the execution popup's option, after the detail info has
     * been loaded.
     */
    public void executeScene(String sceneId) {
        intelligentRepository.executeScene(sceneId, new OnRepositoryListener<Object>() {
            @Override
            public void onSuccess(@NonNull Object obj) {
                executeSceneResponse.postValue(ResponseModel.ofSuccess(obj));
            }

            @Override
            public void onFailure(int code, String errMsg) {
                executeSceneResponse.postValue(ResponseModel.ofFailure(code, errMsg));
            }
        });
    }

}
