/*
 * Registers the single "configuration" group route, which opens the Zigbee connect activity.
 */
package com.alibaba.android.arouter.routes;

import ai.solvovex.app.akeeta.configuration.CarrierZigbeeConnectActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$configuration implements IRouteGroup {

	@Override
	public void loadInto(Map<String, RouteMeta> atlas) {
		// Declares nine extras: code 3 (int) for mode and type, and code 8 (String) for the rest.
		// ARouter uses these codes to convert query values when the route is opened by URI.
		atlas.put("/configuration/zigbee", RouteMeta.build(RouteType.ACTIVITY, CarrierZigbeeConnectActivity.class, "/configuration/zigbee", "configuration", new HashMap<String, Integer>() {{put("mode", 3); put("password", 8); put("wifiName", 8); put("tuyaToken", 8); put("type", 3); put("productKey", 8); put("deviceId", 8); put("productName", 8); put("token", 8); }}, -1, Integer.MIN_VALUE));

	}
}
