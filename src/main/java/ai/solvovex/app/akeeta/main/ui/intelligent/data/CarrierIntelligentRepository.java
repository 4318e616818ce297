/*
 * Sits between callers and CarrierIntelligentDataSource, forwarding each request and wrapping the
 * caller's listener in an InnerOnRepositoryListener. The scene list call also filters the returned
 * scenes down to one scene type. The other three calls pass data and errors through unchanged and
 * do nothing when the listener is null. The static accessor creates one instance lazily and
 * returns that same instance afterwards.
 */
package ai.solvovex.app.akeeta.main.ui.intelligent.data;

import ai.solvovex.app.akeeta.data.BaseRepository;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import com.dorrovo.argracesdk.scene.entity.ArgSceneBaseInfo;
import com.dorrovo.argracesdk.scene.entity.ArgSceneDeviceEntity;
import com.dorrovo.argracesdk.scene.entity.ArgSceneInfo;

import java.util.ArrayList;
import java.util.List;

public class CarrierIntelligentRepository extends BaseRepository {
    /**
     * Set by the first getInstance call and never replaced afterwards.
     */
    private static CarrierIntelligentRepository mInstance;
    private CarrierIntelligentDataSource dataSource;

    public static CarrierIntelligentRepository getInstance(CarrierIntelligentDataSource dataSource) {

        // Only the first call's dataSource is used; later calls return the existing instance and
        // ignore their argument.
        if (mInstance == null) {
            mInstance = new CarrierIntelligentRepository(dataSource);
        }

        return mInstance;
    }

    /**
     * The constructor is public, so instances made directly sit apart from the one held by
     * getInstance.
     */
    public CarrierIntelligentRepository(CarrierIntelligentDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The home id goes to the data source, and the type is applied on the client side to the full
     * list it returns.
     */
    public void fetchSceneList(String homeId, ArgSceneInfo.ArgSceneType type, final OnRepositoryListener<List<ArgSceneInfo>> listener){
        dataSource.fetchSceneList(homeId,new InnerOnRepositoryListener<List<ArgSceneInfo>>(listener) {
            @Override
            public void onSuccess(List<ArgSceneInfo> data) {
                // A null listener drops the success result. The failure path below calls the
                // listener without this check.
                if(listener != null){
                   List<ArgSceneInfo> sceneInfoList = new ArrayList<>();
                   if(data != null){
                       for(ArgSceneInfo item:data){
                           // Types are compared by identity with ==. For example, three scenes of
                           // which one has the requested type give a list of one.
                           if(item.getSceneType() == type){
                               sceneInfoList.add(item);
                           }
                       }
                    }
                   // A new list is always delivered; it is empty when the data is null or no scene
                   // has the requested type.
                   listener.onSuccess(sceneInfoList);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                listener.onFailure(errorCode, msg);
            }
        });
    }

    public void fetchSceneDetailInfo(String sceneId, final OnRepositoryListener<ArgSceneBaseInfo> listener) {
        // Pass-through: the detail and any error go to the listener unchanged, and nothing is sent
        // when the listener is null.
        dataSource.fetchSceneDetailInfo(sceneId, new InnerOnRepositoryListener<ArgSceneBaseInfo>(listener) {
            @Override
            public void onSuccess(ArgSceneBaseInfo data) {
                if (null != listener) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (null != listener) {
                    listener.onFailure(errorCode, msg);
                }
            }
        });
    }

    public void executeScene(String sceneId, final OnRepositoryListener<Object> listener) {
        // Same null-guarded pass-through as the detail request, here for the untyped execution
        // result.
        dataSource.executeScene(sceneId, new InnerOnRepositoryListener<Object>(listener) {
            @Override
            public void onSuccess(Object data) {
                if (null != listener) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (null != listener) {
                    listener.onFailure(errorCode, msg);
                }
            }
        });
    }

    public void fetchSceneDeviceByModel(String productModel, String houseId, final OnRepositoryListener<List<ArgSceneDeviceEntity>> listener) {
        // The model and house id go straight to the data source, which does the room scan and
        // filtering; this layer only guards the listener.
        dataSource.fetchSceneDeviceByModel(productModel, houseId, new InnerOnRepositoryListener<List<ArgSceneDeviceEntity>>(listener) {
            @Override
            public void onSuccess(List<ArgSceneDeviceEntity> data) {
                if (null != listener) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (null != listener) {
                    listener.onFailure(errorCode, msg);
                }
            }
        });
    }
}
