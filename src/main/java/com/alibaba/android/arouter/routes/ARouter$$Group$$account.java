/*
 * Fills ARouter's route table for the "account" group. When a path starting with /account is first
 * resolved, loadInto adds three activity routes to the map it is given, each with the names and
 * type codes of the extras the route accepts.
 */
package com.alibaba.android.arouter.routes;

import ai.solvovex.app.akeeta.account.ui.destroy.CarrierDestroyAccountActivity;
import ai.solvovex.app.akeeta.account.ui.forgetpwd.CarrierForgetPwdActivity;
import ai.solvovex.app.akeeta.me.CarrierModifyNickActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$account implements IRouteGroup {

	@Override
	public void loadInto(Map<String, RouteMeta> atlas) {
		atlas.put("/account/destroy", RouteMeta.build(RouteType.ACTIVITY, CarrierDestroyAccountActivity.class, "/account/destroy", "account", null, -1, Integer.MIN_VALUE));

		// In ARouter's type numbering, code 0 marks verifyAccount as a boolean and code 8 marks
		// accountName as a String. A null map, as for /account/destroy, declares no typed extras.
		atlas.put("/account/forget_pwd", RouteMeta.build(RouteType.ACTIVITY, CarrierForgetPwdActivity.class, "/account/forget_pwd", "account", new HashMap<String, Integer>() {{put("verifyAccount", 0); put("accountName", 8); }}, -1, Integer.MIN_VALUE));

		atlas.put("/account/modify_nick", RouteMeta.build(RouteType.ACTIVITY, CarrierModifyNickActivity.class, "/account/modify_nick", "account", new HashMap<String, Integer>() {{put("nickName", 8); }}, -1, Integer.MIN_VALUE));

	}
}
