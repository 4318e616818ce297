/*
 * Registers the single "splash" route, which opens the guide activity.
 */
package com.alibaba.android.arouter.routes;

import ai.solvovex.app.akeeta.main.CarrierGuideActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$splash implements IRouteGroup {

	@Override
	public void loadInto(Map<String, RouteMeta> atlas) {
		// This route declares no extras (null map) and uses the same priority and extras values as
		// every other route.
		atlas.put("/splash/guide", RouteMeta.build(RouteType.ACTIVITY, CarrierGuideActivity.class, "/splash/guide", "splash", null, -1, Integer.MIN_VALUE));

	}
}
