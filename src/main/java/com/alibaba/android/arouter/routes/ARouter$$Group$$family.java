/*
 * Registers the "family" group's four activity routes: accepting an invitation, creating a family,
 * an invitation dialog, and updating a family address. Each route is listed with the extras it
 * declares.
 */
package com.alibaba.android.arouter.routes;

import ai.solvovex.app.akeeta.family.CarrierFamilyAddressUpdateActivity;
import ai.solvovex.app.akeeta.family.CarrierInvitedMemberActivity;
import ai.solvovex.app.akeeta.family.CarrierNewFamilyActivity;
import ai.solvovex.app.akeeta.family.CarrierSystemDialogActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$family implements IRouteGroup {

	@Override
	public void loadInto(Map<String, RouteMeta> atlas) {
		// The key keeps "InvitedMember" in mixed case while the stored path is lower case. qrCode
		// is a boolean (code 0), and houseId, nickName and userName are Strings.
		atlas.put("/family/InvitedMember", RouteMeta.build(RouteType.ACTIVITY, CarrierInvitedMemberActivity.class, "/family/invitedmember", "family", new HashMap<String, Integer>() {{put("houseId", 8); put("qrCode", 0); put("nickName", 8); put("userName", 8); }}, -1, Integer.MIN_VALUE));

		atlas.put("/family/create", RouteMeta.build(RouteType.ACTIVITY, CarrierNewFamilyActivity.class, "/family/create", "family", null, -1, Integer.MIN_VALUE));

		// All six extras are Strings (code 8), including type and subType, whereas other routes
		// declare "type" as an int (code 3). The key also differs in case from the stored path.
		atlas.put("/family/inviteDialog", RouteMeta.build(RouteType.ACTIVITY, CarrierSystemDialogActivity.class, "/family/invitedialog", "family", new HashMap<String, Integer>() {{put("houseName", 8); put("houseId", 8); put("messageId", 8); put("subType", 8); put("type", 8); put("content", 8); }}, -1, Integer.MIN_VALUE));

		// All seven address fields, from houseName to city, are declared as Strings (code 8).
		atlas.put("/family/updateAddress", RouteMeta.build(RouteType.ACTIVITY, CarrierFamilyAddressUpdateActivity.class, "/family/updateaddress", "family", new HashMap<String, Integer>() {{put("houseName", 8); put("country", 8); put("houseId", 8); put("address", 8); put("code", 8); put("province", 8); put("city", 8); }}, -1, Integer.MIN_VALUE));

	}
}
