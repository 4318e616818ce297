/*
 * Wraps the SDK's scene and room requests and turns each SDK HTTP callback into the app's
 * OnRepositoryListener, passing success data through and splitting an error into its code and
 * message. The scene list, scene detail and scene execution calls all go through one shared
 * ArgSceneManager. The device lookup instead fetches the house's rooms with their devices, keeps
 * the devices whose model matches, and converts each match into a scene device entity through a
 * JSON round trip. Every call is asynchronous, and its listener is answered from inside the SDK
 * callback.
 */
package ai.solvovex.app.akeeta.main.ui.intelligent.data;

import ai.solvovex.app.akeeta.data.BaseDataSource;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.family.ArgRoomManager;
import com.dorrovo.argracesdk.family.entity.ArgRoomInfo;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;
import com.dorrovo.argracesdk.scene.ArgSceneManager;
import com.dorrovo.argracesdk.scene.entity.ArgSceneBaseInfo;
import com.dorrovo.argracesdk.scene.entity.ArgSceneDeviceEntity;
import com.dorrovo.argracesdk.scene.entity.ArgSceneInfo;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class CarrierIntelligentDataSource extends BaseDataSource {

    /**
     * Taken once from the SDK's singleton accessor and used by the three scene methods below; the
     * room lookup uses ArgRoomManager instead.
     */
    ArgSceneManager sceneManager = ArgSceneManager.getInstance();

    /**
     * 获取场景列表接口
     *
     * @param homeTokenId
     * @param listener
     */
    public void fetchSceneList(String homeTokenId, final OnRepositoryListener<List<ArgSceneInfo>> listener) {
        // The overrides forward the SDK's list unchanged. The listener is called without a null
        // check, so callers must pass a non-null one.
        sceneManager.fetchSceneList(homeTokenId,new InnerArgHttpCallback<List<ArgSceneInfo>>(listener) {
            @Override
            public void argHttpSuccessCallback(List<ArgSceneInfo> argSceneBaseInfos) {
                listener.onSuccess(argSceneBaseInfos);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                listener.onFailure(error.getErrorCode(), error.getErrorMsg());
            }
        });
    }
    /**
     * 获取指定场景详情
     * Scene detailed information, Scene editing
     *
     * @param sceneId    id
     * @param listener
     */
    public void fetchSceneDetailInfo(String sceneId,OnRepositoryListener<ArgSceneBaseInfo> listener){
        // Same pattern as the scene list: the detail object goes through as it is, and an
        // ArgHTTPError becomes its code and message.
        sceneManager.fetchSceneDetailInfo(sceneId,new InnerArgHttpCallback<ArgSceneBaseInfo>(listener) {
            @Override
            public void argHttpSuccessCallback(ArgSceneBaseInfo argSceneBaseInfo) {
                listener.onSuccess(argSceneBaseInfo);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                listener.onFailure(error.getErrorCode(), error.getErrorMsg());
            }
        });
    }

    /**
     * Scene execution
     *
     * @param sceneId  id
     * @param listener
     */
    public void executeScene(String sceneId,OnRepositoryListener<Object> listener){
        // The SDK result is passed on untyped as Object; callers should treat the success call as
        // the signal that the scene ran.
        sceneManager.executeScene(sceneId,new InnerArgHttpCallback<Object>(listener) {
            @Override
            public void argHttpSuccessCallback(Object result) {
                listener.onSuccess(result);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                listener.onFailure(error.getErrorCode(), error.getErrorMsg());
            }
        });
    }

    /**
     * Devices of the house, from all its rooms, whose product model equals productModel, e.g.
     * "NewGasDetector".
     *
     * @param productModel product model
     * @param houseId      house
     * @param listener
     */
    public void fetchSceneDeviceByModel(String productModel, String houseId, OnRepositoryListener<List<ArgSceneDeviceEntity>> listener) {
        // Uses a plain ArgHttpCallback, not InnerArgHttpCallback, and builds the filtered list
        // inside the success callback.
        ArgRoomManager.initialize().fetchHouseRoomListAndDeives(houseId, new ArgHttpCallback<List<ArgRoomInfo>>() {
            @Override
            public void argHttpSuccessCallback(List<ArgRoomInfo> rooms) {
                List<ArgSceneDeviceEntity> sceneDevices = new ArrayList<>();
                // A null room list still ends in success, with an empty list, not in a failure.
                if (rooms != null) {
                    for (ArgRoomInfo room : rooms) {
                        // Rooms that are null or have no device list are skipped, so one bad room
                        // does not stop the scan of the others.
                        if (room == null || room.getDevices() == null) {
                            continue;
                        }
                        for (ArgDevice device : room.getDevices()) {
                            // TextUtils.equals accepts nulls, so a null productModel matches only
                            // devices whose model is also null. For example, with "NewGasDetector"
                            // and two rooms holding one matching device each, the result has two
                            // entries, each carrying its own room's name, in room-then-device
                            // order.
                            if (device != null && TextUtils.equals(productModel, device.getModel())) {
                                sceneDevices.add(toSceneDevice(device, room));
                            }
                        }
                    }
                }
                // The listener always receives a list here, which may be empty.
                listener.onSuccess(sceneDevices);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                listener.onFailure(error.getErrorCode(), error.getErrorMsg());
            }
        });
    }

    /**
     * The scene device entity is read from JSON like the SDK's other entities; its keys are its
     * field names.
     */
    private static ArgSceneDeviceEntity toSceneDevice(ArgDevice device, ArgRoomInfo room) {
        // The key names must match the entity's field names for Gson to fill them. The device id
        // is stored under "deviceName" and the image under "picUrl". Fields not set here keep
        // Gson's defaults.
        JsonObject json = new JsonObject();
        json.addProperty("deviceName", device.getDeviceId());
        json.addProperty("name", device.getName());
        json.addProperty("picUrl", device.getImage());
        json.addProperty("roomName", room.getName());
        return GsonUtils.fromJson(json.toString(), ArgSceneDeviceEntity.class);
    }

}
