/*
 * Fetches push message data from the user service and hands the result to an ArgHttpCallback. Each
 * fetch checks the callback and answers requests past 100 items with a null success. Otherwise it
 * builds a string parameter map and sends it on an IO thread through the Retrofit service from
 * ArgHTTPClient.userServiceClient. A BaseObserver then turns the response into a success or
 * failure callback. Callers share one lazily created instance.
 */
package com.dorrovo.argracesdk.message;

import com.dorrovo.argracesdk.message.entity.ArgPushDeviceMessage;
import com.dorrovo.argracesdk.message.entity.ArgPushMessage;
import com.dorrovo.argracesdk.network.ArgHTTPClient;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.BaseObserver;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;
import com.dorrovo.argracesdk.network.entity.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ArgMessageManager {

    private static ArgMessageManager argMessageManager = null;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static ArgMessageManager sharedInstance() {
        if (argMessageManager == null) {
            argMessageManager = new ArgMessageManager();
        }
        return argMessageManager;

    }

    private ArgPushMessage argPushMessage;

    /**
     * 获取消息历史列表
     *
     * @param pageNum
     * @param pageSize
     */
    public void fetchPushMessageHostroyLog(int pageNum, int pageSize, final ArgHttpCallback<ArgPushMessage> argHttpCallback) {
        // Without a callback there is nowhere to report a result, so no request is sent.
        if (argHttpCallback == null) {
            return;
        }
        int count = pageNum * pageSize;
        // Requests reaching past item 100 are answered as a success with null instead of an error;
        // for example pageNum 11 and pageSize 10 give 110 and stop here.
        if (count > 100) {
            argHttpCallback.argHttpSuccessCallback(null);
            return;
        }
        Map<String, String> data = new HashMap<>();
        // Only one size value is sent and pageNum itself is not: pageNum 3 with pageSize 10 sends
        // pageSize 30.
        data.put("pageSize", "" + (pageNum*pageSize));
        Observable<BaseResponse<ArgPushMessage>> observable = ArgHTTPClient.userServiceClient().sServerInstance.messagePushList("api/v1/messagePush/list", data);
        // Only subscribeOn is set, so the callbacks run on an RxJava IO thread rather than on the
        // caller's thread.
        observable.subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ArgPushMessage>() {
                    @Override
                    public void onSuccess(ArgPushMessage pushMessage) {
                        argHttpCallback.argHttpSuccessCallback(pushMessage);
                    }

                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }

    /**
     * 获取消息详情
     *
     * @param deviceId
     * @param houseId
     * @param pageNum
     * @param pageSize
     */
    public void fetchPushMessageDetail(final String deviceId, final String houseId, int pageNum, int pageSize, final ArgHttpCallback<ArgPushDeviceMessage> argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }
        int count = pageNum * pageSize;
        if (count > 100) {
            argHttpCallback.argHttpSuccessCallback(null);
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("houseId", houseId);
        data.put("deviceId", deviceId);
        // Unlike the history request, page number and page size are sent as separate values.
        data.put("pageNum", "" + pageNum);
        data.put("pageSize", "" + pageSize);
        Observable<BaseResponse<ArgPushDeviceMessage>> observable = ArgHTTPClient.userServiceClient().sServerInstance.messagePushDetail("api/v1/messagePush/device/message_list", data);
        observable.subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ArgPushDeviceMessage>() {
                    @Override
                    public void onSuccess(ArgPushDeviceMessage pushMessage) {
                        argHttpCallback.argHttpSuccessCallback(pushMessage);
                    }

                    @Override
                    public void onFailure(ArgHTTPError e) {
                        argHttpCallback.argHttpFailureCallbak(e);
                    }
                });
    }


    /**
     * 清理ArgPushMessage
     */
    public void cleanPushMessage() {
        argPushMessage = null;
    }


}
