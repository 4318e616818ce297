/*
 * Wraps three scene calls of the SDK's ArgSceneManager and turns their callbacks into the app's
 * OnRepositoryListener form. The three calls are delete by id, update from an ArgSceneDetail, and
 * create from an ArgSceneCreateInfo. Each method passes the raw success object to onSuccess, and
 * splits an ArgHTTPError into its code and message for onFailure. The methods share no state
 * besides the manager instance.
 */
package ai.solvovex.app.akeeta.scene.edit.data;

import ai.solvovex.app.akeeta.data.BaseDataSource;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.scene.ArgSceneManager;
import com.dorrovo.argracesdk.scene.entity.ArgSceneCreateInfo;
import com.dorrovo.argracesdk.scene.entity.ArgSceneDetail;

public class CarrierSceneEditDataSource extends BaseDataSource {

    /**
     * The manager instance is fetched once, when the data source is built, and all three methods
     * use it.
     */
    ArgSceneManager sceneManager = ArgSceneManager.getInstance();

    public void deleteScene(String sceneId, final OnRepositoryListener<Object> listener) {
        // The listener is also passed to the InnerArgHttpCallback constructor, while the two
        // overrides here forward each result to it directly.
        sceneManager.deleteScene(sceneId,
            new InnerArgHttpCallback<Object>(listener) {
                @Override
                public void argHttpSuccessCallback(Object object) {
                    listener.onSuccess(object);
                }

                @Override
                public void argHttpFailureCallbak(ArgHTTPError error) {
                    listener.onFailure(error.getErrorCode(),error.getErrorMsg());
                }
            }
        );
    }

    public void updateScene(ArgSceneDetail sceneDetail,final OnRepositoryListener<Object> listener) {
        sceneManager.updateScene(sceneDetail,
                new InnerArgHttpCallback<Object>(listener) {
                    @Override
                    public void argHttpSuccessCallback(Object object) {
                        listener.onSuccess(object);
                    }

                    @Override
                    public void argHttpFailureCallbak(ArgHTTPError error) {
                        listener.onFailure(error.getErrorCode(),error.getErrorMsg());
                    }
                }
        );
    }

    public void createScene(ArgSceneCreateInfo createInfo,final OnRepositoryListener<Object> listener) {
        // Creation goes through createNewScene; the success object is passed on untyped, so the
        // listener must cast it to whatever the SDK delivers.
        sceneManager.createNewScene(createInfo,
                new InnerArgHttpCallback<Object>(listener) {
                    @Override
                    public void argHttpSuccessCallback(Object object) {
                        listener.onSuccess(object);
                    }

                    @Override
                    public void argHttpFailureCallbak(ArgHTTPError error) {
                        listener.onFailure(error.getErrorCode(),error.getErrorMsg());
                    }
                }
        );
    }

}
