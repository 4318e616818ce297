package com.tuya.smart.common;

import com.tuya.smart.sdk.api.OnTuyaGeoFenceStatusListener;
import com.tuya.smart.sdk.bean.LocationInfo;

/**
 * Registers the user's geofences with the platform and reports their transitions to the cloud.
 */
public interface GeofenceService {

    void addGeofence(int transitionType, LocationInfo locationInfo, OnTuyaGeoFenceStatusListener listener);

    void removeAllGeofences(OnTuyaGeoFenceStatusListener listener);

    void removeGeofence(String geofenceId, OnTuyaGeoFenceStatusListener listener);

    /**
     * 查询可用围栏列表并注册.
     */
    void syncGeofences();

    /**
     * The receiver calls this once for each triggering fence, with the fence's request id and
     * STATUS_ENTER or STATUS_EXIT.
     */
    void reportGeofenceStatus(String geofenceId, String status);
}
