// Stand-in for the Tuya home SDK's geofence position (com.tuya.smart.sdk.bean.LocationInfo).
package com.tuya.smart.sdk.bean;

/**
 * Holds a geofence's id, centre latitude and longitude, and radius through plain getters and
 * setters.
 */
public class LocationInfo {
    private String geoFenceId;
    private double lat;
    private double lng;
    private float geoFenceRadius;

    public String getGeoFenceId() {
        return geoFenceId;
    }

    public void setGeoFenceId(String geoFenceId) {
        this.geoFenceId = geoFenceId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public float getGeoFenceRadius() {
        return geoFenceRadius;
    }

    public void setGeoFenceRadius(float geoFenceRadius) {
        this.geoFenceRadius = geoFenceRadius;
    }
}
