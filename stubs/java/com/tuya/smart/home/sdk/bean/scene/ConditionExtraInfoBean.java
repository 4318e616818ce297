// Stand-in for the Tuya home SDK's scene-condition extra info (com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean):
// the centre and radius of a geofence condition, parsed from its JSON.
package com.tuya.smart.home.sdk.bean.scene;

import java.util.Map;

public class ConditionExtraInfoBean {
    private Map<String, Double> center;
    private float radius;

    public Map<String, Double> getCenter() {
        return center;
    }

    public void setCenter(Map<String, Double> center) {
        this.center = center;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }
}
