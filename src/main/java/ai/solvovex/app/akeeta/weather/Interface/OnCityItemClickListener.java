package ai.solvovex.app.akeeta.weather.Interface;

import ai.solvovex.app.akeeta.weather.bean.DistrictBean;

import com.dorrovo.argracesdk.common.entity.IProvince;

/**
 * Called once the user has picked a province, a city and, where the city has them, a district
 * (else null).
 */
public interface OnCityItemClickListener {

    /**
     * The province and city are CityInfoBean entries from the picker's area list.
     */
    void onSelected(IProvince province, IProvince city, DistrictBean district);
}
