package com.tuya.smart.common;

import com.tuya.sdk.map.bean.TuyaGeoFence;
import com.tuya.smart.android.network.Business;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Cloud requests for geofences: the list of fences to register and the report of a transition.
 */
public class GeofenceBusiness extends Business {
    private static final String API_GEOFENCE_LIST = "geofence.list";
    private static final String API_GEOFENCE_REPORT = "geofence.report";
    private static final String API_VERSION = "1.0";

    public void queryGeofences(ResultListener<ArrayList<TuyaGeoFence>> listener) {
        // The list request sends no parameters, and each item of the reply is parsed as a
        // TuyaGeoFence.
        asyncArrayList(API_GEOFENCE_LIST, API_VERSION, new HashMap<String, Object>(), TuyaGeoFence.class, listener);
    }

    /**
     * @param status "enter" or "exit"
     */
    public void reportGeofence(String geofenceId, String status, ResultListener<Boolean> listener) {
        // The cloud expects the keys geofenceId and status, and both values are sent exactly as
        // passed.
        Map<String, Object> postData = new HashMap<>();
        postData.put("geofenceId", geofenceId);
        postData.put("status", status);
        asyncRequestBoolean(API_GEOFENCE_REPORT, API_VERSION, postData, listener);
    }
}
