// Stand-in for the Tuya home SDK's geofence bean (com.tuya.sdk.map.bean.TuyaGeoFence), as the Tuya cloud
// lists it: the fence id, its condition expression ("enter"/"exit") and its extra info JSON.
package com.tuya.sdk.map.bean;

public class TuyaGeoFence {
    private String fenceId;
    private String expr;
    private String extraInfo;

    public String getFenceId() {
        return fenceId;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public String getExpr() {
        return expr;
    }

    public void setExpr(String expr) {
        this.expr = expr;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
