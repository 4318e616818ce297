// Stand-in for AMap location's options (com.amap.api.location.AMapLocationClientOption).
package com.amap.api.location;

public class AMapLocationClientOption {
    boolean onceLocation;
    boolean onceLocationLatest;
    boolean needAddress = true;
    boolean locationCacheEnable = true;

    /**
     * One fix, then the client stops.
     */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /**
     * A one-shot fix takes the most recent position the providers have.
     */
    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
        return this;
    }

    /**
     * The stand-in resolves no addresses; the flag is kept.
     */
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    /**
     * A position already known may answer at once.
     */
    public void setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
    }
}
