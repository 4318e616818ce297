/*
 * Wraps the user service's scene endpoints: listing scenes for a house, reading one scene's
 * detail, listing a product's properties, and creating, updating, deleting and executing scenes.
 * Each method returns immediately without a request when its callback is null. Otherwise it builds
 * a field map, obtains an Observable for a fixed path from the user service client, subscribes on
 * the io scheduler and passes the observer's success value or error straight to the callback. The
 * class holds no fields, so no call depends on an earlier one, and results arrive after the method
 * has returned.
 */
package com.dorrovo.argracesdk.scene;

import com.google.gson.Gson;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.network.ArgHTTPClient;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.BaseObserver;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;
import com.dorrovo.argracesdk.network.entity.BaseResponse;
import com.dorrovo.argracesdk.scene.entity.ArgDeviceProperty;
import com.dorrovo.argracesdk.scene.entity.inner.ArgSceneDataDetail;
import com.dorrovo.argracesdk.scene.entity.inner.ArgSceneDataInfo;
import com.dorrovo.argracesdk.scene.entity.inner.ArgSceneDataPoint;
import com.dorrovo.argracesdk.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArgScene {
    public void fetchSceneList(String houseId, final ArgHttpCallback<List<ArgSceneDataInfo>> argHttpCallback) {
        // A null callback makes the method return before any request. The same guard opens every
        // method below, so no call in this class sends a request it cannot report.
        if (argHttpCallback == null) {
            return;
        }

        // The map is typed Object so the isCommonScene flag goes in as a Boolean rather than a
        // string, unlike the String maps used for the other endpoints.
        Map<String, Object> domain = new HashMap<>();
        domain.put("houseId", houseId);
        // False here and true in fetchFrequentlySceneList are the only difference between the two
        // requests, which share one path.
        domain.put("isCommonScene", false);

        Observable<BaseResponse<List<ArgSceneDataInfo>>> observable = ArgHTTPClient.userServiceClient().sServerInstance.fetchSceneList(
                "/api/oem_app/scene/list", domain);
        // subscribeOn moves the request onto the io scheduler, so this method returns before the
        // response and the callback runs later.
        observable.subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<List<ArgSceneDataInfo>>() {
                    // The value the observer delivers is handed to the caller unchanged.
                    @Override
                    public void onSuccess(List<ArgSceneDataInfo> sceneInfoList) {
                        argHttpCallback.argHttpSuccessCallback(sceneInfoList);
                    }
                    // Errors arrive as ArgHTTPError and are forwarded as-is; this layer neither
                    // retries nor converts them.
                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }

    public void fetchFrequentlySceneList(String houseId, final ArgHttpCallback<List<ArgSceneDataInfo>> argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }

        Map<String, Object> domain = new HashMap<>();
        domain.put("houseId", houseId);
        // True is the only field that differs from fetchSceneList, which sends false to the same
        // path.
        domain.put("isCommonScene", true);

        Observable<BaseResponse<List<ArgSceneDataInfo>>> observable = ArgHTTPClient.userServiceClient().sServerInstance.fetchFrequentlySceneList(
                "/api/oem_app/scene/list", domain);
        observable.subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<List<ArgSceneDataInfo>>() {
                    @Override
                    public void onSuccess(List<ArgSceneDataInfo> sceneInfoList) {
                        argHttpCallback.argHttpSuccessCallback(sceneInfoList);
                    }
                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }

    public void fetchSceneDetailInfo(String sceneId, final ArgHttpCallback<ArgSceneDataDetail> argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }

        Map<String, String> domain = new HashMap<>();
        domain.put("sceneId", sceneId);

        Observable<BaseResponse<ArgSceneDataDetail>> observable = ArgHTTPClient.userServiceClient().sServerInstance.fetchSceneDetailInfo(
                "/api/oem_app/scene/detail", domain);
        observable.subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ArgSceneDataDetail>() {
                    @Override
                    public void onSuccess(ArgSceneDataDetail sceneDetail) {
                        argHttpCallback.argHttpSuccessCallback(sceneDetail);
                    }
                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }

    public void fetchProductPropertys(String productKey, final ArgHttpCallback<List<ArgDeviceProperty>> argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }

        Map<String, String> domain = new HashMap<>();
        domain.put("productKey", productKey);
        // The language is read from the shared session manager at call time, so a change to the
        // system setting applies from the next call. The chain needs systemSettings and
        // languageType to be non-null, since a null there throws before any request is built.
        domain.put("language", ArgSessionManager.sharedInstance().systemSettings.languageType.getValue());

        Observable<BaseResponse<List<ArgDeviceProperty>>> observable = ArgHTTPClient.userServiceClient().sServerInstance.fetchProductPropertys(
                "/api/oem_app/product/property/list", domain);
        observable.subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<List<ArgDeviceProperty>>() {
                    @Override
                    public void onSuccess(List<ArgDeviceProperty> propertyList) {
                        argHttpCallback.argHttpSuccessCallback(propertyList);
                    }
                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }

    public void createNewScene(ArgSceneDataPoint scene, final ArgHttpCallback<Object> argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }

        Map<String, String> domain = new HashMap<>();
        // Gson serializes the whole scene into one JSON string under sceneParam rather than
        // sending separate fields; updateScene encodes it the same way.
        domain.put("sceneParam", new Gson().toJson(scene));
        // Serializes the scene a second time just for the debug log, so the request body and the
        // logged text come from separate toJson calls.
        LogUtil.d("==" + new Gson().toJson(scene));

        Observable<BaseResponse<Object>> observable = ArgHTTPClient.userServiceClient().sServerInstance.createNewScene(
                "/api/oem_app/scene/create", domain);
        observable.subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object reultObject) {
                        argHttpCallback.argHttpSuccessCallback(reultObject);
                    }
                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }

    public void deleteScene(String sceneId, final ArgHttpCallback<Object> argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }

        Map<String, String> domain = new HashMap<>();
        // Only the scene id is sent; executeScene builds the same single-field map for its own
        // path.
        domain.put("sceneId", sceneId);

        Observable<BaseResponse<Object>> observable = ArgHTTPClient.userServiceClient().sServerInstance.deleteScene(
                "/api/oem_app/scene/delete", domain);
        observable.subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object reultObject) {
                        argHttpCallback.argHttpSuccessCallback(reultObject);
                    }
                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }

    public void updateScene(ArgSceneDataPoint scene, final ArgHttpCallback<Object> argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }

        Map<String, String> domain = new HashMap<>();
        // Uses the same single sceneParam JSON field as createNewScene, posted to the update path
        // instead, with no separate id field.
        domain.put("sceneParam", new Gson().toJson(scene));

        Observable<BaseResponse<Object>> observable = ArgHTTPClient.userServiceClient().sServerInstance.updateScene(
                "/api/oem_app/scene/update", domain);
        observable.subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object reultObject) {
                        argHttpCallback.argHttpSuccessCallback(reultObject);
                    }
                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }

    public void executeScene(String sceneId, final ArgHttpCallback<Object> argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }

        Map<String, String> domain = new HashMap<>();
        // Sends just the scene id, and the result reaches the callback as an untyped Object for
        // the caller to interpret.
        domain.put("sceneId", sceneId);

        Observable<BaseResponse<Object>> observable = ArgHTTPClient.userServiceClient().sServerInstance.executeScene(
                "/api/oem_app/scene/execute", domain);
        observable.subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object reultObject) {
                        argHttpCallback.argHttpSuccessCallback(reultObject);
                    }
                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }
}
