/*
 * Sends room requests to the user service in the same pattern as the house calls: build a string
 * map, call a fixed path on the user service client, subscribe on the io scheduler, and forward
 * the result or ArgHTTPError to the caller's callback. Listing rooms also rebuilds the session's
 * device map from the devices nested in the returned rooms, and only after that is the caller told
 * of success. Renaming treats a null, empty or "99" room id specially by leaving the id out. A
 * null callback makes any method a no-op, and the class holds no fields.
 */
package com.dorrovo.argracesdk.family;

import android.text.TextUtils;

import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.family.entity.ArgRoomInfo;
import com.dorrovo.argracesdk.network.ArgHTTPClient;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.BaseObserver;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房间管理中心
 */
public class ArgRoomManager {
    /**
     * Returns a fresh, stateless manager each time; no instance is shared or cached.
     */
    public static ArgRoomManager initialize() {
        return new ArgRoomManager();
    }

    /**
     * 获取房间列表和设备
     * @param houseId
     * @param argHttpCallback
     */
    public void fetchHouseRoomListAndDeives(String houseId, ArgHttpCallback argHttpCallback) {
        // With a null callback no request is made and the session device map is left untouched.
        if (argHttpCallback == null) return;

        Map<String, String> params = new HashMap<>();
        params.put("houseId", houseId);
        ArgHTTPClient.userServiceClient().sServerInstance
                .roomList("/api/oem_app/room/list", params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<List<ArgRoomInfo>>() {
                    @Override
                    public void onSuccess(List<ArgRoomInfo> data) {
                        // A new map per response means the map handed to the session manager holds
                        // only devices from this room list.
                        Map<String, ArgDevice> devices = new HashMap<>();
                        // A null data list adds no devices.
                        if (data != null) {
                            for (ArgRoomInfo roomInfo : data) {
                                // Rooms with a null or empty device list contribute nothing, and
                                // no null list is iterated.
                                if (roomInfo.getDevices()!=null&&roomInfo.getDevices().size()>0){
                                    for (ArgDevice device : roomInfo.getDevices()){
                                        // Devices are keyed by placeholder id, so a later device
                                        // with the same id replaces an earlier one; if rooms A
                                        // then B both hold id "p1", B's device is kept.
                                        devices.put(device.getPlaceHolderId(), device);
                                    }
                                }
                            }
                        }
                        // This runs on every success, so a null or empty room list still hands an
                        // empty map to the session manager.
                        ArgSessionManager.sharedInstance().configMutableDevices(devices);

                        // The caller is notified after the session device map is rebuilt.
                        argHttpCallback.argHttpSuccessCallback(data);
                    }

                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }

    /**
     * 新建房间
     * @param houseId
     * @param roomName
     * @param argHttpCallback
     */
    public void createNewRoom(String houseId,String roomName, ArgHttpCallback argHttpCallback) {
        if (argHttpCallback == null) return;

        Map<String, String> params = new HashMap<>();
        params.put("houseId", houseId);
        // roomName is put without the emptiness checks the house methods use, so null or "" goes
        // into the map as given.
        params.put("roomName", roomName);
        ArgHTTPClient.userServiceClient().sServerInstance
                .createNewRoom("/api/oem_app/room/create", params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ArgRoomInfo>() {
                    @Override
                    public void onSuccess(ArgRoomInfo data) {
                        argHttpCallback.argHttpSuccessCallback(data);
                    }

                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }

    /**
     * 删除房间
     * @param roomId
     * @param argHttpCallback
     */
    public void deleteRoom(String roomId, ArgHttpCallback argHttpCallback) {
        if (argHttpCallback == null) return;

        Map<String, String> params = new HashMap<>();
        // roomId is put unchecked, so a null or empty id still sends the delete request.
        params.put("roomId", roomId);
        ArgHTTPClient.userServiceClient().sServerInstance
                .deleteRoom("/api/oem_app/room/delete", params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        argHttpCallback.argHttpSuccessCallback(data);
                    }

                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }

    /**
     * 修改房间名称
     * @param roomId
     * @param roomName
     * @param argHttpCallback
     */
    public void modifyRoomName(String roomId, String roomName, ArgHttpCallback argHttpCallback) {
        if (argHttpCallback == null) return;

        Map<String, String> params = new HashMap<>();
        // For a null, empty or exactly "99" roomId no roomId key is added, so only roomName goes
        // out. Example: modifyRoomName("99", "Den", cb) sends roomName=Den alone, while
        // modifyRoomName("12", "Den", cb) sends roomId=12 and roomName=Den.
        if (TextUtils.isEmpty(roomId)||TextUtils.equals("99",roomId)){
            //默认房间
        }else {
            params.put("roomId", roomId);
        }
        // roomName is added in both branches, unchecked.
        params.put("roomName", roomName);
        ArgHTTPClient.userServiceClient().sServerInstance
                .roomModify("/api/v1/house/room/modify", params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        argHttpCallback.argHttpSuccessCallback(data);
                    }

                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }

    /**
     * 修改房间排序
     * @param houseId
     * @param jsonSortArray
     * @param argHttpCallback
     */
    public void modifyRoomSort(String houseId,String jsonSortArray, ArgHttpCallback argHttpCallback) {
        if (argHttpCallback == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("houseId", houseId);
        // type is fixed at "0" for every call here, and jsonSortArray is sent as the caller's
        // string, not parsed or validated.
        params.put("type", "0");
        params.put("jsonSortArray", jsonSortArray);
        ArgHTTPClient.userServiceClient().sServerInstance
                .modifyRoomSort("/api/app/custom/sort", params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        argHttpCallback.argHttpSuccessCallback(data);
                    }

                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }
}
