// Stand-in for the Tuya home SDK's logout callback (com.tuya.smart.android.user.api.ILogoutCallback).
package com.tuya.smart.android.user.api;

public interface ILogoutCallback {
    void onSuccess();

    void onError(String code, String error);
}
