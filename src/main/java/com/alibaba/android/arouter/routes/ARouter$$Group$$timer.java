/*
 * Registers the two "timer" routes: the timer screen itself and the timer list.
 */
package com.alibaba.android.arouter.routes;

import ai.solvovex.app.akeeta.scene.timer.CarrierTimerActivity;
import ai.solvovex.app.akeeta.scene.timer.CarrierTimerListActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$timer implements IRouteGroup {

	@Override
	public void loadInto(Map<String, RouteMeta> atlas) {
		// /timer/index declares no extras (null map).
		atlas.put("/timer/index", RouteMeta.build(RouteType.ACTIVITY, CarrierTimerActivity.class, "/timer/index", "timer", null, -1, Integer.MIN_VALUE));

		// /timer/list takes switchKey and deviceId, both as Strings (code 8).
		atlas.put("/timer/list", RouteMeta.build(RouteType.ACTIVITY, CarrierTimerListActivity.class, "/timer/list", "timer", new HashMap<String, Integer>() {{put("switchKey", 8); put("deviceId", 8); }}, -1, Integer.MIN_VALUE));

	}
}
