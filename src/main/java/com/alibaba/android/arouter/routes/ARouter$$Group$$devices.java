/*
 * Registers the "devices" group, which is separate from "device" because ARouter takes the group
 * from the first path segment. It adds three activity routes: gateway detail, defence setting, and
 * selecting devices for defence.
 */
package com.alibaba.android.arouter.routes;

import ai.solvovex.app.akeeta.devices.CarrierDeviceSelectAddDefenceActivity;
import ai.solvovex.app.akeeta.devices.CarrierDeviceSetDefenceActivity;
import ai.solvovex.app.akeeta.devices.CarrierGatewayDetailActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$devices implements IRouteGroup {

	@Override
	public void loadInto(Map<String, RouteMeta> atlas) {
		// "Name" with a capital N is its own extra key, distinct from the lower-case "name" used
		// by the device group's routes.
		atlas.put("/devices/gateway", RouteMeta.build(RouteType.ACTIVITY, CarrierGatewayDetailActivity.class, "/devices/gateway", "devices", new HashMap<String, Integer>() {{put("productKey", 8); put("deviceId", 8); put("Name", 8); }}, -1, Integer.MIN_VALUE));

		// enable is declared as a boolean (code 0). The select route that follows declares no
		// extras (null map).
		atlas.put("/devices/defence/setting", RouteMeta.build(RouteType.ACTIVITY, CarrierDeviceSetDefenceActivity.class, "/devices/defence/setting", "devices", new HashMap<String, Integer>() {{put("enable", 0); }}, -1, Integer.MIN_VALUE));

		atlas.put("/devices/defence/select/devices", RouteMeta.build(RouteType.ACTIVITY, CarrierDeviceSelectAddDefenceActivity.class, "/devices/defence/select/devices", "devices", null, -1, Integer.MIN_VALUE));

	}
}
