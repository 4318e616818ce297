/*
 * Turns a geofencing broadcast into one cloud status report per triggering fence. The event is
 * parsed from the intent, and its transition is mapped to the enter or exit status string. Each
 * fence's request id is then reported through a GeofenceManager created for this context. An event
 * without fences, or with any transition other than enter or exit (a dwell, for example), produces
 * no report and only a debug log for the unknown case.
 */
package com.tuya.smart.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.tuya.smart.android.common.utils.L;

/**
 * Receives the platform's geofence alerts for the fences GeofenceManager registers and reports each
 * transition to the cloud.
 */
public class GeofenceReceiver extends BroadcastReceiver {
    private static final String TAG = GeofenceReceiver.class.getSimpleName();

    public static final String STATUS_ENTER = "enter";
    public static final String STATUS_EXIT = "exit";

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        // fromIntent can give null for an intent that carries no geofencing data; either case ends
        // the call with nothing reported.
        if (event == null || event.getTriggeringGeofences() == null) {
            return;
        }
        String status;
        if (event.getGeofenceTransition() == Geofence.GEOFENCE_TRANSITION_ENTER) {
            status = STATUS_ENTER;
        } else if (event.getGeofenceTransition() == Geofence.GEOFENCE_TRANSITION_EXIT) {
            status = STATUS_EXIT;
        } else {
            L.d(TAG, "unknown transition " + event.getGeofenceTransition());
            return;
        }
        // A new manager per broadcast; nothing here is kept between broadcasts.
        GeofenceService service = new GeofenceManager(context);
        for (Geofence geofence : event.getTriggeringGeofences()) {
            service.reportGeofenceStatus(geofence.getRequestId(), status);
        }
    }
}
