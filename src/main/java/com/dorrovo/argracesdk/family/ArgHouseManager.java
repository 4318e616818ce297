/*
 * Sends house requests to the user service: each public method builds a string map of request
 * fields, calls the matching endpoint on ArgHTTPClient.userServiceClient().sServerInstance with a
 * fixed path, and forwards the result to the caller's ArgHttpCallback. Every call is subscribed on
 * the RxJava io scheduler and returns before the response arrives; no observeOn is applied in this
 * class, so callbacks are not moved to the Android main thread here. The class keeps no fields, so
 * calls share no state and may be made in any order. A null callback turns any method into a no-op
 * that sends no request.
 */
package com.dorrovo.argracesdk.family;

import android.text.TextUtils;

import com.dorrovo.argracesdk.family.entity.ArgFrequentDevice;
import com.dorrovo.argracesdk.family.entity.ArgHouseDetail;
import com.dorrovo.argracesdk.family.entity.ArgHouseInfo;
import com.dorrovo.argracesdk.family.entity.ArgHouseListInfo;
import com.dorrovo.argracesdk.network.ArgHTTPClient;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.BaseObserver;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 家庭管理中心
 */
public class ArgHouseManager {
    /**
     * Creates a new, stateless manager on each call; no instance is shared or cached.
     */
    public static ArgHouseManager initialize() {
        return new ArgHouseManager();
    }

    /**
     * 初始化家庭
     * @param argHttpCallback
     */
    public void initNewHouse(String code, ArgHttpCallback<Object> argHttpCallback) {
        // Returning before the request means nothing is sent when there is no callback to receive
        // the result.
        if (argHttpCallback == null) return;

        Map<String, String> params = new HashMap<>();
        // The code argument is stored under the key "mobile" without a check, so null or empty
        // values go into the map as given.
        params.put("mobile", code);
        // subscribeOn(Schedulers.io()) runs the request off the calling thread; subscribe returns
        // at once and the outcome arrives later through one of the two overrides below.
        ArgHTTPClient.userServiceClient().sServerInstance.initNewHouse("/api/oem_app/house/init", params)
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
     * 获取家庭列表
     * @param argHttpCallback
     */
    public void fetchHouseList(ArgHttpCallback<List<ArgHouseInfo>> argHttpCallback) {
        if (argHttpCallback == null) return;

        // An empty map is still passed, so the list request carries no fields from this method.
        HashMap<String, String> params = new HashMap<>();
        ArgHTTPClient.userServiceClient().sServerInstance
                .fetchHouseList("/api/v1/house/list", params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ArgHouseListInfo>() {
                    @Override
                    public void onSuccess(ArgHouseListInfo argHouseListInfo) {
                        // Only the house list inside the response wrapper reaches the caller; the
                        // wrapper must not be null here, and whatever getHouseList returns, null
                        // included, is passed on.
                        argHttpCallback.argHttpSuccessCallback(argHouseListInfo.getHouseList());
                    }

                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }

    /**
     * 获取家庭详情
     * @param argHttpCallback
     */
    public void fetchHouseDetailInfo(String houseId, ArgHttpCallback<ArgHouseDetail> argHttpCallback) {
        if (argHttpCallback == null) return;

        Map<String, String> params = new HashMap<>();
        // houseId is put without a check, so a null or empty id goes into the map as given.
        params.put("houseId", houseId);
        ArgHTTPClient.userServiceClient().sServerInstance
                .fetchHouseDetailInfo("/api/oem_app/house/get_house_info", params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ArgHouseDetail>() {
                    @Override
                    public void onSuccess(ArgHouseDetail data) {
                        argHttpCallback.argHttpSuccessCallback(data);
                    }

                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }


    /**
     * 新建家庭
     *
     * @param houseName
     * @param city
     * @param argHttpCallback
     */
    public void createNewHouse(String houseName, String country, String province, String city,String areaId,String address, ArgHttpCallback<ArgHouseInfo> argHttpCallback) {
        if (argHttpCallback == null) return;

        Map<String, String> params = new HashMap<>();
        // Each optional field is added only when TextUtils.isEmpty is false, so null and "" are
        // both left out. Example: createNewHouse("Home", null, "", "CityA", null, null, cb) sends
        // only houseName=Home and city=CityA.
        if (!TextUtils.isEmpty(houseName)) {
            params.put("houseName", houseName);
        }

        if (!TextUtils.isEmpty(country)) {
            params.put("country", country);
        }

        if (!TextUtils.isEmpty(province)) {
            params.put("province", province);
        }
        if (!TextUtils.isEmpty(city)) {
            params.put("city", city);
        }
        if (!TextUtils.isEmpty(address)) {
            params.put("address", address);
        }
        if (!TextUtils.isEmpty(areaId)) {
            params.put("areaId", areaId);
        }

        // The map may be empty if every argument is null or empty; the create request is still
        // sent.
        ArgHTTPClient.userServiceClient().sServerInstance
                .createNewHouse("/api/oem_app/house/create", params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ArgHouseInfo>() {
                    @Override
                    public void onSuccess(ArgHouseInfo argHouseInfo) {
                        argHttpCallback.argHttpSuccessCallback(argHouseInfo);
                    }

                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }

    /**
     * 删除家庭
     *
     * @param houseId
     * @param argHttpCallback
     */
    public void deleteHouse(String houseId, ArgHttpCallback<Object> argHttpCallback) {
        if (argHttpCallback == null) return;

        Map<String, String> params = new HashMap<>();
        // houseId goes in without a check, so a null or empty id still triggers the delete
        // request.
        params.put("houseId", houseId);

        ArgHTTPClient.userServiceClient().sServerInstance
                .deleteHouse("/api/oem_app/house/delete", params)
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
     * 修改家庭
     *
     * @param houseId
     * @param houseName
     * @param argHttpCallback
     */
    public void modifyHouseName(String houseId, String houseName, String country,
                                String province,String city,String areaId,String address,  ArgHttpCallback argHttpCallback) {

        // The callback is a raw ArgHttpCallback, so the success data reaches it as an untyped
        // Object.
        if (argHttpCallback == null) return;

        Map<String, String> params = new HashMap<>();
        // Unlike the other fields, houseId is put unconditionally; the rest are included only when
        // non-empty, so passing null or "" for a field leaves it out of the request. Example:
        // modifyHouseName("7", "", null, null, null, null, "Addr", cb) sends houseId=7 and
        // address=Addr.
        params.put("houseId", houseId);
        if (!TextUtils.isEmpty(houseName)) {
            params.put("houseName", houseName);
        }

        if (!TextUtils.isEmpty(country)) {
            params.put("country", country);
        }

        if (!TextUtils.isEmpty(province)) {
            params.put("province", province);
        }
        if (!TextUtils.isEmpty(city)) {
            params.put("city", city);
        }
        if (!TextUtils.isEmpty(areaId)) {
            params.put("areaId", areaId);
        }
        if (!TextUtils.isEmpty(address)) {
            params.put("address", address);
        }
        ArgHTTPClient.userServiceClient().sServerInstance
                .modifyHouseName("/api/oem_app/house/edit", params)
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
     * 获取常用设备列表
     * @param houseId
     * @param argHttpCallback
     */
    public void getFrequentlyUsedDevice(String houseId, ArgHttpCallback<List<ArgFrequentDevice>> argHttpCallback) {
        if (argHttpCallback == null) return;
        Map<String, String> params = new HashMap<>();
        // houseId is put as given with no check, and the device list in the response is forwarded
        // unchanged.
        params.put("houseId", houseId);
        ArgHTTPClient.userServiceClient().sServerInstance
                .frequentlyUsedDevice("/api/oem_app/show/frequentlyUsedDevice/list", params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<List<ArgFrequentDevice>>() {
                    @Override
                    public void onSuccess(List<ArgFrequentDevice> data) {
                        argHttpCallback.argHttpSuccessCallback(data);
                    }

                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }
}
