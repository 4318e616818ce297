/*
 * Lazily created singleton around an AMap location client, set up to deliver one latest fix
 * without address lookup and with caching allowed. start stores a listener and begins locating.
 * The client's callback goes through callLocationListener, which calls onSuccess when the error
 * code is 0 and onFailed otherwise. checkDestroy stops and destroys the client and clears the
 * singleton, so the next getInstance builds a fresh client.
 */
package ai.solvovex.app.akeeta.utils;

import android.app.Application;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationUtil {

    public interface LocationListener {
        void onSuccess(double longitude, double latitude);

        void onFailed(int code, String desp);
    }


    private AMapLocationClient mLocationClient;

    private AMapLocationClientOption mLocationOption;

    private LocationListener locationListener;

    /**
     * The context argument is used only when the instance is first created; later calls ignore it
     * and return the existing instance.
     */
    public static LocationUtil getInstance(Application context) {
        synchronized (LocationUtil.class) {
            if (mInstance == null) {
                mInstance = new LocationUtil(context);
            }
        }
        return mInstance;
    }

    private static LocationUtil mInstance;

    public static void checkDestroy() {
        if (mInstance != null) {
            mInstance.stop().destroy();
        }
    }

    private LocationUtil(Context context) {
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Null locations are dropped, and an error code of 0 is treated as success.
                if (aMapLocation != null) {
                    callLocationListener(aMapLocation.getErrorCode() == 0, aMapLocation);
                }
            }
        });

        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // One fix per start call, using the most recent result, so start must be called again to
        // get another fix.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setNeedAddress(false);
        mLocationOption.setLocationCacheEnable(true);
        mLocationClient.setLocationOption(mLocationOption);
    }

    private void callLocationListener(boolean isSuccess, AMapLocation aMapLocation) {
        // Fixes that arrive while no listener is set are discarded.
        if (locationListener == null) {
            return;
        }
        if (isSuccess) {
            locationListener.onSuccess(aMapLocation.getLongitude(), aMapLocation.getLatitude());
        } else {
            locationListener.onFailed(aMapLocation.getErrorCode(), aMapLocation.getErrorInfo());
        }

    }


    public void start(LocationListener listener) {
        // Only one listener is held; calling start again replaces the previous listener.
        this.locationListener = listener;
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    public LocationUtil stop() {
        mLocationClient.stopLocation();
        return this;
    }

    public void destroy() {
        mLocationClient.onDestroy();
        // Clears the singleton so getInstance creates a new client; this object must not be used
        // after destroy.
        mInstance = null;
    }


}
