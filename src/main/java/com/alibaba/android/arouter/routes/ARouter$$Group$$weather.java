/*
 * Registers the single "weather" route, which opens the weather detail activity.
 */
package com.alibaba.android.arouter.routes;

import ai.solvovex.app.akeeta.weather.CarrierWeatherDetailActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$weather implements IRouteGroup {

	@Override
	public void loadInto(Map<String, RouteMeta> atlas) {
		// lat and lng are doubles (code 7), and weatherCode is a String (code 8).
		atlas.put("/weather/detail", RouteMeta.build(RouteType.ACTIVITY, CarrierWeatherDetailActivity.class, "/weather/detail", "weather", new HashMap<String, Integer>() {{put("lng", 7); put("weatherCode", 8); put("lat", 7); }}, -1, Integer.MIN_VALUE));

	}
}
