// Stand-in for AMap location's client (com.amap.api.location.AMapLocationClient). AMap's location service
// can't be had: the client answers from the platform's LocationManager (which a Robolectric run can set):
// a known position at once when the cache is enabled, else the providers' next fix. Fixes and errors come
// on the main thread.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Each start first clears earlier updates, then either posts an error fix (no permission or no
 * enabled provider) or delivers platform positions wrapped as AMapLocation, which carry no address
 * or other AMap detail fields.
 */
public class AMapLocationClient {
    /** No location permission granted. */
    private static final int ERROR_NO_PERMISSION = 12;
    /** No location provider is enabled. */
    private static final int ERROR_LOCATION_OFF = 13;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private LocationManager locationManager;
    private boolean started;
    private boolean destroyed;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(new AMapLocation(location));
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option.onceLocation = option.onceLocation;
        this.option.onceLocationLatest = option.onceLocationLatest;
        this.option.needAddress = option.needAddress;
        this.option.locationCacheEnable = option.locationCacheEnable;
    }

    public void startLocation() {
        if (destroyed) {
            return;
        }
        stopLocation();
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            postError(ERROR_NO_PERMISSION, "location permission is not granted");
            return;
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager != null ? locationManager.getProviders(true) : null;
        if (providers == null || providers.isEmpty()) {
            postError(ERROR_LOCATION_OFF, "no location provider is enabled");
            return;
        }
        started = true;
        if (option.locationCacheEnable) {
            final Location known = lastKnown(providers);
            if (known != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(new AMapLocation(known));
                    }
                });
                if (option.onceLocation) {
                    return;
                }
            }
        }
        for (String provider : providers) {
            // Updates are asked for with no minimum time or distance, so fixes arrive as often as
            // the providers send them, unlike AMap's client, which spaces them by its option's
            // interval (2 s by default).
            locationManager.requestLocationUpdates(provider, 0L, 0f, platformListener, Looper.getMainLooper());
        }
    }

    /**
     * The newest known position if a one-shot fix wants the latest, else the first provider's.
     */
    private Location lastKnown(List<String> providers) {
        Location found = null;
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (found == null || location.getTime() > found.getTime())) {
                found = location;
                if (!option.onceLocationLatest) {
                    break;
                }
            }
        }
        return found;
    }

    private void deliver(AMapLocation location) {
        if (!started) {
            return;
        }
        if (option.onceLocation) {
            stopLocation();
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    private void postError(final int code, final String info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onLocationChanged(new AMapLocation(code, info));
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
        if (locationManager != null) {
            locationManager.removeUpdates(platformListener);
        }
    }

    public void onDestroy() {
        stopLocation();
        destroyed = true;
        listener = null;
    }
}
