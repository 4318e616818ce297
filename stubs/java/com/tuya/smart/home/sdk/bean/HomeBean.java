// Stand-in for the Tuya home SDK's home bean (com.tuya.smart.home.sdk.bean.HomeBean).
package com.tuya.smart.home.sdk.bean;

public class HomeBean {
    private long homeId;

    public HomeBean(long homeId) {
        this.homeId = homeId;
    }
}
