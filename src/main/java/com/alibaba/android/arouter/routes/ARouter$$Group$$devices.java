package com.alibaba.android.arouter.routes;

import ai.solvovex.app.akeeta.devices.CarrierGatewayDetailActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$devices implements IRouteGroup {

	@Override
	public void loadInto(Map<String, RouteMeta> atlas) {
		// Group "devices" is separate from "device", each with its own root entry. The key "Name"
		// has a capital N, and key matching is case-sensitive.
		atlas.put("/devices/gateway", RouteMeta.build(RouteType.ACTIVITY, CarrierGatewayDetailActivity.class, "/devices/gateway", "devices", new HashMap<String, Integer>() {{put("productKey", 8); put("deviceId", 8); put("Name", 8); }}, -1, Integer.MIN_VALUE));

	}
}
