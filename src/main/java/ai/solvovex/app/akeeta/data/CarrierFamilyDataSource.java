/*
 * Wraps the SDK's house, room and share managers so callers get results through
 * OnRepositoryListener. Several queries are also offered as Observables that emit one value and
 * complete, or fail with a Throwable holding only the error message. Most listener methods hand
 * the listener to SimpleArgHttpCallback. Room sorting first turns the list order into a JSON
 * array. Defence calls have no manager methods, so they build a parameter map with defenceParams
 * and pass it to requestForwarded with an endpoint path and the class or Gson type matching the
 * listener's result. No state is kept between calls; a manager is obtained for each request.
 */
package ai.solvovex.app.akeeta.data;

import ai.solvovex.app.akeeta.data.model.CarrierSimpleRoomModel;
import ai.solvovex.app.akeeta.data.model.argex.ExArgHouseDetail;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import com.dorrovo.argracesdk.family.ArgHouseManager;
import com.dorrovo.argracesdk.family.ArgRoomManager;
import com.dorrovo.argracesdk.family.entity.ArgDefenceDevices;
import com.dorrovo.argracesdk.family.entity.ArgDefenceStatus;
import com.dorrovo.argracesdk.family.entity.ArgHouseDetail;
import com.dorrovo.argracesdk.family.entity.ArgHouseInfo;
import com.dorrovo.argracesdk.family.entity.ArgRoomInfo;
import com.dorrovo.argracesdk.share.ArgShareManager;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarrierFamilyDataSource extends BaseDataSource {

    /**
     * Calls ArgHouseManager.initialize() on every use; nothing is cached in this class.
     */
    private ArgHouseManager getHouseManager() {
        return ArgHouseManager.initialize();
    }

    private ArgRoomManager getRoomManager() {
        return ArgRoomManager.initialize();
    }

    /**
     * A new ArgShareManager is constructed for each share call.
     */
    private ArgShareManager getShareManager() {
        return new ArgShareManager();
    }

    // house

    public void initNewHouse(String houseName, OnRepositoryListener<Object> listener) {
        getHouseManager().initNewHouse(houseName, new SimpleArgHttpCallback<Object>(listener));
    }

    public void queryHouses(OnRepositoryListener<List<ArgHouseInfo>> listener) {
        getHouseManager().fetchHouseList(new SimpleArgHttpCallback<List<ArgHouseInfo>>(listener));
    }

    /**
     * Observable form built on the listener version above; each subscription runs a new fetch. The
     * error code is dropped, and the Throwable carries only the message.
     */
    public Observable<List<ArgHouseInfo>> queryHouses() {
        return Observable.create(new ObservableOnSubscribe<List<ArgHouseInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ArgHouseInfo>> emitter) throws Exception {
                queryHouses(new OnRepositoryListener<List<ArgHouseInfo>>() {
                    @Override
                    public void onSuccess(List<ArgHouseInfo> models) {
                        emitter.onNext(models);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        emitter.onError(new Throwable(errorMessage));
                    }
                });
            }
        });
    }

    public void queryHouseDetail(String houseID, OnRepositoryListener<ArgHouseDetail> detailOnRepositoryListener) {
        // Only success is overridden, with a null check so a null listener is tolerated. Failures
        // are left to InnerArgHttpCallback's handling of the listener it wraps.
        getHouseManager().fetchHouseDetailInfo(houseID, new InnerArgHttpCallback<ArgHouseDetail>(detailOnRepositoryListener) {
            @Override
            public void argHttpSuccessCallback(ArgHouseDetail result) {
                if (null != detailOnRepositoryListener) {
                    detailOnRepositoryListener.onSuccess(result);
                }
            }
        });
    }

    /**
     * Calls the manager directly and wraps the result in an ExArgHouseDetail that also carries the
     * requested houseID, so each emitted detail is tagged with the house it was fetched for.
     */
    public Observable<ExArgHouseDetail> queryHouseDetail(String houseID) {
        return Observable.create(new ObservableOnSubscribe<ExArgHouseDetail>() {
            @Override
            public void subscribe(ObservableEmitter<ExArgHouseDetail> emitter) throws Exception {
                getHouseManager().fetchHouseDetailInfo(houseID, new SimpleArgHttpCallback<>(new OnRepositoryListener<ArgHouseDetail>() {
                    @Override
                    public void onSuccess(ArgHouseDetail model) {
                        ExArgHouseDetail exModel = new ExArgHouseDetail();
                        exModel.setHouseID(houseID);
                        exModel.setHouseDetail(model);
                        emitter.onNext(exModel);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        emitter.onError(new Throwable(errorMessage));
                    }
                }));
            }
        });
    }

    // room

    public void queryHouseRoomsAndDevices(String houseID, OnRepositoryListener<List<ArgRoomInfo>> listener) {
        // Same success-only override and null check as queryHouseDetail.
        getRoomManager().fetchHouseRoomListAndDeives(houseID, new InnerArgHttpCallback<List<ArgRoomInfo>>(listener) {
            @Override
            public void argHttpSuccessCallback(List<ArgRoomInfo> result) {
                if (null != listener) {
                    listener.onSuccess(result);
                }
            }
        });
    }

    /**
     * Observable counterpart of the listener method above; each subscription sends a new request,
     * and the list is emitted once before completion.
     */
    public Observable<List<ArgRoomInfo>> queryHouseRoomsAndDevices(String houseID) {
        return Observable.create(new ObservableOnSubscribe<List<ArgRoomInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ArgRoomInfo>> emitter) throws Exception {
                getRoomManager().fetchHouseRoomListAndDeives(houseID, new SimpleArgHttpCallback<>(new OnRepositoryListener<List<ArgRoomInfo>>() {
                    @Override
                    public void onSuccess(List<ArgRoomInfo> models) {
                        emitter.onNext(models);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        emitter.onError(new Throwable(errorMessage));
                    }
                }));
            }
        });
    }

    public void addHouse(String houseName, String houseProvinceName, String houseCityName,
                         String houseCountyName, String longitude, String latitude, OnRepositoryListener<ArgHouseInfo> listener) {
        getHouseManager().createNewHouse(houseName, houseProvinceName, houseCityName,
                houseCountyName, longitude, latitude, new SimpleArgHttpCallback<>(listener));
    }

    public void addRoom(String roomHouseID, String roomName, OnRepositoryListener<ArgRoomInfo> listener) {
        getRoomManager().createNewRoom(roomHouseID, roomName, new SimpleArgHttpCallback<>(listener));
    }

    public void deleteHouse(String houseID, OnRepositoryListener<Object> listener) {
        getHouseManager().deleteHouse(houseID, new SimpleArgHttpCallback<>(listener));
    }

    public void editRoomName(String roomID, String roomName, OnRepositoryListener<Object> listener) {
        getRoomManager().modifyRoomName(roomID, roomName, new SimpleArgHttpCallback<>(listener));
    }

    public void editHouseName(String houseID, String houseName, String houseProvinceName, String houseCityName,
                              String houseCountyName, String longitude, String latitude, OnRepositoryListener<Object> listener) {
        getHouseManager().modifyHouseName(houseID, houseName, houseProvinceName, houseCityName,
                houseCountyName, longitude, latitude, new SimpleArgHttpCallback<>(listener));
    }

    /**
     * Observable wrapper over addRoom that emits the created room once. On failure it emits a
     * Throwable carrying only the message.
     */
    public Observable<ArgRoomInfo> addRoomObservably(String roomHouseID, String roomName) {
        return Observable.create(new ObservableOnSubscribe<ArgRoomInfo>() {
            @Override
            public void subscribe(ObservableEmitter<ArgRoomInfo> emitter) throws Exception {
                addRoom(roomHouseID, roomName, new OnRepositoryListener<ArgRoomInfo>() {
                    @Override
                    public void onSuccess(ArgRoomInfo model) {
                        emitter.onNext(model);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        emitter.onError(new Throwable(errorMessage));
                    }
                });
            }
        });
    }

    public void deleteRoom(String roomID, OnRepositoryListener<Object> listener) {
        getRoomManager().deleteRoom(roomID, new SimpleArgHttpCallback<>(listener));
    }

    public void deleteShareMember(String houseID, String userID, OnRepositoryListener<Object> listener){
        getShareManager().removeHouseShareUser(houseID, userID, new SimpleArgHttpCallback<>(listener));
    }

    public void addShareMember(String houseID, String targetHouseID, String shareType, OnRepositoryListener<Object> listener) {
        getShareManager().createHouseShareQR(houseID, targetHouseID, shareType, new SimpleArgHttpCallback(listener));
    }

    public void inviteHouseUser(String houseID, String userPhoneNumber, OnRepositoryListener<Object> listener){
        getShareManager().inviteHouseUser(houseID, userPhoneNumber, new SimpleArgHttpCallback<>(listener));
    }

    public void acceptAddHouse(String houseID, OnRepositoryListener<Object> listener) {
        getShareManager().houseAccept(houseID, new SimpleArgHttpCallback<>(listener));
    }

    public void pushReject(String houseID, OnRepositoryListener<Object> listener){
        getShareManager().pushReject(houseID, new SimpleArgHttpCallback<>(listener));
    }

    public void sortRooms(String houseID, List<CarrierSimpleRoomModel> roomList, OnRepositoryListener<Object> listener) {
        JSONArray sortArray = new JSONArray();
        try {
            // A room's position in the list becomes its sort value. For rooms [A, B, C] the array
            // is [{"id":A,"sort":0},{"id":B,"sort":1},{"id":C,"sort":2}], and an empty list sends
            // "[]".
            for (int idx = 0; idx < roomList.size(); ++idx) {
                CarrierSimpleRoomModel model = roomList.get(idx);
                JSONObject sortDict = new JSONObject();
                // Added before its fields are set; the array holds a reference to this object, so
                // the fields put next still appear in the serialized array.
                sortArray.put(sortDict);
                sortDict.put("id", model.getRoomID());
                sortDict.put("sort", idx);
            }
        } catch (JSONException ex) {
            // On a JSON error the listener, if present, gets code -1 with the exception's message,
            // and the request is never sent.
            if (null != listener) {
                listener.onFailure(-1, ex.getLocalizedMessage());
            }
            return;
        }
        // The SDK receives the ordering as a JSON string, not as the JSONArray.
        getRoomManager().modifyRoomSort(houseID, sortArray.toString(), new SimpleArgHttpCallback<>(listener));
    }

    // defence: the SDK's managers have no calls for these, so they go through its request forwarders

    private static final String DEFENCE_STATUS = "/api/oem_app/house/defence/status";
    private static final String DEFENCE_STATUS_SET = "/api/oem_app/house/defence/set";
    private static final String DEFENCE_DEVICE_LIST = "/api/oem_app/house/defence/device/list";
    private static final String DEFENCE_DEVICE_CAN_ADD = "/api/oem_app/house/defence/device/can_add";
    private static final String DEFENCE_DEVICE_ADD = "/api/oem_app/house/defence/device/add";
    private static final String DEFENCE_DEVICE_DELETE = "/api/oem_app/house/defence/device/delete";

    /**
     * Across the defence calls, the queries pass false as requestForwarded's first argument, while
     * set, add and delete pass true.
     */
    public void queryDefenceStatus(String houseID, OnRepositoryListener<ArgDefenceStatus> listener) {
        requestForwarded(false, DEFENCE_STATUS, defenceParams(houseID, null), ArgDefenceStatus.class, listener);
    }

    /**
     * Arms (state "1") or disarms (state "0") the house's defence devices.
     */
    public void setDefenceStatus(String houseID, boolean enable, OnRepositoryListener<Object> listener) {
        // Starts from the common houseId map and adds the state flag, which is why defenceParams
        // returns a new mutable map.
        Map<String, Object> params = defenceParams(houseID, null);
        params.put("state", enable ? "1" : "0");
        requestForwarded(true, DEFENCE_STATUS_SET, params, Object.class, listener);
    }

    public void queryDefenceDevices(String houseID, OnRepositoryListener<List<ArgDefenceDevices>> listener) {
        // A TypeToken is used because a class literal cannot express List<ArgDefenceDevices>; the
        // anonymous subclass keeps the element type after erasure.
        requestForwarded(false, DEFENCE_DEVICE_LIST, defenceParams(houseID, null),
                new TypeToken<List<ArgDefenceDevices>>() {
                }.getType(), listener);
    }

    /**
     * The house's devices that are not yet defence devices.
     */
    public void queryDefenceDevicesCanAdd(String houseID, OnRepositoryListener<List<ArgDefenceDevices>> listener) {
        // Same parameters and result type as queryDefenceDevices; only the endpoint path differs.
        requestForwarded(false, DEFENCE_DEVICE_CAN_ADD, defenceParams(houseID, null),
                new TypeToken<List<ArgDefenceDevices>>() {
                }.getType(), listener);
    }

    public void addDefenceDevice(String houseID, String deviceId, OnRepositoryListener<Object> listener) {
        // Passing deviceId makes the map carry both keys, for example {houseId=h1, deviceId=d7}.
        requestForwarded(true, DEFENCE_DEVICE_ADD, defenceParams(houseID, deviceId), Object.class, listener);
    }

    public void deleteDefenceDevice(String houseID, String deviceId, OnRepositoryListener<Object> listener) {
        requestForwarded(true, DEFENCE_DEVICE_DELETE, defenceParams(houseID, deviceId), Object.class, listener);
    }

    /**
     * Builds the parameters shared by all defence calls. houseId is always present, with null
     * turned into an empty string, and deviceId is added only when non-null. For example,
     * defenceParams("h1", null) gives {houseId=h1}, and defenceParams(null, "d7") gives
     * {houseId="", deviceId=d7}.
     */
    private static Map<String, Object> defenceParams(String houseID, String deviceId) {
        // A new HashMap per call keeps additions such as setDefenceStatus's "state" from leaking
        // into other requests.
        Map<String, Object> params = new HashMap<>();
        params.put("houseId", houseID == null ? "" : houseID);
        if (deviceId != null) {
            params.put("deviceId", deviceId);
        }
        return params;
    }
}
