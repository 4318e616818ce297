/*
 * Registers the single "scan" route, which opens the QR scanning activity.
 */
package com.alibaba.android.arouter.routes;

import ai.solvovex.app.akeeta.scan.CarrierScanQrActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$scan implements IRouteGroup {

	@Override
	public void loadInto(Map<String, RouteMeta> atlas) {
		// inviteMember and shareDevice are booleans (code 0), and houseId is a String (code 8).
		atlas.put("/scan/qr", RouteMeta.build(RouteType.ACTIVITY, CarrierScanQrActivity.class, "/scan/qr", "scan", new HashMap<String, Integer>() {{put("inviteMember", 0); put("houseId", 8); put("shareDevice", 0); }}, -1, Integer.MIN_VALUE));

	}
}
