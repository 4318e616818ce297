/*
 * Keeps one LiveData per operation and exposes each one read-only through a getter. The scene
 * detail comes from the intelligent repository, while delete, update and create go through the
 * edit data source. Each of those three wraps its outcome in a ResponseModel through
 * ResponseListener. Because postValue is used, pending values can be merged: if two posts land
 * before the main thread runs, observers see only the latest.
 */
package ai.solvovex.app.akeeta.scene.edit;

import ai.solvovex.app.akeeta.main.ui.intelligent.data.CarrierIntelligentDataSource;
import ai.solvovex.app.akeeta.main.ui.intelligent.data.CarrierIntelligentRepository;
import ai.solvovex.app.akeeta.scene.edit.data.CarrierSceneEditDataSource;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorrovo.argracesdk.scene.entity.ArgSceneBaseInfo;
import com.dorrovo.argracesdk.scene.entity.ArgSceneCreateInfo;
import com.dorrovo.argracesdk.scene.entity.ArgSceneDetail;

/**
 * Loads the scene being edited and posts the outcome of saving or deleting it. Results are posted,
 * so they may come from any thread.
 */
public class CarrierSceneEditViewModel extends BoneViewModel {
    /**
     * A null value here means the fetch failed.
     */
    private MutableLiveData<ArgSceneBaseInfo> sceneBaseInfo = new MutableLiveData<>();
    /**
     * Delete, update and create each post to their own LiveData, so one operation's result is
     * never read as another's.
     */
    private MutableLiveData<ResponseModel<Object>> deleteSceneResponse = new MutableLiveData<>();
    private MutableLiveData<ResponseModel<Object>> updateSceneResponse = new MutableLiveData<>();
    private MutableLiveData<ResponseModel<Object>> createSceneResponse = new MutableLiveData<>();

    private CarrierSceneEditDataSource sceneEditDataSource;
    private CarrierIntelligentRepository intelligentRepository;

    public CarrierSceneEditViewModel(Application application) {
        super(application);
        sceneEditDataSource = new CarrierSceneEditDataSource();
        // The repository is obtained through getInstance rather than built here, unlike the edit
        // data source, which is new for each view model.
        intelligentRepository = CarrierIntelligentRepository.getInstance(new CarrierIntelligentDataSource());
    }

    public LiveData<ArgSceneBaseInfo> getSceneBaseInfo() {
        return sceneBaseInfo;
    }

    public LiveData<ResponseModel<Object>> deleteSceneSuccess() {
        return deleteSceneResponse;
    }

    public LiveData<ResponseModel<Object>> updateSceneInfo() {
        return updateSceneResponse;
    }

    public LiveData<ResponseModel<Object>> createSceneInfo() {
        return createSceneResponse;
    }

    /**
     * A failure posts null, which ends the loading state and leaves the screen as it is.
     */
    public void fetchSceneDetailInfo(String sceneId) {
        intelligentRepository.fetchSceneDetailInfo(sceneId, new OnRepositoryListener<ArgSceneBaseInfo>() {
            @Override
            public void onSuccess(ArgSceneBaseInfo info) {
                sceneBaseInfo.postValue(info);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                sceneBaseInfo.postValue(null);
            }
        });
    }

    public void deleteScene(String sceneId) {
        // Each call creates a new listener bound to this operation's LiveData. Repeated calls each
        // post their own result, in whatever order the data source answers.
        sceneEditDataSource.deleteScene(sceneId, new ResponseListener(deleteSceneResponse));
    }

    public void updateScene(ArgSceneDetail sceneDetail) {
        sceneEditDataSource.updateScene(sceneDetail, new ResponseListener(updateSceneResponse));
    }

    public void createScene(ArgSceneCreateInfo createInfo) {
        sceneEditDataSource.createScene(createInfo, new ResponseListener(createSceneResponse));
    }

    /**
     * A static class holds no reference to the view model, only to the LiveData it posts to, so
     * one class serves all three operations.
     */
    private static class ResponseListener implements OnRepositoryListener<Object> {
        private final MutableLiveData<ResponseModel<Object>> response;

        ResponseListener(MutableLiveData<ResponseModel<Object>> response) {
            this.response = response;
        }

        @Override
        public void onSuccess(Object data) {
            // Success carries the returned data in a ResponseModel, which the screen tells apart
            // from a failure.
            response.postValue(ResponseModel.ofSuccess(data));
        }

        @Override
        public void onFailure(int code, String errMsg) {
            // The server code and message are kept, so the screen can show a message for the code.
            response.postValue(ResponseModel.ofFailure(code, errMsg));
        }
    }
}
