/*
 * Registers three "message" routes, none of which declares extras. Every RouteMeta is therefore
 * built with a null map, and the file needs no HashMap import.
 */
package com.alibaba.android.arouter.routes;

import ai.solvovex.app.akeeta.message.CarrierDeviceMessageDetailActivity;
import ai.solvovex.app.akeeta.message.CarrierMessageCenterActivity;
import ai.solvovex.app.akeeta.message.CarrierMessageCenterV1Activity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$message implements IRouteGroup {

	@Override
	public void loadInto(Map<String, RouteMeta> atlas) {
		// /message/center and /message/center_v1 are separate keys that point to different
		// activity classes. Callers choose the screen by path alone.
		atlas.put("/message/center", RouteMeta.build(RouteType.ACTIVITY, CarrierMessageCenterActivity.class, "/message/center", "message", null, -1, Integer.MIN_VALUE));

		atlas.put("/message/center_v1", RouteMeta.build(RouteType.ACTIVITY, CarrierMessageCenterV1Activity.class, "/message/center_v1", "message", null, -1, Integer.MIN_VALUE));

			// The deeper path still belongs to the "message" group, because only its first segment
			// selects the group.
			atlas.put("/message/device/detail", RouteMeta.build(RouteType.ACTIVITY, CarrierDeviceMessageDetailActivity.class, "/message/device/detail", "message", null, -1, Integer.MIN_VALUE));

	}
}
