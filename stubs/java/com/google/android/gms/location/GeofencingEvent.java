// Stand-in for Play services' geofencing event (com.google.android.gms.location.GeofencingEvent): the
// transition and the fences carried by the intent the geofencing client sent.
package com.google.android.gms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class GeofencingEvent {
    private final int geofenceTransition;
    private final List<Geofence> triggeringGeofences;

    private GeofencingEvent(int geofenceTransition, List<Geofence> triggeringGeofences) {
        this.geofenceTransition = geofenceTransition;
        this.triggeringGeofences = triggeringGeofences;
    }

    /**
     * @return the event in the intent, or null if it holds none
     */
    public static GeofencingEvent fromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(GeofencingClient.EXTRA_TRANSITION)) {
            return null;
        }
        List<Geofence> geofences = new ArrayList<>();
        ArrayList<String> ids = intent.getStringArrayListExtra(GeofencingClient.EXTRA_REQUEST_IDS);
        if (ids != null) {
            for (final String id : ids) {
                geofences.add(new Geofence() {
                    @Override
                    public String getRequestId() {
                        return id;
                    }
                });
            }
        }
        return new GeofencingEvent(intent.getIntExtra(GeofencingClient.EXTRA_TRANSITION, -1), geofences);
    }

    public int getGeofenceTransition() {
        return geofenceTransition;
    }

    public List<Geofence> getTriggeringGeofences() {
        return triggeringGeofences;
    }
}
