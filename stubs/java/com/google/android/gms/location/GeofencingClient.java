// Stand-in for Play services' geofencing client (com.google.android.gms.location.GeofencingClient). Play
// services can't be had: the client keeps its geofences for the application, watches the platform's
// LocationManager (which a Robolectric run can set) while it has any, and sends a fence's PendingIntent
// with the transition (read back by GeofencingEvent.fromIntent) when the device enters or leaves it, and at
// once when the request's initial trigger matches where the device is.
package com.google.android.gms.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class GeofencingClient {
    static final String EXTRA_TRANSITION = "com.google.android.gms.location.standin.TRANSITION";
    static final String EXTRA_REQUEST_IDS = "com.google.android.gms.location.standin.REQUEST_IDS";

    /** The fences each application has added, as the platform service keeps them. */
    private static final Map<Context, Registry> REGISTRIES = new WeakHashMap<>();

    private final Context context;

    GeofencingClient(Context context) {
        this.context = context;
    }

    private Registry registry() {
        synchronized (REGISTRIES) {
            Registry registry = REGISTRIES.get(context);
            if (registry == null) {
                registry = new Registry(context);
                REGISTRIES.put(context, registry);
            }
            return registry;
        }
    }

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        Task<Void> task = new Task<>();
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            task.setException(new SecurityException(Manifest.permission.ACCESS_FINE_LOCATION + " is not granted"));
            return task;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With location off, Play services fails the task with an ApiException carrying
        // GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE; this stub sets an IllegalStateException
        // instead.
        if (locationManager == null || locationManager.getProviders(true).isEmpty()) {
            task.setException(new IllegalStateException("Geofence service is not available: location is off"));
            return task;
        }
        // No per-application limit is kept here, unlike Play services, which refuses geofences
        // beyond 100 with GEOFENCE_TOO_MANY_GEOFENCES.
        registry().add(locationManager, request, pendingIntent);
        task.setResult(null);
        return task;
    }

    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        Task<Void> task = new Task<>();
        registry().remove(pendingIntent, null);
        task.setResult(null);
        return task;
    }

    public Task<Void> removeGeofences(List<String> requestIds) {
        Task<Void> task = new Task<>();
        registry().remove(null, requestIds);
        task.setResult(null);
        return task;
    }

    private static final class Watched {
        final CircularGeofence fence;
        final PendingIntent pendingIntent;
        final int initialTrigger;
        final long expiresAt;
        /** Where the device was at the last fix: null before the first. */
        Boolean inside;

        Watched(CircularGeofence fence, PendingIntent pendingIntent, int initialTrigger) {
            this.fence = fence;
            this.pendingIntent = pendingIntent;
            this.initialTrigger = initialTrigger;
            this.expiresAt = fence.expirationDuration < 0 ? Long.MAX_VALUE : SystemClock.elapsedRealtime() + fence.expirationDuration;
        }
    }

    private static final class Registry implements LocationListener {
        private final Context context;
        private final Map<String, Watched> fences = new LinkedHashMap<>();
        private LocationManager watching;

        Registry(Context context) {
            this.context = context;
        }

        synchronized void add(LocationManager locationManager, GeofencingRequest request, PendingIntent pendingIntent) {
            Location last = lastKnown(locationManager);
            for (Geofence geofence : request.geofences) {
                Watched watched = new Watched((CircularGeofence) geofence, pendingIntent, request.initialTrigger);
                fences.put(watched.fence.requestId, watched);
                if (last != null) {
                    update(watched, last);
                }
            }
            if (watching == null) {
                watching = locationManager;
                for (String provider : locationManager.getProviders(true)) {
                    locationManager.requestLocationUpdates(provider, 0L, 0f, this, Looper.getMainLooper());
                }
            }
        }

        synchronized void remove(PendingIntent pendingIntent, List<String> requestIds) {
            Iterator<Watched> it = fences.values().iterator();
            while (it.hasNext()) {
                Watched watched = it.next();
                if ((pendingIntent != null && pendingIntent.equals(watched.pendingIntent))
                        || (requestIds != null && requestIds.contains(watched.fence.requestId))) {
                    it.remove();
                }
            }
            stopWatchingIfEmpty();
        }

        @Override
        public synchronized void onLocationChanged(Location location) {
            for (Watched watched : new ArrayList<>(fences.values())) {
                // An expired fence is dropped only when the next location fix arrives, whereas
                // Play services removes it once its duration has passed.
                if (SystemClock.elapsedRealtime() >= watched.expiresAt) {
                    fences.remove(watched.fence.requestId);
                } else {
                    update(watched, location);
                }
            }
            stopWatchingIfEmpty();
        }

        private void update(Watched watched, Location location) {
            float[] distance = new float[1];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                    watched.fence.latitude, watched.fence.longitude, distance);
            boolean inside = distance[0] <= watched.fence.radius;
            // Only enter and exit are reported here; Play services can also send
            // GEOFENCE_TRANSITION_DWELL after a loitering delay.
            int transition = inside ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
            boolean alert;
            if (watched.inside == null) {
                // The first fix after adding: alert only as the request's initial trigger asks.
                int trigger = inside ? GeofencingRequest.INITIAL_TRIGGER_ENTER : GeofencingRequest.INITIAL_TRIGGER_EXIT;
                alert = (watched.initialTrigger & trigger) != 0;
            } else {
                alert = watched.inside != inside;
            }
            watched.inside = inside;
            if (alert && (watched.fence.transitionTypes & transition) != 0) {
                send(watched, transition);
            }
        }

        private void send(Watched watched, int transition) {
            ArrayList<String> ids = new ArrayList<>();
            ids.add(watched.fence.requestId);
            Intent fillIn = new Intent();
            fillIn.putExtra(EXTRA_TRANSITION, transition);
            fillIn.putStringArrayListExtra(EXTRA_REQUEST_IDS, ids);
            try {
                watched.pendingIntent.send(context, 0, fillIn);
            } catch (PendingIntent.CanceledException e) {
                // The receiver is gone: the fence goes with it.
                fences.remove(watched.fence.requestId);
            }
        }

        private void stopWatchingIfEmpty() {
            if (fences.isEmpty() && watching != null) {
                watching.removeUpdates(this);
                watching = null;
            }
        }

        private static Location lastKnown(LocationManager locationManager) {
            Location newest = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return newest;
        }
    }
}
