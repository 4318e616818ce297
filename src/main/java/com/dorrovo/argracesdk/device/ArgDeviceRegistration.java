/*
 * Wraps the user service's device-onboarding endpoints. Each single-shot method builds a string
 * map from its arguments, sends it through ArgHTTPClient.userServiceClient() on the RxJava io
 * scheduler, and forwards the parsed result or ArgHTTPError to the caller's ArgHttpCallback. Three
 * overloads that take a timeOut wrap a single-shot method in a polling loop: they record a start
 * time and set an instance flag. On each unwanted answer they sleep one second and reissue the
 * request with the same callback, until the time runs out or the matching cancel method clears the
 * flag. Those flags are the only state and are shared by every call on one instance. Every request
 * method returns without sending anything when its callback is null.
 */
package com.dorrovo.argracesdk.device;

import android.text.TextUtils;

import com.dorrovo.argracesdk.device.entity.ArgBleGateway;
import com.dorrovo.argracesdk.device.entity.ArgCreateDevice;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.device.entity.ArgGateWayCandidateNode;
import com.dorrovo.argracesdk.device.entity.ArgGateWayInfoModel;
import com.dorrovo.argracesdk.device.entity.ArgRegistrationCandidate;
import com.dorrovo.argracesdk.device.entity.ArgSingleCreateDeviceInfo;
import com.dorrovo.argracesdk.device.entity.ArgTuyaDeviceConfig;
import com.dorrovo.argracesdk.device.entity.ArgTuyaTokenDevices;
import com.dorrovo.argracesdk.network.ArgHTTPClient;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.BaseObserver;
import com.dorrovo.argracesdk.network.EachResponseObserver;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;
import com.dorrovo.argracesdk.utils.LogUtil;

import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keep the same instance for a timed loop and its cancel call, since the flags live on the
 * instance.
 */
public class ArgDeviceRegistration {

    /**
     * Set true when the timed connectDeviceToService starts and cleared by cancelConnectDevice; it
     * is read only after an attempt fails, so clearing it does not abort a request already in
     * flight.
     */
    private boolean isLooperCheckConnDeviceToService = false;
    /**
     * Same role as the flag above, for the timed connectSingleDeviceToService loop and
     * cancelConnectSingleDevice.
     */
    private boolean isLooperCheckConnectSingleDeviceToService = false;
    /**
     * Cleared by cancelFetchCandidateList and checked only after an empty list arrives, so a
     * cancel ends that loop with the empty list as a success rather than an error.
     */
    private boolean isLooperCheckFetchCandidateList = false;

    /**
     * Sends only the candidate's device id to the bind endpoint; candidate must be non-null,
     * because its getter runs before any request is made. The result is passed on untyped as
     * Object.
     */
    public void connectDeviceToService(ArgRegistrationCandidate candidate,final ArgHttpCallback argHttpCallback){
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient client = ArgHTTPClient.userServiceClient();
        Map<String,String> params = new HashMap<>();
        params.put("deviceId",candidate.getDeviceId());
        // subscribeOn moves the request to the io scheduler; no observeOn follows, so the callback
        // is not switched to the main thread here.
        client.sServerInstance
                .connectDeviceToService("/api/oem_app/device/user/bind",params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    // Either outcome is relayed unchanged to the caller's callback.
                    @Override
                    public void onSuccess(Object o) {
                        argHttpCallback.argHttpSuccessCallback(o);
                    }

                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }
                });
    }

    /**
     * Looks up gateway details by product key and device name and hands the ArgGateWayInfoModel to
     * the callback.
     */
    public void getGatewayIpInfo(String productKey, String deviceName, final ArgHttpCallback argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient client = ArgHTTPClient.userServiceClient();
        Map<String,String> params = new HashMap<>();
        params.put("productKey",productKey);
        params.put("deviceName",deviceName);
        client.sServerInstance
                .getGatewayIpInfo("/api/oem_app/device/getWlanGatewayInfo",params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ArgGateWayInfoModel>() {
                    @Override
                    public void onSuccess(ArgGateWayInfoModel gateWayInfoModel) {
                        argHttpCallback.argHttpSuccessCallback(gateWayInfoModel);
                    }

                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }
                });
    }

    /**
     * Retries the single-shot bind on failure until timeOut seconds have passed or
     * cancelConnectDevice is called; the first success ends the loop.
     */
    public void connectDeviceToService(final ArgRegistrationCandidate candidate, final int timeOut, final ArgHttpCallback argHttpCallback){
        if (argHttpCallback == null) {
            return;
        }
        final long  startTime = System.currentTimeMillis();// 获取开始时间
        // Setting the flag here means a new loop revives a cancelled one, and one cancel stops
        // every such loop running on this instance.
        isLooperCheckConnDeviceToService = true;
        // The anonymous callback passes itself as this on each retry, so every attempt shares
        // startTime and the caller's callback.
        connectDeviceToService(candidate,new ArgHttpCallback() {
            @Override
            public void argHttpSuccessCallback(Object result) {
                argHttpCallback.argHttpSuccessCallback(result);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                // Elapsed time is truncated to whole seconds before the compare. With timeOut 5, a
                // failure at 4999 ms gives 4 and retries, while one at 5000 ms gives 5 and the
                // caller gets that last error. A timeOut of 0 or less passes the first failure
                // straight through.
                if ((System.currentTimeMillis() - startTime)/1000 < (timeOut) && isLooperCheckConnDeviceToService){
                    try {
                        // The one-second pause blocks whichever thread delivered the failure, and
                        // then a fresh request is made.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        LogUtil.e("Avery", e);
                        // Restores the interrupt status; the retry below still goes ahead, just
                        // without the pause.
                        Thread.currentThread().interrupt();
                        e.printStackTrace();
                    }
                    connectDeviceToService(candidate, this);
                } else {
                    // Reached on timeout or after a cancel; only the error from the final attempt
                    // is reported.
                    argHttpCallback.argHttpFailureCallbak(error);
                }
            }
        });
    }

    /**
     * Only stops further retries: the current request still completes, and if it fails that
     * failure is reported to the caller.
     */
    public void cancelConnectDevice () {
        isLooperCheckConnDeviceToService = false;
    }

    /**
     * Sends device id, product key, MAC and version to the v2 single-device create endpoint.
     * Unlike the other calls it uses EachResponseObserver, and it yields an
     * ArgSingleCreateDeviceInfo.
     */
    public void connectSingleDeviceToService(ArgRegistrationCandidate candidate,final ArgHttpCallback argHttpCallback){
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient client = ArgHTTPClient.userServiceClient();
        Map<String,String> params = new HashMap<>();
        params.put("deviceId",candidate.getDeviceId());
        params.put("productKey",candidate.getProductKey());
        params.put("mac",candidate.getMac());
        params.put("version", candidate.getVersion());
        client.sServerInstance
                .connectSingleDeviceToService("/api/v2/gateway/device/create_single_device",params)
                .subscribeOn(Schedulers.io())
                .subscribe(new EachResponseObserver<ArgSingleCreateDeviceInfo>() {
                    @Override
                    public void onSuccess(ArgSingleCreateDeviceInfo deviceToken) {
                        argHttpCallback.argHttpSuccessCallback(deviceToken);
                    }

                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }
                });
    }

    /**
     * Same timed retry as the connectDeviceToService overload, but driven by its own flag, so
     * cancelling one kind of loop leaves the other running.
     */
    public void connectSingleDeviceToService(final ArgRegistrationCandidate candidate, final int timeOut, final ArgHttpCallback argHttpCallback){
        if (argHttpCallback == null) {
            return;
        }
        final long  startTime = System.currentTimeMillis();// 获取开始时间
        isLooperCheckConnectSingleDeviceToService = true;
        connectSingleDeviceToService(candidate,new ArgHttpCallback() {
            @Override
            public void argHttpSuccessCallback(Object result) {
                argHttpCallback.argHttpSuccessCallback(result);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                // Same whole-second check: with timeOut 3, retries continue while fewer than 3000
                // ms have elapsed.
                if ((System.currentTimeMillis() - startTime)/1000 < (timeOut) && isLooperCheckConnectSingleDeviceToService){
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        LogUtil.e("Avery", e);
                        // Re-flags the thread and goes on to retry without waiting.
                        Thread.currentThread().interrupt();
                    }
                    connectSingleDeviceToService(candidate, this);
                } else {
                    argHttpCallback.argHttpFailureCallbak(error);
                }
            }
        });
    }

    /**
     * Clears only the single-device flag; a loop started afterwards sets it again.
     */
    public void cancelConnectSingleDevice () {
        isLooperCheckConnectSingleDeviceToService = false;
    }

    /**
     * Binds a device to a house. A null createDevice returns silently, like a null callback, so
     * the caller hears nothing.
     */
    public void reigsterDevice(ArgCreateDevice createDevice,final ArgHttpCallback argHttpCallback){
        if (argHttpCallback == null || createDevice == null) {
            return;
        }
        ArgHTTPClient client = ArgHTTPClient.userServiceClient();
        Map<String,String> params = new HashMap<>();
        params.put("deviceId",createDevice.getDeviceId());
        // roomId and token are sent only when non-empty; houseId, name and nodeType are always
        // put, even when null.
        if (!TextUtils.isEmpty(createDevice.getRoomId())) {
            params.put("roomId",createDevice.getRoomId());
        }
        params.put("houseId",createDevice.getHouseId());
        params.put("name",createDevice.getName());
        params.put("nodeType",createDevice.getNodeType());
        if (!TextUtils.isEmpty(createDevice.getToken())) {
            params.put("token",createDevice.getToken());
        }

        // Sent as "1" or "0", whereas the gateway variant below sends "true" or "false" for the
        // same flag.
        params.put("isCommonDevice", createDevice.isCommonDevice() ? "1" : "0");
        client.sServerInstance
                .reigsterDevice("/api/oem_app/show/device/bind",params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ArgDevice>() {
                    @Override
                    public void onSuccess(ArgDevice device) {
                        argHttpCallback.argHttpSuccessCallback(device);
                    }

                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }
                });
    }

    /**
     * Creates a gateway device; createDevice must be non-null, since only the callback is checked
     * before its getters run.
     */
    public void registerGateWayDevice(ArgCreateDevice createDevice,final ArgHttpCallback argHttpCallback){
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient client = ArgHTTPClient.userServiceClient();
        // A raw Map, so any value type compiles. Every value put here is still what the getters
        // return; the ones left null are dropped below, since Retrofit rejects a null field.
        Map params = new HashMap<>();
        params.put("deviceId",createDevice.getDeviceId());
        params.put("roomId",createDevice.getRoomId());
        params.put("houseId",createDevice.getHouseId());
        params.put("name",createDevice.getName());
        params.put("nodeType",createDevice.getNodeType());
        params.put("token",createDevice.getToken());
        // String concatenation gives "true" or "false", never null, so this entry always survives
        // the removal below.
        params.put("isCommonDevice","" + createDevice.isCommonDevice());
        // Empty strings are kept and sent, unlike in reigsterDevice, which skips an empty roomId
        // or token.
        params.values().removeAll(Collections.singleton(null));
        client.sServerInstance
                .reigsterGatewayDevice("/api/oem_app/gateway/create",params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        argHttpCallback.argHttpSuccessCallback(o);
                    }

                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }
                });
    }

    /**
     * Asks the binding service to pair deviceId with gwDeviceId, which is sent as gatewayId.
     * timeOut is a string passed through as given, and there is no polling on this side.
     */
    public void startGateWayDeviceBinding(String deviceId,String gwDeviceId,String productKey,String timeOut,final ArgHttpCallback argHttpCallback){
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient client = ArgHTTPClient.userServiceClient();
        Map<String,String> params = new HashMap<>();
        params.put("deviceId",deviceId);
        params.put("gatewayId",gwDeviceId);
        params.put("productKey",productKey);
        params.put("timeOut",timeOut);
        client.sServerInstance
                .startGateWayDeviceBinding("/api/v1/sds/bindingService",params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        argHttpCallback.argHttpSuccessCallback(o);
                    }

                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }
                });
    }

    /**
     * Makes one request for the gateway's candidate nodes, with gatewayId sent as gwDeviceId; an
     * empty list counts as success here.
     */
    public void fetchCandidateList(String gatewayId,String discoveryTime,final ArgHttpCallback argHttpCallback){
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient client = ArgHTTPClient.userServiceClient();
        Map<String,String> params = new HashMap<>();
        params.put("gwDeviceId",gatewayId);
        params.put("discoveryTime",discoveryTime);
        client.sServerInstance
                .fetchCandidateList("/api/oem_app/device/gateway_create_device/list",params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<List<ArgGateWayCandidateNode>>() {
                    @Override
                    public void onSuccess(List<ArgGateWayCandidateNode> argGateWayCandidateNodes) {
                        argHttpCallback.argHttpSuccessCallback(argGateWayCandidateNodes);
                    }

                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }
                });
    }

    /**
     * Resolves a discovery key to a single ArgBleGateway object.
     */
    public void fetchBleGatewayList(String deviceDiscoverKey, final ArgHttpCallback argHttpCallback){
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient client = ArgHTTPClient.userServiceClient();
        Map<String,String> params = new HashMap<>();
        params.put("deviceDiscoverKey",deviceDiscoverKey);
        client.sServerInstance
                .fetchBleGatewayList("/api/v1/device/discover/info",params)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ArgBleGateway>() {
                    @Override
                    public void onSuccess(ArgBleGateway argBleGateway) {
                        argHttpCallback.argHttpSuccessCallback(argBleGateway);
                    }

                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }
                });
    }

    /**
     * Polls fetchCandidateList while it returns an empty list, for up to timeOut seconds or until
     * cancelFetchCandidateList; the first non-empty list is delivered at once.
     */
    public void fetchCandidateList(final String gatewayId, final String discoveryTime, final int timeOut, final ArgHttpCallback<List<ArgGateWayCandidateNode>> argHttpCallback){
        if (argHttpCallback == null) {
            return;
        }
        isLooperCheckFetchCandidateList = true;
        final long  startTime = System.currentTimeMillis();// 获取开始时间
        fetchCandidateList(gatewayId,discoveryTime,new ArgHttpCallback<List<ArgGateWayCandidateNode>>() {


            @Override
            public void argHttpSuccessCallback(List<ArgGateWayCandidateNode> result) {

                if (result.size() == 0){
                    // When the window expires or polling is cancelled while the list is still
                    // empty, the empty list is passed to the success callback.
                    if ((System.currentTimeMillis() - startTime)/1000 < (timeOut) && isLooperCheckFetchCandidateList){
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            LogUtil.e("Avery", e);
                            Thread.currentThread().interrupt();
                        }
                        // The same callback object is reused, keeping startTime and the empty-list
                        // check for each poll.
                        fetchCandidateList(gatewayId,discoveryTime, this);
                    } else {
                        argHttpCallback.argHttpSuccessCallback(result);
                    }

                }else {
                    argHttpCallback.argHttpSuccessCallback(result);
                }
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                // A request failure is not retried here; it ends polling at once, unlike in the
                // connect loops.
                argHttpCallback.argHttpFailureCallbak(error);
            }
        });
    }

    /**
     * Takes effect at the next empty reply, which is then delivered as a success.
     */
    public void cancelFetchCandidateList () {
        isLooperCheckFetchCandidateList = false;
    }

    /**
     * Requests a pairing token with an empty parameter map and hands the parsed device config to
     * the callback.
     */
    public void getDeviceConfigToken(ArgHttpCallback argHttpCallback){
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient client = ArgHTTPClient.userServiceClient();
        HashMap<String, String> parms = new HashMap<>();
        client.sServerInstance
                .getDeviceConfigToken("/api/v1/device/paring/token",parms)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ArgTuyaDeviceConfig>() {
                    @Override
                    public void onSuccess(ArgTuyaDeviceConfig deviceConfig) {
                        argHttpCallback.argHttpSuccessCallback(deviceConfig);
                    }

                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }
                });
    }

    /**
     * The token goes in the first argument, where the other calls pass an endpoint path, and the
     * parameter map is empty; the parsed token-devices result goes to the callback.
     */
    public void fetchDevicesOfToken(String token,ArgHttpCallback argHttpCallback){
        if (argHttpCallback == null) {
            return;
        }
        ArgHTTPClient client = ArgHTTPClient.userServiceClient();
        HashMap<String, String> parms = new HashMap<>();
        client.sServerInstance
                .getDevicesOfToken(token,parms)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ArgTuyaTokenDevices>() {
                    @Override
                    public void onSuccess(ArgTuyaTokenDevices deviceInfos) {
                        argHttpCallback.argHttpSuccessCallback(deviceInfos);
                    }

                    @Override
                    public void onFailure(ArgHTTPError error) {
                        argHttpCallback.argHttpFailureCallbak(error);
                    }
                });
    }
}
