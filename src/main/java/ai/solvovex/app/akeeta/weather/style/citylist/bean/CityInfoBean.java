package ai.solvovex.app.akeeta.weather.style.citylist.bean;

import ai.solvovex.app.akeeta.weather.bean.DistrictBean;

import com.dorrovo.argracesdk.common.entity.IProvince;

import java.util.List;

/**
 * A province or a city of the area list (assets china_city_data.json): its name and area code,
 * with the cities of a province in cityList and the districts of a city in districtList.
 */
public class CityInfoBean implements IProvince {

    private String name;

    /**
     * Returned as getCurrentId for IProvince.
     */
    private String id;

    /**
     * Null when the JSON has no such key. The picker treats a null list as empty.
     */
    private List<CityInfoBean> cityList;

    private List<DistrictBean> districtList;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getCurrentId() {
        return id;
    }

    public List<CityInfoBean> getCityList() {
        return cityList;
    }

    public List<DistrictBean> getDistrictList() {
        return districtList;
    }
}
