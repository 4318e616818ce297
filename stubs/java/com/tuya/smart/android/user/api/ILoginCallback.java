// Stand-in for the Tuya home SDK's login callback (com.tuya.smart.android.user.api.ILoginCallback).
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.User;

public interface ILoginCallback {
    void onSuccess(User user);

    void onError(String code, String error);
}
