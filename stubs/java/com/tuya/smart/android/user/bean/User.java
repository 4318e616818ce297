// Stand-in for the Tuya home SDK's signed-in user (com.tuya.smart.android.user.bean.User).
package com.tuya.smart.android.user.bean;

public class User {
    private String uid;
    private String phoneCode;

    public User(String uid, String phoneCode) {
        this.uid = uid;
        this.phoneCode = phoneCode;
    }

    public String getUid() {
        return uid;
    }
}
