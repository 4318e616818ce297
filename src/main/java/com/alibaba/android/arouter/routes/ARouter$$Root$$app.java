/*
 * Maps each route group name to the class whose loadInto fills that group's routes. This lets
 * ARouter load a group's RouteMeta entries only when a path in that group is first resolved. Each
 * key appears once, and a second put with the same name would replace the earlier class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {

	@Override
	public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
		// Each key must equal the group argument passed to RouteMeta.build in that group's class.
		// A path whose first segment has no key here cannot be resolved.
		routes.put("account", ARouter$$Group$$account.class);
		routes.put("configuration", ARouter$$Group$$configuration.class);
		routes.put("device", ARouter$$Group$$device.class);
		routes.put("devices", ARouter$$Group$$devices.class);
		routes.put("family", ARouter$$Group$$family.class);
		routes.put("hybrid", ARouter$$Group$$hybrid.class);
		routes.put("message", ARouter$$Group$$message.class);
		routes.put("register", ARouter$$Group$$register.class);
		routes.put("rn", ARouter$$Group$$rn.class);
		routes.put("room", ARouter$$Group$$room.class);
		routes.put("scan", ARouter$$Group$$scan.class);
		routes.put("scene", ARouter$$Group$$scene.class);
		routes.put("splash", ARouter$$Group$$splash.class);
		routes.put("timer", ARouter$$Group$$timer.class);
		routes.put("weather", ARouter$$Group$$weather.class);
	}
}
