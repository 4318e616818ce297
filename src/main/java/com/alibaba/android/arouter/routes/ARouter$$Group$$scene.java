/*
 * Fills the router's map with the scene group's two activity routes, each keyed by its path.
 */
package com.alibaba.android.arouter.routes;

import ai.solvovex.app.akeeta.scene.gas.CarrierGasLinkageActivity;
import ai.solvovex.app.akeeta.scene.water.CarrierWaterLinkageActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$scene implements IRouteGroup {

	@Override
	public void loadInto(Map<String, RouteMeta> atlas) {
		// The key and the path in the meta are the same string, and navigation must use it exactly
		// as written.
		atlas.put("/scene/gas/linage", RouteMeta.build(RouteType.ACTIVITY, CarrierGasLinkageActivity.class, "/scene/gas/linage", "scene", null, -1, Integer.MIN_VALUE));

		atlas.put("/scene/water/linkage", RouteMeta.build(RouteType.ACTIVITY, CarrierWaterLinkageActivity.class, "/scene/water/linkage", "scene", null, -1, Integer.MIN_VALUE));

	}
}
