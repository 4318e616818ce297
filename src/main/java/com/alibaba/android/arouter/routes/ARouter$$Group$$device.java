/*
 * Holds the "device" group. loadInto puts fourteen activity routes into the map ARouter passes in,
 * keyed by path. Several configuration screens (mode, progress, slow_flash, gateway_step_2) use
 * the same extra names mode, password and wifiName with the same type codes. The detail-style
 * screens share deviceId as a String in the same way.
 */
package com.alibaba.android.arouter.routes;

import ai.solvovex.app.akeeta.configuration.CarrierDeviceConnectProgressActivity;
import ai.solvovex.app.akeeta.configuration.CarrierDeviceModeActivity;
import ai.solvovex.app.akeeta.configuration.CarrierDeviceSFlashWifiActivity;
import ai.solvovex.app.akeeta.configuration.CarrierWifiActivity;
import ai.solvovex.app.akeeta.configuration.gateway.CarrierGatewayStep2Activity;
import ai.solvovex.app.akeeta.devices.CarrierDeviceAboutActivity;
import ai.solvovex.app.akeeta.devices.CarrierDeviceDetailActivity;
import ai.solvovex.app.akeeta.devices.CarrierDeviceListActivity;
import ai.solvovex.app.akeeta.devices.CarrierDeviceModifyActivity;
import ai.solvovex.app.akeeta.devices.CarrierDeviceNameActivity;
import ai.solvovex.app.akeeta.devices.CarrierDeviceShareActivity;
import ai.solvovex.app.akeeta.devices.CarrierDeviceUpdateActivity;
import ai.solvovex.app.akeeta.devices.CarrierDeviceVirtualActivity;
import ai.solvovex.app.akeeta.devices.CarrierSelectRoomActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Each RouteMeta built here records ACTIVITY as its type, then the activity class, the path, the
 * group "device", the extras map, priority -1 and extras Integer.MIN_VALUE.
 */
public class ARouter$$Group$$device implements IRouteGroup {

	@Override
	public void loadInto(Map<String, RouteMeta> atlas) {
		atlas.put("/device/about", RouteMeta.build(RouteType.ACTIVITY, CarrierDeviceAboutActivity.class, "/device/about", "device", new HashMap<String, Integer>() {{put("deviceId", 8); }}, -1, Integer.MIN_VALUE));

		atlas.put("/device/detail", RouteMeta.build(RouteType.ACTIVITY, CarrierDeviceDetailActivity.class, "/device/detail", "device", new HashMap<String, Integer>() {{put("deviceId", 8); }}, -1, Integer.MIN_VALUE));

		// fromWhich is an int (code 3), while productKey and deviceId are Strings (code 8).
		atlas.put("/device/list", RouteMeta.build(RouteType.ACTIVITY, CarrierDeviceListActivity.class, "/device/list", "device", new HashMap<String, Integer>() {{put("fromWhich", 3); put("productKey", 8); put("deviceId", 8); }}, -1, Integer.MIN_VALUE));

		atlas.put("/device/mode", RouteMeta.build(RouteType.ACTIVITY, CarrierDeviceModeActivity.class, "/device/mode", "device", new HashMap<String, Integer>() {{put("mode", 3); put("password", 8); put("wifiName", 8); put("templateId", 3); put("productKey", 8); put("deviceId", 8); }}, -1, Integer.MIN_VALUE));

		// updateRoom is the only boolean here (code 0). placeHolderId, deviceName and roomId are
		// Strings.
		atlas.put("/device/modify", RouteMeta.build(RouteType.ACTIVITY, CarrierDeviceModifyActivity.class, "/device/modify", "device", new HashMap<String, Integer>() {{put("placeHolderId", 8); put("deviceName", 8); put("roomId", 8); put("updateRoom", 0); }}, -1, Integer.MIN_VALUE));

		atlas.put("/device/progress", RouteMeta.build(RouteType.ACTIVITY, CarrierDeviceConnectProgressActivity.class, "/device/progress", "device", new HashMap<String, Integer>() {{put("mode", 3); put("password", 8); put("wifiName", 8); }}, -1, Integer.MIN_VALUE));

		// The atlas key keeps the capital R, but the path stored in the RouteMeta is all lower
		// case. The two strings are therefore not interchangeable when looking the route up in
		// this map.
		atlas.put("/device/selectRoom", RouteMeta.build(RouteType.ACTIVITY, CarrierSelectRoomActivity.class, "/device/selectroom", "device", new HashMap<String, Integer>() {{put("picUrl", 8); put("name", 8); put("deviceId", 8); }}, -1, Integer.MIN_VALUE));

		// This route has the same key-versus-path case difference as selectRoom and the same three
		// String extras: picUrl, name and deviceId.
		atlas.put("/device/setName", RouteMeta.build(RouteType.ACTIVITY, CarrierDeviceNameActivity.class, "/device/setname", "device", new HashMap<String, Integer>() {{put("picUrl", 8); put("name", 8); put("deviceId", 8); }}, -1, Integer.MIN_VALUE));

		// A null extras map means no typed parameters are declared for this route. The same holds
		// for /device/virtual.
		atlas.put("/device/share", RouteMeta.build(RouteType.ACTIVITY, CarrierDeviceShareActivity.class, "/device/share", "device", null, -1, Integer.MIN_VALUE));

		// Declares eight extras: mode and type are ints (code 3), and the other six are Strings
		// (code 8).
		atlas.put("/device/slow_flash", RouteMeta.build(RouteType.ACTIVITY, CarrierDeviceSFlashWifiActivity.class, "/device/slow_flash", "device", new HashMap<String, Integer>() {{put("mode", 3); put("password", 8); put("wifiName", 8); put("tuyaToken", 8); put("productKey", 8); put("type", 3); put("deviceId", 8); put("token", 8); }}, -1, Integer.MIN_VALUE));

		// progress is declared as an int (code 3). firmwareType, currVersion, newVersion and
		// deviceId are Strings.
		atlas.put("/device/update", RouteMeta.build(RouteType.ACTIVITY, CarrierDeviceUpdateActivity.class, "/device/update", "device", new HashMap<String, Integer>() {{put("firmwareType", 8); put("currVersion", 8); put("progress", 3); put("deviceId", 8); put("newVersion", 8); }}, -1, Integer.MIN_VALUE));

		atlas.put("/device/virtual", RouteMeta.build(RouteType.ACTIVITY, CarrierDeviceVirtualActivity.class, "/device/virtual", "device", null, -1, Integer.MIN_VALUE));

		// Extra names are case-sensitive, so "devicetype" here is a different key from any
		// "deviceType". Both it and templateId are ints, and the map key again differs in case
		// from the stored path.
		atlas.put("/device/wifiSetting", RouteMeta.build(RouteType.ACTIVITY, CarrierWifiActivity.class, "/device/wifisetting", "device", new HashMap<String, Integer>() {{put("templateId", 3); put("devicetype", 3); }}, -1, Integer.MIN_VALUE));

			// Combines the mode route's extras with deviceName. Since the map is a HashMap, the
			// order of the put calls has no effect.
			atlas.put("/device/gateway_step_2", RouteMeta.build(RouteType.ACTIVITY, CarrierGatewayStep2Activity.class, "/device/gateway_step_2", "device", new HashMap<String, Integer>() {{put("wifiName", 8); put("password", 8); put("templateId", 3); put("deviceName", 8); put("mode", 3); put("deviceId", 8); put("productKey", 8); }}, -1, Integer.MIN_VALUE));

	}
}
