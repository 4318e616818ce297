/*
 * Keeps geofences registered with Google Play services in step with fences defined on a server,
 * and reports fence status back to it. syncGeofences fetches the fence list, turns each usable
 * entry into a LocationInfo and calls addGeofence. addGeofence removes any platform fence with
 * that id, then adds the new one with a single shared broadcast PendingIntent aimed at
 * GeofenceReceiver. The shared state is a set of registered ids persisted under
 * "key_geofence_ids": adds put ids in and removals take them out. The set is wiped when a reboot
 * is detected at construction or after a successful remove-all. Add and remove calls report to an
 * optional listener and swallow any exception they throw.
 */
package com.tuya.smart.common;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.tuya.sdk.map.bean.TuyaGeoFence;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.sdk.api.OnTuyaGeoFenceStatusListener;
import com.tuya.smart.sdk.bean.LocationInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class GeofenceManager implements GeofenceService {
    private static final String TAG = GeofenceManager.class.getSimpleName();

    private Context context;
    /**
     * 判断手机开机时间阈值.
     */
    public static final int THROTTLE_INTERVAL_MS = 5 * 1000;
    private GeofencingClient geofencingClient;
    /**
     * Holds the ids that are treated as registered. addGeofence skips any id found here, so an id
     * left in the set blocks that fence from being added until the id is removed or the set is
     * cleared.
     */
    private HashSet<String> geofenceIds;
    private PendingIntent geofencePendingIntent;

    /**
     * Stores the application context, which the PendingIntent and the geofencing client are later
     * built from. Every construction runs the reboot check and records the current boot time.
     */
    public GeofenceManager(Context context) {
        this.context = context.getApplicationContext();
        geofenceIds = PreferencesUtil.getStringSet("key_geofence_ids");
        if (checkBootTimeChanged()) {
            clearGeofenceIds();
        }
    }

    /**
     * @return 手机重新开机
     */
    private boolean checkBootTimeChanged() {
        long timeSaved = PreferencesUtil.getLong("key_start_time");
        // The boot instant in wall-clock terms is the current time minus the time since boot. For
        // example, 10,000,000 ms now with 4,000,000 ms since boot gives 6,000,000. If 5,000,000
        // was saved, the difference of 1,000,000 exceeds the 5000 ms threshold, so a reboot is
        // reported. Two runs within one boot differ only by small drift. Moving the wall clock
        // forward by more than 5 s also counts as a reboot, while a backward shift never does.
        long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        // The new value is saved before the comparison, so each construction compares against the
        // one before it.
        PreferencesUtil.set("key_start_time", bootTime);
        return bootTime - timeSaved > THROTTLE_INTERVAL_MS;
    }

    private void clearGeofenceIds() {
        geofenceIds = new HashSet<>();
        PreferencesUtil.set("key_geofence_ids", geofenceIds);
    }

    private GeofencingRequest buildGeofencingRequest(Geofence geofence) {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // Makes the fence fire at once if the device is already inside the circle when the fence
        // is added.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        builder.addGeofence(geofence);
        return builder.build();
    }

    private PendingIntent getGeofencePendingIntent() {
        if (geofencePendingIntent != null) {
            return geofencePendingIntent;
        }
        Intent intent = new Intent(context, GeofenceReceiver.class);
        // Built once and reused, so add and remove-all use the same PendingIntent and remove-all
        // can match fences added earlier. Mutable: the platform fills in the transition.
        geofencePendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        return geofencePendingIntent;
    }

    /**
     * The listener is never called when fine location permission is missing, when the id is
     * already cached, or when building the fence throws. The removal step also creates
     * geofencingClient, which addGeofenceToClient relies on.
     */
    @Override
    public void addGeofence(final int transitionType, final LocationInfo locationInfo, final OnTuyaGeoFenceStatusListener listener) {
        try {
            final Geofence geofence = new Geofence.Builder()
                    .setRequestId(locationInfo.getGeoFenceId())
                    .setCircularRegion(
                            locationInfo.getLat(),
                            locationInfo.getLng(),
                            locationInfo.getGeoFenceRadius()
                    )
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(transitionType)
                    .build();
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                L.d(TAG, Manifest.permission.ACCESS_FINE_LOCATION + " is denied");
                return;
            }
            // Removes any platform fence with this id first, then adds the new one whether that
            // removal succeeds or fails.
            if (!geofenceIds.contains(locationInfo.getGeoFenceId())) {
                //先注销 再注册
                removeGeofence(locationInfo.getGeoFenceId(), new OnTuyaGeoFenceStatusListener() {
                    @Override
                    public void onSuccess() {
                        addGeofenceToClient(geofence, locationInfo, listener);
                    }

                    @Override
                    public void onFail(Exception e) {
                        addGeofenceToClient(geofence, locationInfo, listener);
                    }
                });
            } else {
                L.d(TAG, locationInfo.getGeoFenceId() + " is already register");
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Needs geofencingClient to be set, which the preceding removeGeofence ensures. The id is
     * cached and persisted only after the platform accepts the fence, so a failed add is tried
     * again on a later sync.
     */
    private void addGeofenceToClient(final Geofence geofence, final LocationInfo locationInfo, final OnTuyaGeoFenceStatusListener listener) {
        geofencingClient.addGeofences(buildGeofencingRequest(geofence), getGeofencePendingIntent())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        L.d(TAG, locationInfo.getGeoFenceId() + " geofence add success");
                        geofenceIds.add(locationInfo.getGeoFenceId());
                        PreferencesUtil.set("key_geofence_ids", geofenceIds);
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        L.d(TAG, locationInfo.getGeoFenceId() + " geofence add fail " + e.toString());
                        if (listener != null) {
                            listener.onFail(e);
                        }
                    }
                });
    }

    /**
     * Creates the client on first use. The removal matches fences by the shared PendingIntent
     * rather than by id, so it covers fences added through that intent whether or not their ids
     * are cached.
     */
    @Override
    public void removeAllGeofences(final OnTuyaGeoFenceStatusListener listener) {
        try {
            if (geofencingClient == null) {
                geofencingClient = LocationServices.getGeofencingClient(context);
            }
            geofencingClient.removeGeofences(getGeofencePendingIntent())
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            if (listener != null) {
                                listener.onFail(e);
                            }
                            L.d(TAG, "geofence remove all fail " + e.toString());
                        }
                    })
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            // The cache is cleared only when the platform reports success; on
                            // failure the old ids stay. It is cleared before the listener runs, so
                            // fences the listener adds again are registered.
                            clearGeofenceIds();
                            if (listener != null) {
                                listener.onSuccess();
                            }
                            L.d(TAG, "geofence remove all success");

                        }
                    });
        } catch (Throwable e) {
        }
    }

    @Override
    public void removeGeofence(final String geofenceId, final OnTuyaGeoFenceStatusListener listener) {
        try {
            if (geofencingClient == null) {
                geofencingClient = LocationServices.getGeofencingClient(context);
            }
            List<String> arrayList = new ArrayList<>();
            // A null id becomes an empty string, so the request list always holds exactly one
            // entry. On success, the cache removal still uses the original value.
            arrayList.add(geofenceId != null ? geofenceId : "");
            geofencingClient.removeGeofences(arrayList)
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            if (listener != null) {
                                listener.onFail(e);
                            }
                            L.d(TAG, geofenceId + " geofence remove fail" + e.toString());
                        }
                    })
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            // The id leaves the cache before the listener runs, so an add started
                            // from the listener treats the id as unregistered and goes ahead.
                            removeGeofenceId(geofenceId);
                            if (listener != null) {
                                listener.onSuccess();
                            }
                            L.d(TAG, geofenceId + " geofence remove success");

                        }
                    });
        } catch (Throwable e) {
        }
    }

    private void removeGeofenceId(String geofenceId) {
        geofenceIds.remove(geofenceId);
        PreferencesUtil.set("key_geofence_ids", geofenceIds);
    }

    /**
     * 查询可用围栏列表并注册.
     */
    @Override
    public void syncGeofences() {
        // Only adds fences: fences the server no longer returns, and their cached ids, stay in
        // place.
        fetchGeofencesFromServer();
    }

    /**
     * A failed query is only logged, and a null or empty list registers nothing.
     */
    private void fetchGeofencesFromServer() {
        new GeofenceBusiness().queryGeofences(new Business.ResultListener<ArrayList<TuyaGeoFence>>() {

            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<TuyaGeoFence> tuyaGeoFences, String s) {
                L.d(TAG, businessResponse.getErrorCode() + " " + businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<TuyaGeoFence> tuyaGeoFences, String s) {
                L.d(TAG, businessResponse.getResult());
                if (tuyaGeoFences != null && tuyaGeoFences.size() > 0) {
                    for (TuyaGeoFence fence : tuyaGeoFences) {
                        registerServerFence(fence);
                    }
                }
            }
        });
    }

    /**
     * A fence is skipped silently when its id, its parsed extra info, the center map or either
     * coordinate is missing. The extra info is JSON read into ConditionExtraInfoBean, and its
     * center map must hold "latitude" and "longitude" keys.
     */
    private void registerServerFence(TuyaGeoFence fence) {
        final String fenceId = fence.getFenceId();
        if (fenceId == null) {
            return;
        }
        final LocationInfo locationInfo = new LocationInfo();
        locationInfo.setGeoFenceId(fenceId);
        ConditionExtraInfoBean extraInfoBean = JSON.parseObject(fence.getExtraInfo(), ConditionExtraInfoBean.class);
        if (extraInfoBean == null) {
            return;
        }
        Map<String, Double> center = extraInfoBean.getCenter();
        if (center == null) {
            return;
        }
        final Double lat = center.get("latitude");
        final Double lng = center.get("longitude");
        if (null == lat || null == lng) {
            return;
        }
        locationInfo.setLat(lat);
        locationInfo.setLng(lng);
        locationInfo.setGeoFenceRadius(extraInfoBean.getRadius());
        // Any expression containing "enter" gives an enter fence, and every other expression gives
        // an exit fence, including one that names neither.
        final int type = fence.getExpr().contains("enter") ?
                Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
        // This listener only logs, so the caller of syncGeofences learns nothing about the outcome
        // of each fence.
        addGeofence(type, locationInfo, new OnTuyaGeoFenceStatusListener() {
            @Override
            public void onSuccess() {
                L.d(TAG, locationInfo.getGeoFenceId() + (type == Geofence.GEOFENCE_TRANSITION_ENTER ? " enter" : " exit") + " add GeoFence success");
            }

            @Override
            public void onFail(Exception e) {
                L.d(TAG, locationInfo.getGeoFenceId() + (type == Geofence.GEOFENCE_TRANSITION_ENTER ? " enter" : " exit") + " add GeoFence Fail");
            }
        });
    }

    @Override
    public void reportGeofenceStatus(final String geofenceId, final String status) {
        GeofenceBusiness business = new GeofenceBusiness();
        // A null or empty id sends nothing. The status is passed through unchecked, and the
        // report's outcome is only logged.
        if (TextUtils.isEmpty(geofenceId)) {
            return;
        }
        business.reportGeofence(geofenceId, status, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                L.d(TAG, geofenceId + " " + status + " report onFailure");

            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                L.d(TAG, geofenceId + " " + status + " report onSuccess");
            }
        });
    }

}
