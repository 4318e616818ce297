/*
 * Sends house-sharing requests to the user service. Each public method returns at once on a null
 * callback; otherwise it builds a fresh form map and hands the resulting Observable to the private
 * request helper. That helper subscribes on the io scheduler and routes BaseObserver's success or
 * ArgHTTPError to the callback, so every method reports the same way. The manager has no fields,
 * so one instance can serve any number of calls.
 */
package com.dorrovo.argracesdk.share;

import com.dorrovo.argracesdk.network.ArgHTTPClient;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.BaseObserver;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;
import com.dorrovo.argracesdk.network.entity.BaseResponse;
import com.dorrovo.argracesdk.network.service.ServerUrl;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 家庭分享管理: members of a house, invitations and their answers.
 */
public class ArgShareManager {

    /**
     * 扫码添加家庭成员
     *
     * @param houseId  house to share
     * @param nickName name the new member is shown with
     * @param username account of the new member (from the member's QR code)
     */
    public void createHouseShareQR(String houseId, String nickName, String username, ArgHttpCallback argHttpCallback) {
        // A null callback means nothing is sent.
        if (argHttpCallback == null) return;

        Map<String, String> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("nickName", nickName);
        params.put("username", username);
        // The callback parameter is a raw ArgHttpCallback, so the success value reaches it
        // untyped.
        request(ArgHTTPClient.userServiceClient().sServerInstance.addHouseShareUser(ServerUrl.HOUSE_USER_ADD, params), argHttpCallback);
    }

    /**
     * 邀请账号加入家庭
     */
    public void inviteHouseUser(String houseId, String username, ArgHttpCallback<Object> argHttpCallback) {
        if (argHttpCallback == null) return;

        Map<String, String> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("username", username);
        // The invitation reuses addHouseShareUser with a different URL and sends only houseId and
        // username, with no nickname.
        request(ArgHTTPClient.userServiceClient().sServerInstance.addHouseShareUser(ServerUrl.SEND_SHARE_INVITE, params), argHttpCallback);
    }

    /**
     * 接受家庭邀请
     */
    public void houseAccept(String houseId, ArgHttpCallback<Object> argHttpCallback) {
        if (argHttpCallback == null) return;

        Map<String, String> params = new HashMap<>();
        params.put("houseId", houseId);
        request(ArgHTTPClient.userServiceClient().sServerInstance.addHouseShareUser(ServerUrl.HOUSE_ACCEPT, params), argHttpCallback);
    }

    /**
     * 拒绝推送消息中的邀请
     *
     * @param msgId id of the pushed message
     */
    public void pushReject(String msgId, ArgHttpCallback<Object> argHttpCallback) {
        if (argHttpCallback == null) return;

        Map<String, String> params = new HashMap<>();
        params.put("msgId", msgId);
        // Rejection goes through removeHouseShareUser, keyed by the pushed message's id instead of
        // a house.
        request(ArgHTTPClient.userServiceClient().sServerInstance.removeHouseShareUser(ServerUrl.PUSH_REJECT, params), argHttpCallback);
    }

    /**
     * 移除家庭成员 (or leave the house, with one's own account)
     */
    public void removeHouseShareUser(String houseId, String username, ArgHttpCallback<Object> argHttpCallback) {
        if (argHttpCallback == null) return;

        Map<String, String> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("username", username);
        // Removing a member and leaving use the same URL; only the username passed differs.
        request(ArgHTTPClient.userServiceClient().sServerInstance.removeHouseShareUser(ServerUrl.HOUSE_USER_DELETE, params), argHttpCallback);
    }

    /**
     * Takes a raw callback so that both typed and untyped callers fit. The Observable must emit
     * BaseResponse<Object>, which BaseObserver turns into onSuccess or onFailure.
     */
    private void request(Observable<BaseResponse<Object>> observable, ArgHttpCallback argHttpCallback) {
        // No observeOn follows, so the callback may run on a background thread rather than the
        // caller's.
        observable.subscribeOn(Schedulers.io())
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
