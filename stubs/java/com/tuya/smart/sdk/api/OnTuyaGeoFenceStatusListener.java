// Stand-in for the Tuya home SDK's geofence result callback (com.tuya.smart.sdk.api.OnTuyaGeoFenceStatusListener).
package com.tuya.smart.sdk.api;

public interface OnTuyaGeoFenceStatusListener {
    void onSuccess();

    void onFail(Exception e);
}
