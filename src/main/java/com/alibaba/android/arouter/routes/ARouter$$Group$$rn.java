/*
 * Registers the single "rn" route, which opens the React activity with a module name, a bundle
 * file, properties and a debug flag.
 */
package com.alibaba.android.arouter.routes;

import ai.solvovex.app.akeeta.react.ReactActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$rn implements IRouteGroup {

	@Override
	public void loadInto(Map<String, RouteMeta> atlas) {
		// useDebug is a boolean (code 0), jsProperties is a Parcelable (code 10), and moduleName
		// and jsBundleFile are Strings.
		atlas.put("/rn/open", RouteMeta.build(RouteType.ACTIVITY, ReactActivity.class, "/rn/open", "rn", new HashMap<String, Integer>() {{put("useDebug", 0); put("jsProperties", 10); put("moduleName", 8); put("jsBundleFile", 8); }}, -1, Integer.MIN_VALUE));

	}
}
