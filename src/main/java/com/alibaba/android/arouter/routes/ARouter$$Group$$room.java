/*
 * Registers the single "room" route, which opens the new-room activity.
 */
package com.alibaba.android.arouter.routes;

import ai.solvovex.app.akeeta.room.CarrierNewRoomActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$room implements IRouteGroup {

	@Override
	public void loadInto(Map<String, RouteMeta> atlas) {
		// Passing null for the extras map declares no typed parameters for this route.
		atlas.put("/room/create", RouteMeta.build(RouteType.ACTIVITY, CarrierNewRoomActivity.class, "/room/create", "room", null, -1, Integer.MIN_VALUE));

	}
}
