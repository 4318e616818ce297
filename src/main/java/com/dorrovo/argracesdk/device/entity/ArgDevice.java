/*
 * Holds the descriptive fields of one device and sends asynchronous cloud requests that act on it.
 * Every request method follows one pattern: return at once if the callback is null, build a string
 * map from the caller's arguments and this object's deviceId or placeHolderId, pass it with a
 * fixed path to a method on the user-service client's sServerInstance, subscribe on the RxJava io
 * scheduler, and forward the observer's failure or success to the callback. The identifiers must
 * be set before a request is made, because each method reads them at call time. None of the
 * request methods changes this object's fields or returns a value directly.
 */
package com.dorrovo.argracesdk.device.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorrovo.argracesdk.device.entity.timer.ArgSchedule;
import com.dorrovo.argracesdk.device.entity.timer.ArgScheduleDetail;
import com.dorrovo.argracesdk.device.entity.upgrade.ArgDeviceUpgradeStatus;
import com.dorrovo.argracesdk.device.entity.upgrade.ArgDeviceVersion;
import com.dorrovo.argracesdk.network.ArgHTTPClient;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.BaseObserver;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备实体类
 */
public class ArgDevice {

    private String platform;
    /**
     * Identifier sent instead of deviceId by the frequently-used add and delete calls and by
     * modifyDeviceInfo; those requests carry whatever this holds, null included.
     */
    private String placeHolderId;
    private String sn;
    /**
     * Read at call time and sent under the key "deviceId" by most request methods below, and
     * copied into the schedule by addSchedule; setting it later affects only later requests.
     */
    private String deviceId;      //设备id
    private String productKey;          //设备productKey
    private String masterControl;       //主控
    private String devicePosition;      //设备位置
    private String nodeType;            //节点属性, 1：网关
    private String controlType;         //设备控制类型
    private String iotId;

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlaceHolderId() {
        return placeHolderId;
    }

    public void setPlaceHolderId(String placeHolderId) {
        this.placeHolderId = placeHolderId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getMasterControl() {
        return masterControl;
    }

    public void setMasterControl(String masterControl) {
        this.masterControl = masterControl;
    }

    public String getDevicePosition() {
        return devicePosition;
    }

    public void setDevicePosition(String devicePosition) {
        this.devicePosition = devicePosition;
    }

    public String getNodeType() {
        return nodeType;
    }

    /**
     * Null-safe string comparison: a null nodeType, or any value other than exactly "1" (for
     * example "01" or " 1"), gives false.
     */
    public boolean isGateWay() {
        return "1".equals(nodeType);
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getControlType() {
        return controlType;
    }

    public void setControlType(String controlType) {
        this.controlType = controlType;
    }

    private String version;             //版本号
    private String workMode;            //工作模式
    private String sort;
    private String image;
    private String roomId;
    private String onlineState;
    private String groupId;
    private String name;
    private String model;
    private String customModel;
    private String config;
    private String ip;
    private String mac;
    private String houseId;
    private String gatewayId;          //设备所在网关的id
    private String productName;          //商品名称
    private String roomName;           //房间名称


    /**
     * Only stored and returned here; fetchDeviceNodeList does not fill it but hands its own result
     * straight to the callback.
     */
    private List<ArgSubDevice> subDeviceList;

    public String getWorkMode() {
        return workMode;
    }

    public void setWorkMode(String workMode) {
        this.workMode = workMode;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(String onlineState) {
        this.onlineState = onlineState;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCustomModel() {
        return customModel;
    }

    public void setCustomModel(String customModel) {
        this.customModel = customModel;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public List<ArgSubDevice> getSubDeviceList() {
        return subDeviceList;
    }

    public void setSubDeviceList(List<ArgSubDevice> subDeviceList) {
        this.subDeviceList = subDeviceList;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * 获取设备状态
     *
     * @param argHttpCallback
     */
    public void fetchDevicePropertys(final ArgHttpCallback argHttpCallback) {
        // With no callback nothing is requested at all, since there would be nowhere to deliver
        // the result; every request method below opens with this same guard.
        if (argHttpCallback == null) {
            return;
        }
        // A client is obtained on each call rather than kept in a field, so this object holds no
        // network state between requests.
        ArgHTTPClient argHTTPClient = ArgHTTPClient.userServiceClient();
        Map<String, String> paraMap = new HashMap<>();
        // HashMap accepts a null value, so an unset deviceId is still put into the map as null
        // rather than being left out.
        paraMap.put("deviceId", deviceId);
        // subscribeOn moves the subscription, and so the start of the request, onto the io
        // scheduler, keeping the caller's thread free; no observeOn is added here, so the thread
        // that runs the callback depends on the upstream and on BaseObserver.
        argHTTPClient.sServerInstance.connectDeviceToService("/api/v1/sds/get_device_status",
                paraMap).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onFailure(ArgHTTPError error) {
                        // The ArgHTTPError is passed to the callback unchanged; this method adds
                        // no retry or fallback.
                        argHttpCallback.argHttpFailureCallbak(error);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        // The response is typed only as Object here, so the caller must cast or
                        // parse it itself.
                        argHttpCallback.argHttpSuccessCallback(object);
                    }
                });
    }


    /**
     * 获取设备某一属性历史记录
     *
     * @param property
     * @param pageNum
     * @param pageSize
     * @param argHttpCallback
     */
    public void fetchDevicePropertyHistoryLog(String property, String pageNum, String pageSize, final ArgHttpCallback argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient argHTTPClient = ArgHTTPClient.userServiceClient();
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("deviceId", deviceId);
        // All four values are passed as strings exactly as given; pageNum and pageSize are not
        // parsed or range-checked, so "1" and "20" reach the request as those same strings.
        paraMap.put("property", property);
        paraMap.put("pageNum", pageNum);
        paraMap.put("pageSize", pageSize);
        argHTTPClient.sServerInstance.fetchDevicePropertyHistoryLog("/api/v1/history_log/device_property_log_combine",
                paraMap).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        argHttpCallback.argHttpSuccessCallback(object);
                    }
                });
    }

    /**
     * 变更设备常用
     *
     * @param houseId
     * @param argHttpCallback
     */
    public void modifyDeviceToFrequently(String houseId, final ArgHttpCallback argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient argHTTPClient = ArgHTTPClient.userServiceClient();
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("houseId", houseId);
        // The frequently-used calls name the device by placeHolderId, not deviceId, together with
        // the house it belongs to.
        paraMap.put("placeHolderId", placeHolderId);
        argHTTPClient.sServerInstance.modifyDeviceToFrequently("/api/v1/frequentlyUsedDevice/add",
                paraMap).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        argHttpCallback.argHttpSuccessCallback(object);
                    }
                });
    }

    /**
     * 取消常用
     *
     * @param houseId
     * @param argHttpCallback
     */
    public void modifyDeviceToUnFrequently(String houseId, final ArgHttpCallback argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient argHTTPClient = ArgHTTPClient.userServiceClient();
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("houseId", houseId);
        // Carries the same two keys as modifyDeviceToFrequently; only the path differs, so both
        // identifiers must match the ones used when the device was added.
        paraMap.put("placeHolderId", placeHolderId);
        argHTTPClient.sServerInstance.modifyDeviceToUnFrequently("/api/v1/frequentlyUsedDevice/delete",
                paraMap).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        argHttpCallback.argHttpSuccessCallback(object);
                    }
                });
    }


    /**
     * 编辑device信息
     *
     * @param argHttpCallback
     */
    public void modifyDeviceInfo(String roomId, String name, final ArgHttpCallback argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient argHTTPClient = ArgHTTPClient.userServiceClient();
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("placeHolderId", placeHolderId);
        // Empty and null roomId are both skipped, so the room key is sent only when a value is
        // given. Example: roomId "99" with name "" builds a map of placeHolderId and roomId "0",
        // with no name key.
        if (!TextUtils.isEmpty(roomId)) {
            if (roomId.equals("99")) {//"99"按"0"提交
                // Only the parameter is rewritten; this object's roomId field keeps whatever value
                // it had.
                roomId = "0";
            }
            paraMap.put("roomId", roomId);
        }
        // A null or empty name is left out, so a blank name is never sent and only the fields
        // actually given go into the request.
        if (!TextUtils.isEmpty(name)) {
            paraMap.put("name", name);
        }
        argHTTPClient.sServerInstance.modifyDeviceInfo("/api/green_town/device/edit",
                paraMap).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        argHttpCallback.argHttpSuccessCallback(object);
                    }
                });
    }


    /**
     * device发送指令
     *
     * @param setParams
     * @param argHttpCallback
     */
    public void modifyDevicePropertys(String setParams, final ArgHttpCallback argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient argHTTPClient = ArgHTTPClient.userServiceClient();
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("deviceId", deviceId);
        // setParams goes verbatim as a single value; this method neither builds nor checks its
        // format, so the caller supplies the whole command string.
        paraMap.put("setParams", setParams);
        argHTTPClient.sServerInstance.modifyDevicePropertys("/api/oem_app/device/order/send",
                paraMap).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        argHttpCallback.argHttpSuccessCallback(object);
                    }
                });
    }


    /**
     * 删除设备
     *
     * @param argHttpCallback
     */
    public void deleteDevice(final ArgHttpCallback argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient argHTTPClient = ArgHTTPClient.userServiceClient();
        Map<String, String> paraMap = new HashMap<>();
        // Only deviceId is sent; this object and any list that holds it are left unchanged after a
        // successful delete.
        paraMap.put("deviceId", deviceId);
        argHTTPClient.sServerInstance.deleteDevice("/api/oem_app/device/delete",
                paraMap).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        argHttpCallback.argHttpSuccessCallback(object);
                    }
                });
    }


    /**
     * 常用排序
     *
     * @param houseId        家庭id
     * @param jsonSortArray
     * @param argHttpCallback
     */
    public void modifyFrequentlyDeviceSort(String houseId, String jsonSortArray, final ArgHttpCallback argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient argHTTPClient = ArgHTTPClient.userServiceClient();
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("houseId", houseId);
        // jsonSortArray must already be serialized by the caller; it is placed in the map as one
        // string alongside the house it applies to.
        paraMap.put("jsonSortArray", jsonSortArray);
        argHTTPClient.sServerInstance.modifyFrequentlyDeviceSort("/api/v1/frequentlyUsedDevice/modify",
                paraMap).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        argHttpCallback.argHttpSuccessCallback(object);
                    }
                });
    }

    /**
     * 设备排序
     *
     * @param houseId        家庭id
     * @param jsonSortArray
     * @param argHttpCallback
     */
    public void modifyDeviceSort(String houseId, String jsonSortArray, final ArgHttpCallback argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient argHTTPClient = ArgHTTPClient.userServiceClient();
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("houseId", houseId);
        // The type is fixed to "1" on every call; the frequently-used sort above sends the same
        // two keys to another path with no type key.
        paraMap.put("type", "1");
        paraMap.put("jsonSortArray", jsonSortArray);
        argHTTPClient.sServerInstance.modifyDeviceSort("/api/app/custom/sort",
                paraMap).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        argHttpCallback.argHttpSuccessCallback(object);
                    }
                });
    }


    /**
     * 获取温湿度历史记录
     *
     * @param property
     * @param size
     * @param type
     * @param endTime
     * @param argHttpCallback
     */
    public void fetchDeviceTemHumHistoryLog(String property, String size, String type, String endTime,
                                            final ArgHttpCallback argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient argHTTPClient = ArgHTTPClient.userServiceClient();
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("deviceId", deviceId);
        // All five values are put in as given, so any null argument becomes a null entry in the
        // map; nothing is converted or validated here.
        paraMap.put("property", property);
        paraMap.put("size", size);
        paraMap.put("type", type);
        paraMap.put("endTime", endTime);
        argHTTPClient.sServerInstance.fetchDeviceTemHumHistoryLog("/api/v1/show/device_property_log_split",
                paraMap).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        argHttpCallback.argHttpSuccessCallback(object);
                    }
                });
    }

    /**
     * 获取子设备列表（云端获取）
     *
     * @param argHttpCallback
     */
    public void fetchDeviceNodeList(final ArgHttpCallback argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient argHTTPClient = ArgHTTPClient.userServiceClient();
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("deviceId", deviceId);
        // This is the one list request whose observer is typed with ArgGateWayDetail, so the
        // callback receives a gateway together with its device list rather than a raw Object.
        argHTTPClient.sServerInstance.fetchDeviceNodeList("/api/oem_app/device/list",
                paraMap).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ArgGateWayDetail>() {
                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }

                    @Override
                    public void onSuccess(ArgGateWayDetail gateWayDetail) {
                        argHttpCallback.argHttpSuccessCallback(gateWayDetail);
                    }
                });
    }

    //region 定时模块

    /**
     * 添加定时器
     *
     * @param addSchedule
     * @param argHttpCallback
     */
    public void addSchedule(ArgSchedule addSchedule, final ArgHttpCallback<ArgScheduleDetail> argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient argHTTPClient = ArgHTTPClient.userServiceClient();
        Map<String, String> paraMap = new HashMap<>();
        // The caller's schedule object is changed in place, and this must happen before toJson so
        // that the serialized JSON contains this device's id; a null addSchedule throws
        // NullPointerException here, after the callback check and before any request.
        addSchedule.setDeviceId(deviceId);
        paraMap.put("deviceId", deviceId);
        // The whole schedule goes as one JSON string, while its type is read once more and also
        // sent as a separate key; a new Gson instance is made for each call.
        paraMap.put("json", new Gson().toJson(addSchedule));
        paraMap.put("type", addSchedule.getType());
        argHTTPClient.sServerInstance.addSchedule("/api/oem_app/device/timer/add",
                paraMap).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ArgScheduleDetail>() {
                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }

                    @Override
                    public void onSuccess(ArgScheduleDetail scheduleDetail) {
                        argHttpCallback.argHttpSuccessCallback(scheduleDetail);
                    }
                });
    }

    /**
     * 修改定时器
     *
     * @param modifySchedule
     * @param argHttpCallback
     */
    public void updateSchedule(String timerId, ArgSchedule modifySchedule, final ArgHttpCallback<ArgScheduleDetail> argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient argHTTPClient = ArgHTTPClient.userServiceClient();
        Map<String, String> paraMap = new HashMap<>();
        // The schedule is serialized exactly as given, with no device id added here; the timer to
        // change is named only by timerId under the key "id".
        paraMap.put("json", new Gson().toJson(modifySchedule));
        paraMap.put("id", timerId);
        argHTTPClient.sServerInstance.updateSchedule("/api/oem_app/device/timer/modify",
                paraMap).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ArgScheduleDetail>() {
                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }

                    @Override
                    public void onSuccess(ArgScheduleDetail scheduleDetail) {
                        argHttpCallback.argHttpSuccessCallback(scheduleDetail);
                    }
                });
    }

    /**
     * 获取定时器列表
     *
     * @param argHttpCallback
     */
    public void fetchScheduleList(final ArgHttpCallback<List<ArgScheduleDetail>> argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient argHTTPClient = ArgHTTPClient.userServiceClient();
        Map<String, String> paraMap = new HashMap<>();
        // The observer is typed with a list of ArgScheduleDetail, so the callback receives the
        // deserialized timers for this device instead of a raw Object.
        paraMap.put("deviceId", deviceId);
        argHTTPClient.sServerInstance.fetchScheduleList("/api/oem_app/device/timer/list",
                paraMap).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<List<ArgScheduleDetail>>() {

                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }

                    @Override
                    public void onSuccess(List<ArgScheduleDetail> list) {
                        argHttpCallback.argHttpSuccessCallback(list);
                    }
                });
    }

    /**
     * 删除定时器
     *
     * @param timerId
     * @param argHttpCallback
     */
    public void deleteSchedule(String timerId, final ArgHttpCallback<Object> argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient argHTTPClient = ArgHTTPClient.userServiceClient();
        Map<String, String> paraMap = new HashMap<>();
        // Only the timer id is sent; this device's id is not part of the request.
        paraMap.put("id", timerId);
        argHTTPClient.sServerInstance.deleteSchedule("/api/oem_app/device/timer/delete",
                paraMap).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {

                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        argHttpCallback.argHttpSuccessCallback(object);
                    }
                });
    }

    //endregion 定时模块

    /**
     * 检测设备可升级版本列表
     *
     * @param argHttpCallback
     */
    public void checkDeviceUpgradeList(final ArgHttpCallback<List<ArgDeviceVersion>> argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient argHTTPClient = ArgHTTPClient.userServiceClient();
        Map<String, String> paraMap = new HashMap<>();
        // Asks once for the versions available to this device; the list is handed to the callback
        // as a typed List of ArgDeviceVersion.
        paraMap.put("deviceId", deviceId);
        argHTTPClient.sServerInstance.checkDeviceUpgradeList("/api/oem_app/ota/check_upgrade_list",
                paraMap).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<List<ArgDeviceVersion>>() {

                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }

                    @Override
                    public void onSuccess(List<ArgDeviceVersion> versionList) {
                        argHttpCallback.argHttpSuccessCallback(versionList);
                    }
                });
    }

    /**
     * 确认版本开始升级
     *
     * @param firmwareType    固件类型
     * @param method          升级绑定方法
     * @param confirm         是否确认升级
     * @param argHttpCallback
     */
    public void confirmDeviceUpgrade(String firmwareType, String method, String confirm,
                                     final ArgHttpCallback<Object> argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient argHTTPClient = ArgHTTPClient.userServiceClient();
        Map<String, String> paraMap = new HashMap<>();
        // Builds a nested JSON body. Example: method "m", confirm "c" and deviceId "d" give
        // {"method":"m","confirm":"c","data":{"deviceId":"d"}}. Android's JSONObject.put removes
        // the mapping when given a null value, so a null argument drops its key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", method);
            jsonObject.put("confirm", confirm);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("deviceId", deviceId);
            jsonObject.put("data", jsonObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // firmwareType travels as its own request key beside the JSON string, not inside it.
        paraMap.put("json",jsonObject.toString());
        paraMap.put("firmwareType", firmwareType);
        argHTTPClient.sServerInstance.confirmDeviceUpgrade("/api/oem_app/ota/confirm",
                paraMap).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {

                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        argHttpCallback.argHttpSuccessCallback(object);
                    }
                });
    }


    /**
     * 调用此接口来查询设备升级进度
     *
     * @param firmwareType    固件类型
     * @param argHttpCallback
     */
    public void checkDeviceUpgradeProgress(String firmwareType,
                                           final ArgHttpCallback<ArgDeviceUpgradeStatus> argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient argHTTPClient = ArgHTTPClient.userServiceClient();
        Map<String, String> paraMap = new HashMap<>();
        // Each call asks for the progress once; this method does not repeat the request, so any
        // polling is left to the caller.
        paraMap.put("deviceId", deviceId);
        paraMap.put("firmwareType", firmwareType);
        argHTTPClient.sServerInstance.checkDeviceUpgradeProgress("/api/oem_app/ota/check_upgrade_progress",
                paraMap).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ArgDeviceUpgradeStatus>() {

                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }

                    @Override
                    public void onSuccess(ArgDeviceUpgradeStatus status) {
                        argHttpCallback.argHttpSuccessCallback(status);
                    }
                });
    }

    /**
     * 动环报警列表接口
     *
     * @param argHttpCallback
     */
    public void fetchAlarmToggleList(String houseId, final ArgHttpCallback argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient argHTTPClient = ArgHTTPClient.userServiceClient();
        final Map<String, String> paraMap = new HashMap<>();
        paraMap.put("deviceId", deviceId);
        // The alarm list is scoped by both this device and the given house.
        paraMap.put("houseId", houseId);
        argHTTPClient.sServerInstance.getInfo("api/v1/device/alarm/list", paraMap).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        argHttpCallback.argHttpSuccessCallback(object);
                    }
                });
    }

    /**
     * 修改动环报警开关
     *
     * @param id
     * @param argHttpCallback
     */
    public void modifyAlarmToggle(String id, String status, final ArgHttpCallback argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient argHTTPClient = ArgHTTPClient.userServiceClient();
        final Map<String, String> paraMap = new HashMap<>();
        // The alarm entry is named by id alone, with its new status; this device's id is not sent,
        // and the request goes through the client's updateScene method with the alarm path.
        paraMap.put("id", id);
        paraMap.put("status", status);
        argHTTPClient.sServerInstance.updateScene("api/v1/device/alarm/set", paraMap).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        argHttpCallback.argHttpSuccessCallback(object);
                    }
                });
    }
}
