// Stand-in for the Tuya home SDK's home API (what TuyaHomeSdk.newHomeInstance(homeId) returns). The Tuya
// cloud can't be had: a home answers for the signed-in user only.
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

public class TuyaHome {
    private final long homeId;

    TuyaHome(long homeId) {
        this.homeId = homeId;
    }

    public void getHomeDetail(final ITuyaHomeResultCallback callback) {
        final boolean signedIn = TuyaHomeSdk.getUserInstance().isLogin();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!signedIn) {
                    callback.onError("USER_NOT_LOGIN", "no user is signed in");
                } else if (homeId <= 0) {
                    callback.onError("HOME_NOT_EXIST", "no home " + homeId);
                } else {
                    callback.onSuccess(new HomeBean(homeId));
                }
            }
        });
    }
}
