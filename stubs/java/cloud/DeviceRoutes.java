/*
 * Stand-in for the vendor cloud: its device, pairing, gateway, OTA, timer, product, React Native panel, weather
 * (condition_and_aqi and the HeWeather "now" call at /s6/weather/now) and scene endpoints, plus the stand-in's own
 * device-side API: POST /standin/device/join, /standin/gateway/join, /standin/ble/join and /standin/device/report.
 * A device joining with the Wi-Fi it was given (ssid) is on that Wi-Fi at a loopback LAN address: getWlanGatewayInfo
 * answers both, and the device's LAN port is the system property argrace.gateway.port.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import cloud.CloudState.Device;
import cloud.CloudState.House;
import cloud.CloudState.PairToken;
import cloud.CloudState.Room;
import cloud.CloudState.Scene;

import static cloud.CloudStandIn.*;
import static cloud.CloudState.jsonObject;
import static cloud.CloudState.text;

final class DeviceRoutes {

    /** A 1x1 grey PNG, served for every product and guide picture. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNoaGgAAAMEAYFL09IQAAAAAElFTkSuQmCC");

    private DeviceRoutes() {
    }

    static void install(CloudStandIn s, CloudState st) {
        // ---- device state, commands, history, alarms, timers ----
        s.on("/api/v1/sds/get_device_status", true, c -> {
            Device d = st.device(c, c.need("deviceId"));
            Map<String, Object> props = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : d.props.entrySet()) props.put(e.getKey(), jsonObject("value", e.getValue()));
            props.put("onlineState", jsonObject("value", d.online ? "on" : "off"));
            return props;
        });
        s.on("/api/oem_app/device/order/send", true, c -> {
            Device d = st.device(c, c.need("deviceId"));
            if (!d.online) throw new Fail(DEVICE_OFFLINE, "device offline");
            st.apply(d, strings(JsonParser.parseString(c.need("setParams")).getAsJsonObject()), null);
            return true;
        });
        s.on("/api/v1/history_log/device_property_log_combine", true, c -> {
            Device d = st.device(c, c.need("deviceId"));
            int size = c.num("pageSize", 20), skip = (c.num("pageNum", 1) - 1) * size, total = 0;
            List<Object> data = new ArrayList<>();
            for (int i = d.log.size() - 1; i >= 0; i--) {
                String[] e = d.log.get(i);
                if (c.get("property") != null && !c.get("property").equals(e[0])) continue;
                if (total++ >= skip && data.size() < size) {
                    data.add(jsonObject("property", e[0], "value", e[1], "time", CloudState.time(Long.parseLong(e[2]))));
                }
            }
            return jsonObject("totalRecords", total, "pageNum", c.num("pageNum", 1), "pageSize", size, "data", data);
        });
        s.on("/api/green_town/device/edit", true, c -> {
            Device d = st.device(c, c.need("placeHolderId", "deviceId"));
            if (c.get("roomId") != null) d.roomId = roomOf(st, d.houseId, c.get("roomId"));
            if (c.get("name") != null) d.name = c.get("name");
            return true;
        });
        s.on("/api/oem_app/device/delete", true, c -> {
            Device d = st.device(c, c.need("deviceId"));
            for (Device x : st.devices.values()) {
                if (d.id.equals(x.gatewayId) && x.houseId != null) throw new Fail(GATEWAY_EXISTS_DEVICE, "the gateway has devices");
            }
            st.deleteDevice(d);
            return true;
        });
        s.on("/api/oem_app/device/list", true, c -> {
            Device gw = st.device(c, c.need("deviceId"));
            List<Object> subs = new ArrayList<>();
            for (Device x : st.devices.values()) {
                if (gw.id.equals(x.gatewayId) && x.houseId != null) subs.add(st.deviceView(x));
            }
            return jsonObject("gateway", st.deviceView(gw), "devices", subs);
        });
        s.on("/api/oem_app/device/getWlanGatewayInfo", true, c -> {
            Device d = st.device(c, c.need("deviceName"));
            return jsonObject("productKey", d.productKey, "deviceName", d.id, "ssid", d.ssid, "bssid", "", "networkKey", d.networkKey,
                    "lanIp", d.lanIp);
        });
        s.on("/api/v1/device/alarm/list", true, c -> {
            Device d = st.device(c, c.need("deviceId"));
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.product(d.productKey).getAsJsonArray("properties")) {
                String key = text(e.getAsJsonObject(), "propertyName");
                if (!e.getAsJsonObject().has("alarm")) continue;
                list.add(jsonObject("id", d.id + ":" + key, "key", key, "name", text(e.getAsJsonObject(), "function"),
                        "status", d.alarmOff.containsKey(key) ? d.alarmOff.get(key) : "1"));
            }
            return list;
        });
        s.on("/api/v1/device/alarm/set", true, c -> {
            String[] id = (c.need("id") + ":").split(":");
            Device d = st.device(c, id[0]);
            d.alarmOff.put(text(st.property(d, id[1]), "propertyName"), "0".equals(c.get("status")) ? "0" : "1");
            return true;
        });
        s.on("/api/oem_app/device/timer/list", true, c -> {
            Device d = st.device(c, c.need("deviceId"));
            List<Object> list = new ArrayList<>();
            for (JsonObject t : st.timers.values()) {
                if (d.id.equals(t.get("deviceId").getAsString())) list.add(t);
            }
            return list;
        });
        s.on("/api/oem_app/device/timer/add", true, c -> {
            Device d = st.device(c, c.need("deviceId"));
            JsonObject t = JsonParser.parseString(c.need("json")).getAsJsonObject();
            int id = Integer.parseInt(st.next());
            t.addProperty("id", id);
            t.addProperty("deviceId", d.id);
            if (c.get("type") != null) t.addProperty("type", c.get("type"));
            st.timers.put(id, t);
            return t;
        });
        s.on("/api/oem_app/device/timer/modify", true, c -> {
            JsonObject t = timer(st, c);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(c.need("json")).getAsJsonObject().entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("deviceId")) t.add(e.getKey(), e.getValue());
            }
            return t;
        });
        s.on("/api/oem_app/device/timer/delete", true, c -> st.timers.remove(timer(st, c).get("id").getAsInt()) != null);

        // ---- OTA: confirm starts the update, which takes the device about 4 s (25 % a second) ----
        s.on("/api/oem_app/ota/check_upgrade_list", true, c -> {
            Device d = st.device(c, c.need("deviceId"));
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.product(d.productKey).getAsJsonArray("firmware")) {
                JsonObject f = e.getAsJsonObject();
                list.add(jsonObject("deviceId", d.id, "firmwareType", text(f, "type"), "currentFirmwareVersion",
                        d.firmware.get(text(f, "type")), "newFirmwareVersion", text(f, "latest"), "size", f.get("size").getAsInt()));
            }
            return list;
        });
        s.on("/api/oem_app/ota/confirm", true, c -> {
            JsonObject json = JsonParser.parseString(c.need("json")).getAsJsonObject();
            Device d = st.device(c, json.getAsJsonObject("data").get("deviceId").getAsString());
            String type = c.need("firmwareType");
            if (latest(st, d, type).equals(d.firmware.get(type))) throw new Fail(NO_UPGRADE, "firmware is up to date");
            if ("Yes".equalsIgnoreCase(text(json, "confirm"))) d.ota.put(type, new long[]{Long.parseLong(st.next()), System.currentTimeMillis()});
            return true;
        });
        s.on("/api/oem_app/ota/check_upgrade_progress", true, c -> {
            Device d = st.device(c, c.need("deviceId"));
            String type = c.need("firmwareType"), latest = latest(st, d, type);
            long[] task = d.ota.get(type);
            int step = task == null ? (latest.equals(d.firmware.get(type)) ? 100 : 0)
                    : (int) Math.min(100, (System.currentTimeMillis() - task[1]) / 40);
            String status = step == 100 ? "success" : task == null ? "wait_confirm" : "updating";
            if (step == 100 && !latest.equals(d.firmware.get(type))) {
                d.firmware.put(type, latest);
                st.push(d, jsonObject("method", "thing.service.device.upgrade.report", "uuid", d.id, "data", CloudStandIn.GSON.toJson(
                        jsonObject("deviceId", d.id, "firmwareType", type, "taskStatus", status, "version", latest))));
            }
            return jsonObject("recordId", task == null ? 0 : (int) task[0], "updateTime", CloudState.time(System.currentTimeMillis()),
                    "otaStep", String.valueOf(step), "deviceId", d.id, "firmwareType", type, "taskStatus", status);
        });

        // ---- pairing: Wi-Fi token, gateway sub-devices, BLE gateways, bind ----
        s.on("/api/v1/device/paring/token", true, c -> {
            PairToken t = new PairToken();
            t.token = st.hex(4);
            t.secret = st.hex(2);
            t.userId = c.user.id;
            t.expires = System.currentTimeMillis() + 600_000;
            st.pairTokens.put(t.token, t);
            return jsonObject("region", t.region, "token", t.token, "secret", t.secret);
        });
        s.on("/api/v1/device/paring/tokens/", true, c -> {
            PairToken t = pairToken(st, c.path.substring("/api/v1/device/paring/tokens/".length()));
            if (!t.userId.equals(c.user.id)) throw new Fail(PAIR_TOKEN_INVALID, "pairing token invalid");
            List<Object> list = new ArrayList<>();
            for (String id : t.deviceIds) {
                Device d = st.devices.get(id);
                if (d != null) list.add(jsonObject("id", d.id, "name", d.name, "picUrl", st.picUrl(d.productKey), "productId", d.productKey));
            }
            return jsonObject("successDevices", list);
        });
        s.on("/standin/device/join", false, c -> {
            // A device that got the pairing token (alone or as region+token+secret) joins the token's user.
            PairToken t = pairToken(st, c.need("token"));
            if (t.expires < System.currentTimeMillis()) throw new Fail(PAIR_TOKEN_INVALID, "pairing token expired");
            Device d = st.newDevice(null, c.need("productKey"), c.get("name"), t.userId);
            d.mac = c.get("mac") != null ? c.get("mac") : "";
            joinWifi(d, c.get("ssid"));
            t.deviceIds.add(d.id);
            return st.deviceView(d);
        });
        s.on("/api/v1/sds/bindingService", true, c -> {
            // timeOut seconds of gateway discovery; "0" ends it.
            Device gw = st.device(c, c.need("gatewayId", "deviceId"));
            gw.discoveringUntil = System.currentTimeMillis() + c.num("timeOut", 0) * 1000L;
            if (c.num("timeOut", 0) > 0) gw.candidates.clear();
            return true;
        });
        s.on("/standin/gateway/join", false, c -> {
            Device gw = st.devices.get(c.need("gatewayId"));
            if (gw == null || gw.houseId == null) throw new Fail(DEVICE_NOT_FOUND, "gateway not found");
            if (gw.discoveringUntil < System.currentTimeMillis()) throw new Fail(NOT_DISCOVERING, "gateway is not discovering");
            Device d = st.newDevice(null, c.need("productKey"), c.get("name"), null);
            d.gatewayId = gw.id;
            gw.candidates.add(d.id);
            return st.deviceView(d);
        });
        s.on("/api/oem_app/device/gateway_create_device/list", true, c -> {
            List<Object> list = new ArrayList<>();
            for (String id : st.device(c, c.need("gwDeviceId")).candidates) {
                Device d = st.devices.get(id);
                if (d != null && d.houseId == null) list.add(jsonObject("deviceId", d.id, "picUrl", st.picUrl(d.productKey),
                        "productKey", d.productKey, "productName", text(st.product(d.productKey), "name")));
            }
            return list;
        });
        s.on("/standin/ble/join", false, c -> {
            // A BLE gateway given the app's token advertises deviceDiscoverKey; its name is its device id.
            Device old = c.get("name") == null ? null : st.devices.get(c.get("name"));
            if (old != null && old.houseId != null) throw new Fail(DEVICE_BOUND, "device is bound already");
            Device d = st.newDevice(c.get("name"), c.need("productKey"), null, null);
            joinWifi(d, c.get("ssid"));
            st.bleWaiting.put(c.need("deviceDiscoverKey"), d);
            return st.deviceView(d);
        });
        s.on("/api/v1/device/discover/info", true, c -> {
            Device d = st.bleWaiting.get(c.need("deviceDiscoverKey"));
            if (d == null) throw new Fail(DEVICE_NOT_FOUND, "no device advertises this key yet");
            return jsonObject("deviceName", d.id, "productKey", d.productKey, "productName", text(st.product(d.productKey), "name"));
        });
        Route bind = c -> {
            House h = st.house(c, c.need("houseId"));
            Device d = st.devices.get(c.need("deviceId"));
            if (d == null) throw new Fail(DEVICE_NOT_FOUND, "device not found");
            if (d.houseId != null ? !d.houseId.equals(h.id) : d.owner != null && !d.owner.equals(c.user.id)) {
                throw new Fail(DEVICE_BOUND, "device is bound to another account");
            }
            d.roomId = roomOf(st, h.id, c.get("roomId") == null ? "0" : c.get("roomId"));
            boolean added = d.houseId == null;
            d.houseId = h.id;
            d.owner = c.user.id;
            if (c.get("name") != null) d.name = c.get("name");
            if (c.get("nodeType") != null) d.nodeType = c.get("nodeType");
            st.bleWaiting.values().remove(d);
            if (added) st.push(d, jsonObject("method", "thing.service.device.register", "uuid", d.id));
            return st.deviceView(d);
        };
        s.on("/api/oem_app/show/device/bind", true, bind);
        s.on("/api/oem_app/gateway/create", true, bind);
        s.on("/standin/device/report", false, c -> {
            // The device's own report: params (JSON text) and/or online ("1"/"0").
            Device d = st.devices.get(c.need("deviceId"));
            if (d == null) throw new Fail(DEVICE_NOT_FOUND, "device not found");
            st.apply(d, c.get("params") == null ? new LinkedHashMap<>() : strings(JsonParser.parseString(c.get("params"))
                    .getAsJsonObject()), c.get("online") == null ? null : "1".equals(c.get("online")));
            return st.deviceView(d);
        });
        s.on("/api/oem_app/device/virtual_device/able", true, c -> {
            for (House h : st.houses.values()) {
                if (h.members.contains(c.user.id) && !st.houseDevices(h).isEmpty()) throw new Fail(NO_PERMISSION, "has devices");
            }
            return true;
        });

        // ---- products and React Native panels ----
        s.on("/api/oem_app/product/template/all/category/list", true, c -> {
            List<Object> data = new ArrayList<>();
            for (JsonElement ce : st.catalogue.getAsJsonArray("categories")) {
                List<Object> groups = new ArrayList<>();
                for (JsonElement ge : ce.getAsJsonObject().getAsJsonArray("groups")) {
                    List<Object> products = new ArrayList<>();
                    for (JsonElement pk : ge.getAsJsonObject().getAsJsonArray("products")) products.add(childProduct(st, pk.getAsString()));
                    groups.add(jsonObject("label", text(ge.getAsJsonObject(), "label"), "categoryDtoList", products));
                }
                data.add(jsonObject("id", text(ce.getAsJsonObject(), "id"), "label", text(ce.getAsJsonObject(), "label"), "categoryDtoList", groups));
            }
            return jsonObject("data", data);
        });
        s.on("/api/oem_app/product/getInfo", true, c -> childProduct(st, productKey(st, c.need("pid"))));
        s.on("/api/oem_app/product/template/network/list", true, c -> {
            JsonObject p = st.product(productKey(st, c.need("templateId")));
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.catalogue.getAsJsonObject("guides").getAsJsonArray(text(p, "guide"))) {
                JsonObject g = e.getAsJsonObject();
                List<Object> help = new ArrayList<>();
                for (JsonElement h : g.getAsJsonArray("helpData")) {
                    help.add(jsonObject("stepPic", st.picUrl(text(h.getAsJsonObject(), "stepPic")), "stepText", text(h.getAsJsonObject(), "stepText")));
                }
                list.add(jsonObject("type", text(g, "type"), "guidePic", st.picUrl(text(g, "guidePic")), "guideText", text(g, "guideText"),
                        "helpData", help));
            }
            return list;
        });
        s.on("/api/oem_app/product/property/list", true, c -> {
            // One group (ArgDeviceProperty) holding the product's properties (ArgDeviceChildProperty).
            JsonObject p = st.product(c.need("productKey"));
            int id = p.get("templateId").getAsInt() * 100;
            List<Object> children = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("properties")) {
                JsonObject x = e.getAsJsonObject();
                children.add(jsonObject("productPropertyId", ++id, "propertyName", text(x, "propertyName"), "function", text(x, "function"),
                        "dataType", text(x, "dataType"), "dataJson", text(x, "dataJson"), "valueRange", text(x, "valueRange"),
                        "propertyType", 1, "linkEnable", text(x, "linkEnable"), "actionEnable", text(x, "actionEnable")));
            }
            List<Object> groups = new ArrayList<>();
            groups.add(jsonObject("productPropertyId", p.get("templateId").getAsInt() * 100, "propertyName", c.get("productKey"),
                    "function", text(p, "name"), "childPropertyList", children));
            return groups;
        });
        s.on("/api/v1/oem_app/rn/download", true, c -> jsonObject("productKey", c.need("productKey"), "mobileOS", c.need("mobileOS"),
                "version", text(st.product(c.get("productKey")), "rnVersion"),
                "downloadUrl", s.baseUrl() + "standin/rn/" + c.get("productKey") + ".zip"));
        s.on("/standin/rn/", false, c -> {
            // The panel zip: index.android.bundle registering the product's model as the RN module, and module.json.
            JsonObject p = st.product(c.path.substring("/standin/rn/".length()).replace(".zip", ""));
            String module = text(p, "model");
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry("index.android.bundle"));
                out.write(("// " + text(p, "name") + " panel " + text(p, "rnVersion") + "\nvar React = require('react');\n"
                        + "var RN = require('react-native');\nRN.AppRegistry.registerComponent('" + module + "', function () {\n"
                        + "  return function Panel(props) { return React.createElement(RN.Text, null, props.deviceId); };\n});\n")
                        .getBytes(StandardCharsets.UTF_8));
                out.putNextEntry(new ZipEntry("module.json"));
                out.write(CloudStandIn.GSON.toJson(jsonObject("name", module, "version", text(p, "rnVersion"))).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return new Raw("application/zip", zip.toByteArray());
        });
        s.on("/standin/img/", false, c -> new Raw("image/png", PNG));

        // ---- weather from weather.json ----
        s.on("/api/oem_app/weather/condition_and_aqi", true, c -> {
            String city = st.house(c, c.need("houseId")).city;
            if (city.isEmpty()) throw new Fail(NO_LOCATION, "the house has no location");
            for (JsonElement e : st.weather) {
                JsonObject w = e.getAsJsonObject();
                if (!city.toLowerCase().contains(text(w, "city").toLowerCase())) continue;
                return jsonObject("city", text(w, "city"), "condition", text(w, "cond_txt"), "icon", text(w, "icon"),
                        "temperature", text(w, "tmp"), "humidity", text(w, "hum"), "windDir", text(w, "wind_dir"),
                        "windLevel", text(w, "wind_sc"), "aqi", text(w, "aqi"), "updateTime", CloudState.time(System.currentTimeMillis()));
            }
            throw new Fail(NO_WEATHER, "no weather for the house's city");
        });
        s.on("/s6/weather/now", false, c -> {
            JsonObject w = nearest(st, String.valueOf(c.get("location")));
            // Any key that is present passes here, whereas the real HeWeather service checks the
            // key against an account. Weather comes only from the cities in weather.json, not the
            // service's own data. A location is matched either by a city name, ignoring case, or,
            // when it is an "a,b" pair of numbers, by the nearest city in the table, with the
            // numbers taken in either order.
            Map<String, Object> reply = c.get("key") == null ? jsonObject("status", "invalid key") : w == null ? jsonObject("status", "unknown location")
                    : jsonObject("basic", jsonObject("cid", text(w, "city"), "location", text(w, "city"), "parent_city", text(w, "parent"),
                    "lat", text(w, "lat"), "lon", text(w, "lon")), "update", jsonObject("loc", CloudState.time(System.currentTimeMillis())),
                    "status", "ok", "now", jsonObject("cond_code", text(w, "cond_code"), "cond_txt", text(w, "cond_txt"),
                    "tmp", text(w, "tmp"), "fl", text(w, "fl"), "hum", text(w, "hum"), "wind_dir", text(w, "wind_dir"),
                    "wind_sc", text(w, "wind_sc"), "pcpn", text(w, "pcpn"), "pres", text(w, "pres"), "vis", text(w, "vis")));
            List<Object> list = new ArrayList<>();
            list.add(reply);
            return new Raw("application/json; charset=utf-8", CloudStandIn.GSON.toJson(jsonObject("HeWeather6", list)).getBytes(StandardCharsets.UTF_8));
        });

        // ---- scenes: sceneParam = {"scene":{..,"action":"{\"Action\":[{DeviceId,Key,Value}]}"},"sceneLinkage":[..]} ----
        s.on("/api/oem_app/scene/list", true, c -> {
            House h = st.house(c, c.need("houseId"));
            List<Object> list = new ArrayList<>();
            for (Scene sc : st.scenes.values()) {
                if (!h.id.equals(sc.houseId) || "true".equals(c.get("isCommonScene")) && !sc.common) continue;
                list.add(jsonObject("sceneId", sc.id, "sceneName", sc.name, "pic", sc.pic, "type", sc.type, "enable", "1", "sort", 0,
                        "deviceNumber", sc.deviceNumber, "isCommonScene", sc.common, "commonScene", sc.common,
                        "actions", jsonObject("Action", actionViews(st, c, sc))));
            }
            return list;
        });
        s.on("/api/oem_app/scene/detail", true, c -> {
            Scene sc = scene(st, c);
            return jsonObject("conditionType", sc.conditionType, "scene", jsonObject("sceneId", sc.id, "name", sc.name, "pic", sc.pic, "type", sc.type,
                    "isCommonScene", sc.common, "commonScene", sc.common, "action", jsonObject("Action", actionViews(st, c, sc))),
                    "sceneLinkage", sc.links);
        });
        Route save = c -> {
            JsonObject param = JsonParser.parseString(c.need("sceneParam")).getAsJsonObject(), data = param.getAsJsonObject("scene");
            if (data == null) throw new Fail(DATA_ERROR, "sceneParam.scene is missing");
            Scene sc = new Scene();
            if (c.path.endsWith("/create")) {
                sc.id = st.next();
                sc.houseId = st.house(c, text(data, "houseId")).id;
            } else {
                c.p.put("sceneId", text(data, "sceneId"));
                sc = scene(st, c);
            }
            for (Scene x : st.scenes.values()) {
                if (x != sc && x.houseId.equals(sc.houseId) && x.name.equals(text(data, "name"))) throw new Fail(SCENE_NAME_EXISTS, "name exists");
            }
            sc.name = text(data, "name");
            sc.pic = text(data, "pic");
            sc.type = text(data, "type").isEmpty() ? 5 : Integer.parseInt(text(data, "type"));
            sc.common = "true".equals(text(data, "commonScene")) || "true".equals(text(data, "isCommonScene"));
            sc.actions = text(data, "action").isEmpty() ? "{}" : text(data, "action");
            sc.deviceNumber = actions(st, c, sc).size();
            sc.links = param.get("sceneLinkage") instanceof JsonArray ? param.getAsJsonArray("sceneLinkage") : new JsonArray();
            Set<String> groups = new HashSet<>();
            for (JsonElement l : sc.links) groups.add(text(l.getAsJsonObject(), "groupId"));
            sc.conditionType = groups.size() > 1 ? 1 : 0;
            st.scenes.put(sc.id, sc);
            return jsonObject("sceneId", sc.id);
        };
        s.on("/api/oem_app/scene/create", true, save);
        s.on("/api/oem_app/scene/update", true, save);
        s.on("/api/oem_app/scene/delete", true, c -> st.scenes.remove(scene(st, c).id) != null);
        s.on("/api/oem_app/scene/execute", true, c -> {
            // Applies the actions, grouped per device (one report each); offline devices are skipped.
            Map<Device, Map<String, String>> byDevice = new LinkedHashMap<>();
            for (JsonObject a : actions(st, c, scene(st, c))) {
                Device d = st.device(c, text(a, "DeviceId"));
                if (!byDevice.containsKey(d)) byDevice.put(d, new LinkedHashMap<>());
                byDevice.get(d).put(text(a, "Key"), text(a, "Value"));
            }
            int done = 0;
            for (Map.Entry<Device, Map<String, String>> e : byDevice.entrySet()) {
                if (!e.getKey().online) continue;
                st.apply(e.getKey(), e.getValue(), null);
                done++;
            }
            return jsonObject("executed", done, "offline", byDevice.size() - done);
        });
    }

    private static Map<String, String> strings(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) m.put(e.getKey(), e.getValue().getAsString());
        return m;
    }

    /** A device that joined the Wi-Fi named ssid (none when empty) is on it, at a LAN address on this machine. */
    private static void joinWifi(Device d, String ssid) {
        if (ssid == null || ssid.isEmpty()) return;
        d.ssid = ssid;
        d.lanIp = InetAddress.getLoopbackAddress().getHostAddress();
    }

    /** A room id of the house; "99" or "0" is no room. */
    private static String roomOf(CloudState st, String houseId, String roomId) {
        if ("99".equals(roomId) || "0".equals(roomId)) return "0";
        Room r = st.rooms.get(roomId);
        if (r == null || !r.houseId.equals(houseId)) throw new Fail(ROOM_NOT_FOUND, "room not found");
        return roomId;
    }

    private static String latest(CloudState st, Device d, String type) {
        for (JsonElement e : st.product(d.productKey).getAsJsonArray("firmware")) {
            if (type.equals(text(e.getAsJsonObject(), "type"))) return text(e.getAsJsonObject(), "latest");
        }
        throw new Fail(NO_UPGRADE, "no firmware of type " + type);
    }

    private static JsonObject timer(CloudState st, Call c) {
        JsonObject t = st.timers.get(c.num("id", -1));
        if (t == null) throw new Fail(DATA_ERROR, "timer not found");
        st.device(c, t.get("deviceId").getAsString());
        return t;
    }

    private static PairToken pairToken(CloudState st, String token) {
        for (PairToken t : st.pairTokens.values()) {
            if (token.equals(t.token) || token.equals(t.region + t.token + t.secret)) return t;
        }
        throw new Fail(PAIR_TOKEN_INVALID, "pairing token invalid");
    }

    /** A product key from a product key or a template id. */
    private static String productKey(CloudState st, String id) {
        for (Map.Entry<String, JsonElement> e : st.catalogue.getAsJsonObject("products").entrySet()) {
            if (e.getKey().equals(id) || text(e.getValue().getAsJsonObject(), "templateId").equals(id)) return e.getKey();
        }
        throw new Fail(DATA_ERROR, "unknown product " + id);
    }

    /** The SDK's ArgChildProduct. */
    private static Map<String, Object> childProduct(CloudState st, String pk) {
        JsonObject p = st.product(pk);
        return jsonObject("productKey", pk, "name", text(p, "name"), "nodeType", text(p, "nodeType"), "picUrl", st.picUrl(pk),
                "platform", text(p, "platform"), "protocolType", text(p, "protocolType"),
                "templateId", p.get("templateId").getAsInt(), "model", text(p, "model"));
    }

    /** The weather table's city nearest to "a,b" (latitude and longitude in either order), or a city by name. */
    private static JsonObject nearest(CloudState st, String location) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        String[] ab = location.split(",");
        for (JsonElement e : st.weather) {
            JsonObject w = e.getAsJsonObject();
            if (location.equalsIgnoreCase(text(w, "city"))) return w;
            try {
                double a = Double.parseDouble(ab[0].trim()), b = Double.parseDouble(ab[ab.length - 1].trim());
                double lat = w.get("lat").getAsDouble(), lon = w.get("lon").getAsDouble();
                double distance = Math.min(Math.hypot(a - lat, b - lon), Math.hypot(b - lat, a - lon));
                if (ab.length == 2 && distance < bestDistance) {
                    bestDistance = distance;
                    best = w;
                }
            } catch (NumberFormatException ignored) {
                // not coordinates: only a city name matches
            }
        }
        return best;
    }

    private static Scene scene(CloudState st, Call c) {
        Scene sc = st.scenes.get(c.need("sceneId"));
        if (sc == null) throw new Fail(SCENE_NOT_FOUND, "scene not found");
        st.house(c, sc.houseId);
        return sc;
    }

    /** The scene's actions {DeviceId (a placeholder id), Key, Value}; each must name a device property of the house. */
    private static List<JsonObject> actions(CloudState st, Call c, Scene sc) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement a = JsonParser.parseString(sc.actions).getAsJsonObject().get("Action");
        for (JsonElement e : a instanceof JsonArray ? a.getAsJsonArray() : new JsonArray()) {
            st.property(st.device(c, text(e.getAsJsonObject(), "DeviceId")), text(e.getAsJsonObject(), "Key"));
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The actions with the fields of both the list's ArgSceneAction and the detail's ArgSceneActionInfo. */
    private static List<Object> actionViews(CloudState st, Call c, Scene sc) {
        List<Object> list = new ArrayList<>();
        for (JsonObject a : actions(st, c, sc)) {
            Device d = st.device(c, text(a, "DeviceId"));
            JsonObject prop = st.property(d, text(a, "Key"));
            String img = st.picUrl(d.productKey);
            list.add(jsonObject("placeHolderId", d.placeHolderId, "deviceId", d.id, "productKey", d.productKey, "deviceKey", d.productKey,
                    "deviceName", d.name, "deviceImage", img, "img", img, "roomId", d.roomId, "roomName", st.roomName(d),
                    "propertyName", text(a, "Key"), "key", text(a, "Key"), "propertyValue", text(a, "Value"), "value", text(a, "Value"),
                    "propertyNameLabel", text(prop, "function"), "function", text(prop, "function"), "propertyType", text(prop, "dataType"),
                    "dataType", text(prop, "dataType"), "propertyValues", text(prop, "dataJson"), "dataJson", text(prop, "dataJson")));
        }
        return list;
    }
}
