/*
 * Registers the single "hybrid" route, which opens the web view activity with a title, a URL and a
 * bundle extra.
 */
package com.alibaba.android.arouter.routes;

import ai.solvovex.app.akeeta.common.CarrierWebViewActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$hybrid implements IRouteGroup {

	@Override
	public void loadInto(Map<String, RouteMeta> atlas) {
		// bundle uses code 10 (Parcelable), while title and url are Strings (code 8).
		atlas.put("/hybrid/h5", RouteMeta.build(RouteType.ACTIVITY, CarrierWebViewActivity.class, "/hybrid/h5", "hybrid", new HashMap<String, Integer>() {{put("title", 8); put("bundle", 10); put("url", 8); }}, -1, Integer.MIN_VALUE));

	}
}
