/*
 * Registers the single "register" route, which opens the registration activity.
 */
package com.alibaba.android.arouter.routes;

import ai.solvovex.app.akeeta.account.ui.register.CarrierRegisterActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$register implements IRouteGroup {

	@Override
	public void loadInto(Map<String, RouteMeta> atlas) {
		// account and verificationCode are both declared as Strings (code 8).
		atlas.put("/register/register", RouteMeta.build(RouteType.ACTIVITY, CarrierRegisterActivity.class, "/register/register", "register", new HashMap<String, Integer>() {{put("account", 8); put("verificationCode", 8); }}, -1, Integer.MIN_VALUE));

	}
}
