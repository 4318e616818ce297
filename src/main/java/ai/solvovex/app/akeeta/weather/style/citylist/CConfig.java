/*
 * Holds one chosen city in a static field: setCity overwrites it, getCitySelected returns it, null
 * before any set.
 */
package ai.solvovex.app.akeeta.weather.style.citylist;

import ai.solvovex.app.akeeta.weather.style.citylist.bean.CityInfoBean;

public class CConfig {
    private static CityInfoBean sCityInfoBean;

    public static void setCity(CityInfoBean value) {
        sCityInfoBean = value;
    }

    public static CityInfoBean getCitySelected() {
        return sCityInfoBean;
    }
}
