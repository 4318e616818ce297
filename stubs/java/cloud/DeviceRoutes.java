/*
 * Stand-in for the vendor cloud: its device, pairing, gateway, OTA, timer, product, React Native panel, weather
 * (condition_and_aqi and the HeWeather "now" call) and scene endpoints, plus the stand-in's own device-side API:
 * POST /standin/device/join, /standin/gateway/join, /standin/ble/join and /standin/device/report.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import cloud.CloudState.Device;
import cloud.CloudState.House;
import cloud.CloudState.PairToken;
import cloud.CloudState.Room;
import cloud.CloudState.Scene;

import static cloud.CloudStandIn.*;
import static cloud.CloudState.o;
import static cloud.CloudState.text;

final class DeviceRoutes {

    /** A 1x1 grey PNG served for product pictures. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNoaGgAAAMEAYFL09IQAAAAAElFTkSuQmCC");

    private DeviceRoutes() {
    }

    static void install(CloudStandIn s, CloudState st) {
        // ---- device state and commands ----
        s.on("/api/v1/sds/get_device_status", true, c -> {
            Device d = st.device(c, c.need("deviceId"));
            Map<String, Object> props = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : d.props.entrySet()) props.put(e.getKey(), o("value", e.getValue()));
            props.put("onlineState", o("value", d.online ? "on" : "off"));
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
                if (total >= skip && data.size() < size) {
                    data.add(o("property", e[0], "value", e[1], "time", CloudState.time(Long.parseLong(e[2]))));
                }
                total++;
            }
            return o("totalRecords", total, "pageNum", c.num("pageNum", 1), "pageSize", size, "data", data);
        });
        s.on("/api/v1/show/device_property_log_split", true, c -> {
            Device d = st.device(c, c.need("deviceId"));
            long end = c.get("endTime") == null ? Long.MAX_VALUE : Long.parseLong(c.get("endTime"));
            List<Object> data = new ArrayList<>();
            for (int i = d.log.size() - 1; i >= 0 && data.size() < c.num("size", 24); i--) {
                String[] e = d.log.get(i);
                if (e[0].equals(c.get("property")) && Long.parseLong(e[2]) <= end) {
                    data.add(0, o("time", CloudState.time(Long.parseLong(e[2])), "value", e[1]));
                }
            }
            return data;
        });
        s.on("/api/green_town/device/edit", true, c -> {
            Device d = st.device(c, c.need("placeHolderId", "deviceId"));
            if (c.get("roomId") != null) {
                Room r = st.rooms.get(c.get("roomId"));
                if (!"0".equals(c.get("roomId")) && (r == null || !r.houseId.equals(d.houseId))) {
                    throw new Fail(ROOM_NOT_FOUND, "room not found");
                }
                d.roomId = c.get("roomId");
            }
            if (c.get("name") != null) d.name = c.get("name");
            return true;
        });
        s.on("/api/oem_app/device/delete", true, c -> {
            Device d = st.device(c, c.need("deviceId"));
            for (Device x : st.devices.values()) {
                if (d.id.equals(x.gatewayId) && x.houseId != null) throw new Fail(GATEWAY_EXISTS_DEVICE, "the gateway still has devices");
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
            return o("gateway", st.deviceView(gw), "devices", subs);
        });
        s.on("/api/oem_app/device/getWlanGatewayInfo", true, c -> {
            Device d = st.device(c, c.need("deviceName"));
            return o("productKey", d.productKey, "deviceName", d.id, "ssid", d.ssid, "bssid", "", "networkKey",
                    d.networkKey, "lanIp", d.lanIp);
        });
        s.on("/api/v1/device/alarm/list", true, c -> {
            Device d = st.device(c, c.need("deviceId"));
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.product(d.productKey).getAsJsonArray("properties")) {
                JsonObject p = e.getAsJsonObject();
                String key = text(p, "propertyName", false);
                if (!p.has("alarm")) continue;
                String status = d.alarmOff.containsKey(key) ? d.alarmOff.get(key) : "1";
                list.add(o("id", d.id + ":" + key, "key", key, "name", text(p, "function", c.user.language.startsWith("zh")),
                        "status", status));
            }
            return list;
        });
        s.on("/api/v1/device/alarm/set", true, c -> {
            String[] id = c.need("id").split(":", 2);
            Device d = st.device(c, id[0]);
            d.alarmOff.put(id.length > 1 ? id[1] : "", "0".equals(c.get("status")) ? "0" : "1");
            return true;
        });
        s.on("/api/oem_app/show/frequentlyUsedDevice/list", true, c -> {
            List<Object> list = new ArrayList<>();
            for (String id : st.house(c, c.need("houseId")).frequent) list.add(st.deviceView(st.device(c, id)));
            return list;
        });
        s.on("/api/v1/frequentlyUsedDevice/add", true, c -> st.house(c, c.need("houseId")).frequent
                .add(st.device(c, c.need("placeHolderId")).placeHolderId));
        s.on("/api/v1/frequentlyUsedDevice/delete", true, c -> st.house(c, c.need("houseId")).frequent
                .remove(c.need("placeHolderId")));
        s.on("/api/v1/frequentlyUsedDevice/modify", true, c -> {
            House h = st.house(c, c.need("houseId"));
            List<JsonObject> order = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(c.need("jsonSortArray")).getAsJsonArray()) order.add(e.getAsJsonObject());
            order.sort((a, b) -> Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt()));
            h.frequent.clear();
            for (JsonObject e : order) h.frequent.add(st.device(c, e.get("id").getAsString()).placeHolderId);
            return true;
        });

        // ---- timers ----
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
            JsonObject old = timer(st, c);
            JsonObject t = JsonParser.parseString(c.need("json")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : t.entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("deviceId")) old.add(e.getKey(), e.getValue());
            }
            return old;
        });
        s.on("/api/oem_app/device/timer/delete", true, c -> st.timers.remove(timer(st, c).get("id").getAsInt()) != null);

        // ---- OTA ----
        s.on("/api/oem_app/ota/check_upgrade_list", true, c -> {
            Device d = st.device(c, c.need("deviceId"));
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.product(d.productKey).getAsJsonArray("firmware")) {
                JsonObject f = e.getAsJsonObject();
                String type = text(f, "type", false);
                list.add(o("deviceId", d.id, "firmwareType", type, "currentFirmwareVersion", d.firmware.get(type),
                        "newFirmwareVersion", text(f, "latest", false), "size", f.get("size").getAsInt()));
            }
            return list;
        });
        s.on("/api/oem_app/ota/confirm", true, c -> {
            JsonObject json = JsonParser.parseString(c.need("json")).getAsJsonObject();
            Device d = st.device(c, json.getAsJsonObject("data").get("deviceId").getAsString());
            String type = c.need("firmwareType");
            if (latest(st, d, type).equals(d.firmware.get(type))) throw new Fail(NO_UPGRADE, "firmware is up to date");
            if ("Yes".equalsIgnoreCase(json.get("confirm").getAsString())) {
                d.ota.put(type, new long[]{Long.parseLong(st.next()), System.currentTimeMillis()});
            }
            return true;
        });
        s.on("/api/oem_app/ota/check_upgrade_progress", true, c -> {
            Device d = st.device(c, c.need("deviceId"));
            String type = c.need("firmwareType");
            long[] task = d.ota.get(type);
            String status = "wait_confirm";
            int step = 0;
            if (task != null) {
                // The device takes about 4 s to update: 25 % a second.
                step = (int) Math.min(100, (System.currentTimeMillis() - task[1]) / 40);
                status = step < 100 ? "updating" : "success";
                if (step == 100 && !latest(st, d, type).equals(d.firmware.get(type))) {
                    d.firmware.put(type, latest(st, d, type));
                    st.push(d, o("method", "thing.service.device.upgrade.report", "uuid", d.id, "data",
                            CloudStandIn.GSON.toJson(o("deviceId", d.id, "firmwareType", type, "taskStatus", status,
                                    "version", d.firmware.get(type)))));
                }
            } else if (latest(st, d, type).equals(d.firmware.get(type))) {
                status = "success";
                step = 100;
            }
            return o("recordId", task == null ? 0 : (int) task[0], "updateTime", CloudState.time(System.currentTimeMillis()),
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
            return o("region", t.region, "token", t.token, "secret", t.secret);
        });
        s.on("/api/v1/device/paring/tokens/", true, c -> {
            PairToken t = pairToken(st, c.path.substring("/api/v1/device/paring/tokens/".length()));
            if (t == null || !t.userId.equals(c.user.id)) throw new Fail(PAIR_TOKEN_INVALID, "pairing token invalid");
            List<Object> list = new ArrayList<>();
            for (String id : t.deviceIds) {
                Device d = st.devices.get(id);
                if (d != null) list.add(o("id", d.id, "name", d.name, "picUrl", st.picUrl(d.productKey), "productId", d.productKey));
            }
            return o("successDevices", list);
        });
        s.on("/standin/device/join", false, c -> {
            PairToken t = pairToken(st, c.need("token"));
            if (t == null || t.expires < System.currentTimeMillis()) throw new Fail(PAIR_TOKEN_INVALID, "pairing token invalid");
            Device d = st.newDevice(c.need("productKey"), c.get("name"), t.userId);
            d.mac = c.get("mac") != null ? c.get("mac") : "";
            d.token = t.token;
            if (c.get("ssid") != null) d.ssid = c.get("ssid");
            if (c.get("ip") != null) d.lanIp = c.get("ip");
            t.deviceIds.add(d.id);
            st.push(d, o("method", "thing.service.device.register", "uuid", d.id));
            return st.deviceView(d);
        });
        s.on("/api/v1/sds/bindingService", true, c -> {
            Device gw = st.device(c, c.need("gatewayId", "deviceId"));
            int seconds = c.num("timeOut", 0);
            gw.discoveringUntil = seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : 0;
            if (seconds > 0) gw.candidates.clear();
            return true;
        });
        s.on("/standin/gateway/join", false, c -> {
            Device gw = st.devices.get(c.need("gatewayId"));
            if (gw == null || gw.houseId == null) throw new Fail(DEVICE_NOT_FOUND, "gateway not found");
            if (gw.discoveringUntil < System.currentTimeMillis()) throw new Fail(NOT_DISCOVERING, "gateway is not in pairing mode");
            Device d = st.newDevice(c.need("productKey"), c.get("name"), null);
            d.gatewayId = gw.id;
            gw.candidates.add(d.id);
            return st.deviceView(d);
        });
        s.on("/api/oem_app/device/gateway_create_device/list", true, c -> {
            Device gw = st.device(c, c.need("gwDeviceId"));
            List<Object> list = new ArrayList<>();
            for (String id : gw.candidates) {
                Device d = st.devices.get(id);
                if (d != null && d.houseId == null) {
                    list.add(o("deviceId", d.id, "picUrl", st.picUrl(d.productKey), "productKey", d.productKey,
                            "productName", text(st.product(d.productKey), "name", c.user.language.startsWith("zh"))));
                }
            }
            return list;
        });
        s.on("/standin/ble/join", false, c -> {
            Device old = c.get("name") == null ? null : st.devices.get(c.get("name"));
            if (old != null && old.houseId != null) throw new Fail(DEVICE_BOUND, "device is bound already");
            Device d = st.newDevice(c.need("productKey"), null, null);
            if (c.get("name") != null) {
                st.devices.remove(d.id);
                d.id = c.get("name");
                st.devices.put(d.id, d);
            }
            st.bleWaiting.put(c.need("deviceDiscoverKey"), d);
            return st.deviceView(d);
        });
        s.on("/api/v1/device/discover/info", true, c -> {
            Device d = st.bleWaiting.get(c.need("deviceDiscoverKey"));
            if (d == null) throw new Fail(DEVICE_NOT_FOUND, "no device advertises this key yet");
            return o("deviceName", d.id, "productKey", d.productKey, "productName",
                    text(st.product(d.productKey), "name", c.user.language.startsWith("zh")));
        });
        Route bind = c -> {
            House h = st.house(c, c.need("houseId"));
            Device d = st.devices.get(c.need("deviceId"));
            if (d == null) throw new Fail(DEVICE_NOT_FOUND, "device not found");
            if (d.houseId != null && !d.houseId.equals(h.id) || d.owner != null && !d.owner.equals(c.user.id)
                    && (d.houseId == null || !h.members.contains(d.owner))) {
                throw new Fail(DEVICE_BOUND, "device is bound to another account");
            }
            String roomId = c.get("roomId");
            if (roomId == null || "99".equals(roomId)) roomId = "0";
            if (!"0".equals(roomId) && (st.rooms.get(roomId) == null || !st.rooms.get(roomId).houseId.equals(h.id))) {
                throw new Fail(ROOM_NOT_FOUND, "room not found");
            }
            boolean added = d.houseId == null;
            d.houseId = h.id;
            d.roomId = roomId;
            d.owner = c.user.id;
            if (c.get("name") != null) d.name = c.get("name");
            if (c.get("nodeType") != null) d.nodeType = c.get("nodeType");
            st.bleWaiting.values().remove(d);
            if (added) st.push(d, o("method", "thing.service.device.register", "uuid", d.id));
            return st.deviceView(d);
        };
        s.on("/api/oem_app/show/device/bind", true, bind);
        s.on("/api/oem_app/gateway/create", true, bind);
        s.on("/api/oem_app/device/user/bind", true, c -> {
            c.p.put("houseId", c.user.lastHouse != null ? c.user.lastHouse : "");
            return bind.run(c);
        });
        s.on("/api/v2/gateway/device/create_single_device", true, c -> {
            Device d = st.devices.get(c.need("deviceId"));
            if (d == null) {
                d = st.newDevice(c.need("productKey"), null, c.user.id);
                st.devices.remove(d.id);
                d.id = c.get("deviceId");
                st.devices.put(d.id, d);
            }
            if (c.get("mac") != null) d.mac = c.get("mac");
            if (c.get("version") != null) d.firmware.put("module", c.get("version"));
            return o("deviceId", d.id, "productKey", d.productKey, "deviceSecret", d.networkKey);
        });
        s.on("/standin/device/report", false, c -> {
            Device d = st.devices.get(c.need("deviceId"));
            if (d == null) throw new Fail(DEVICE_NOT_FOUND, "device not found");
            st.apply(d, c.get("params") == null ? new LinkedHashMap<>()
                    : strings(JsonParser.parseString(c.get("params")).getAsJsonObject()),
                    c.get("online") == null ? null : "1".equals(c.get("online")));
            return st.deviceView(d);
        });
        s.on("/api/oem_app/device/virtual_device/able", true, c -> {
            for (House h : st.houses.values()) {
                if (h.members.contains(c.user.id) && !st.houseDevices(h).isEmpty()) {
                    throw new Fail(NO_PERMISSION, "the demo device shows only before the first device");
                }
            }
            return true;
        });

        // ---- products and React Native panels ----
        s.on("/api/oem_app/product/template/all/category/list", true, c -> {
            boolean zh = lang(c).startsWith("zh");
            List<Object> data = new ArrayList<>();
            for (JsonElement ce : st.catalogue.getAsJsonArray("categories")) {
                JsonObject cat = ce.getAsJsonObject();
                List<Object> groups = new ArrayList<>();
                for (JsonElement ge : cat.getAsJsonArray("groups")) {
                    List<Object> products = new ArrayList<>();
                    for (JsonElement pk : ge.getAsJsonObject().getAsJsonArray("products")) {
                        products.add(childProduct(st, pk.getAsString(), zh));
                    }
                    groups.add(o("label", text(ge.getAsJsonObject(), "label", zh), "categoryDtoList", products));
                }
                data.add(o("id", text(cat, "id", zh), "label", text(cat, "label", zh), "categoryDtoList", groups));
            }
            return o("data", data);
        });
        s.on("/api/oem_app/product/getInfo", true, c -> childProduct(st, productKey(st, c.need("pid")), lang(c).startsWith("zh")));
        s.on("/api/oem_app/product/template/network/list", true, c -> {
            boolean zh = lang(c).startsWith("zh");
            JsonObject p = st.product(productKey(st, c.need("templateId")));
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.catalogue.getAsJsonObject("guides").getAsJsonArray(text(p, "guide", false))) {
                JsonObject g = e.getAsJsonObject();
                List<Object> help = new ArrayList<>();
                for (JsonElement he : g.getAsJsonArray("helpData")) {
                    help.add(o("stepPic", st.picUrl(text(he.getAsJsonObject(), "stepPic", false)),
                            "stepText", text(he.getAsJsonObject(), "stepText", zh)));
                }
                list.add(o("type", text(g, "type", false), "guidePic", st.picUrl(text(g, "guidePic", false)),
                        "guideText", text(g, "guideText", zh), "helpData", help));
            }
            return list;
        });
        s.on("/api/oem_app/product/property/list", true, c -> {
            boolean zh = lang(c).startsWith("zh");
            JsonObject p = st.product(c.need("productKey"));
            List<Object> children = new ArrayList<>();
            int n = 0;
            for (JsonElement e : p.getAsJsonArray("properties")) {
                JsonObject x = e.getAsJsonObject();
                children.add(o("productPropertyId", p.get("templateId").getAsInt() * 100 + ++n,
                        "propertyName", text(x, "propertyName", false), "function", text(x, "function", zh),
                        "dataType", text(x, "dataType", false), "dataJson", text(x, "dataJson", zh),
                        "valueRange", text(x, "valueRange", false), "propertyType", 1,
                        "linkEnable", text(x, "linkEnable", false), "actionEnable", text(x, "actionEnable", false)));
            }
            List<Object> groups = new ArrayList<>();
            groups.add(o("productPropertyId", p.get("templateId").getAsInt() * 100, "propertyName", c.get("productKey"),
                    "function", text(p, "name", zh), "childPropertyList", children));
            return groups;
        });
        s.on("/api/v1/oem_app/rn/download", true, c -> {
            JsonObject p = st.product(c.need("productKey"));
            return o("productKey", c.get("productKey"), "mobileOS", c.need("mobileOS"), "version", text(p, "rnVersion", false),
                    "downloadUrl", s.baseUrl() + "standin/rn/" + c.get("productKey") + ".zip");
        });
        s.on("/standin/rn/", false, c -> {
            String pk = c.path.substring("/standin/rn/".length()).replace(".zip", "");
            JsonObject p = st.product(pk);
            String module = text(p, "model", false);
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry("index.android.bundle"));
                out.write(("// " + text(p, "name", false) + " panel " + text(p, "rnVersion", false) + "\n"
                        + "var React = require('react');\nvar RN = require('react-native');\n"
                        + "RN.AppRegistry.registerComponent('" + module + "', function () { return function Panel(props) {"
                        + " return React.createElement(RN.Text, null, '" + text(p, "name", false) + " ' + props.deviceId); }; });\n")
                        .getBytes(StandardCharsets.UTF_8));
                out.putNextEntry(new ZipEntry("module.json"));
                out.write(CloudStandIn.GSON.toJson(o("name", module, "version", text(p, "rnVersion", false)))
                        .getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return new Raw("application/zip", zip.toByteArray());
        });
        s.on("/standin/img/", false, c -> new Raw("image/png", PNG));

        // ---- weather ----
        s.on("/api/oem_app/weather/condition_and_aqi", true, c -> {
            House h = st.house(c, c.need("houseId"));
            boolean zh = c.user.language.startsWith("zh");
            JsonObject w = null;
            for (JsonElement e : st.weather) {
                for (String k : new String[]{"city", "city_zh", "parent", "parent_zh"}) {
                    String name = e.getAsJsonObject().get(k).getAsString();
                    if (w == null && !h.city.isEmpty() && (h.city.contains(name) || name.equalsIgnoreCase(h.city))) {
                        w = e.getAsJsonObject();
                    }
                }
            }
            if (w == null) throw new Fail(NO_WEATHER, "no weather for the house's city");
            return o("city", text(w, "city", zh), "condition", text(w, "cond_txt", zh), "icon", text(w, "icon", false),
                    "temperature", text(w, "tmp", false), "humidity", text(w, "hum", false), "windDir", text(w, "wind_dir", zh),
                    "windLevel", text(w, "wind_sc", false), "aqi", text(w, "aqi", false),
                    "updateTime", CloudState.time(System.currentTimeMillis()));
        });
        s.on("/s6/weather/now", false, c -> {
            boolean zh = "zh".equals(c.get("lang"));
            Map<String, Object> reply;
            JsonObject w = nearest(st, c.get("location"));
            if (c.get("key") == null) {
                reply = o("status", "invalid key");
            } else if (w == null) {
                reply = o("status", "unknown location");
            } else {
                reply = o("basic", o("cid", text(w, "city", false), "location", text(w, "city", zh),
                        "parent_city", text(w, "parent", zh), "lat", text(w, "lat", false), "lon", text(w, "lon", false)),
                        "update", o("loc", CloudState.time(System.currentTimeMillis())), "status", "ok",
                        "now", o("cond_code", text(w, "cond_code", false), "cond_txt", text(w, "cond_txt", zh),
                                "tmp", text(w, "tmp", false), "fl", text(w, "fl", false), "hum", text(w, "hum", false),
                                "wind_dir", text(w, "wind_dir", zh), "wind_sc", text(w, "wind_sc", false),
                                "pcpn", text(w, "pcpn", false), "pres", text(w, "pres", false), "vis", text(w, "vis", false)));
            }
            List<Object> list = new ArrayList<>();
            list.add(reply);
            return new Raw("application/json; charset=utf-8",
                    CloudStandIn.GSON.toJson(o("HeWeather6", list)).getBytes(StandardCharsets.UTF_8));
        });

        // ---- scenes ----
        s.on("/api/oem_app/scene/list", true, c -> {
            House h = st.house(c, c.need("houseId"));
            boolean commonOnly = "true".equals(c.get("isCommonScene"));
            List<Object> list = new ArrayList<>();
            for (Scene sc : st.scenes.values()) {
                if (!h.id.equals(sc.houseId) || commonOnly && !sc.common) continue;
                List<Object> actions = new ArrayList<>();
                for (JsonObject a : actions(sc)) actions.add(actionView(st, c, a, false));
                list.add(o("sceneId", sc.id, "sceneName", sc.name, "pic", sc.pic, "type", sc.type, "enable", sc.enable,
                        "sort", sc.sort, "deviceNumber", sc.deviceNumber, "isCommonScene", sc.common, "commonScene", sc.common,
                        "actions", o("Action", actions)));
            }
            return list;
        });
        s.on("/api/oem_app/scene/detail", true, c -> {
            Scene sc = scene(st, c);
            List<Object> actions = new ArrayList<>();
            for (JsonObject a : actions(sc)) actions.add(actionView(st, c, a, true));
            return o("conditionType", sc.conditionType, "scene", o("sceneId", sc.id, "name", sc.name, "pic", sc.pic,
                    "type", sc.type, "isCommonScene", sc.common, "commonScene", sc.common, "action", o("Action", actions)),
                    "sceneLinkage", sc.links);
        });
        Route save = c -> {
            JsonObject param = JsonParser.parseString(c.need("sceneParam")).getAsJsonObject();
            JsonObject data = param.getAsJsonObject("scene");
            if (data == null) throw new Fail(DATA_ERROR, "sceneParam.scene is missing");
            Scene sc;
            if (c.path.endsWith("/create")) {
                sc = new Scene();
                sc.id = st.next();
                sc.houseId = st.house(c, str(data, "houseId")).id;
            } else {
                c.p.put("sceneId", str(data, "sceneId"));
                sc = scene(st, c);
            }
            String name = str(data, "name");
            for (Scene x : st.scenes.values()) {
                if (x != sc && x.houseId.equals(sc.houseId) && x.name.equals(name)) throw new Fail(SCENE_NAME_EXISTS, "scene name exists");
            }
            sc.name = name;
            sc.pic = str(data, "pic");
            sc.type = Integer.parseInt(str(data, "type").isEmpty() ? "5" : str(data, "type"));
            sc.common = "true".equals(str(data, "commonScene")) || "true".equals(str(data, "isCommonScene"));
            sc.actions = str(data, "action").isEmpty() ? "{\"Action\":[]}" : str(data, "action");
            for (JsonObject a : actions(sc)) st.device(c, a.get("DeviceId").getAsString());
            sc.deviceNumber = actions(sc).size();
            JsonElement links = param.get("sceneLinkage");
            sc.links = links != null && links.isJsonArray() ? links.getAsJsonArray() : new JsonArray();
            java.util.Set<String> groups = new java.util.HashSet<>();
            for (JsonElement l : sc.links) groups.add(str(l.getAsJsonObject(), "groupId"));
            sc.conditionType = groups.size() > 1 ? 1 : 0;
            st.scenes.put(sc.id, sc);
            return o("sceneId", sc.id);
        };
        s.on("/api/oem_app/scene/create", true, save);
        s.on("/api/oem_app/scene/update", true, save);
        s.on("/api/oem_app/scene/delete", true, c -> st.scenes.remove(scene(st, c).id) != null);
        s.on("/api/oem_app/scene/execute", true, c -> {
            Scene sc = scene(st, c);
            Map<Device, Map<String, String>> byDevice = new LinkedHashMap<>();
            for (JsonObject a : actions(sc)) {
                Device d = st.device(c, a.get("DeviceId").getAsString());
                if (!byDevice.containsKey(d)) byDevice.put(d, new LinkedHashMap<>());
                byDevice.get(d).put(a.get("Key").getAsString(), a.get("Value").getAsString());
            }
            int done = 0;
            for (Map.Entry<Device, Map<String, String>> e : byDevice.entrySet()) {
                if (!e.getKey().online) continue;
                st.apply(e.getKey(), e.getValue(), null);
                done++;
            }
            return o("sceneId", sc.id, "executed", done, "offline", byDevice.size() - done);
        });
    }

    private static String lang(Call c) {
        return c.get("language") != null ? c.get("language") : c.user.language;
    }

    private static Map<String, String> strings(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) m.put(e.getKey(), e.getValue().getAsString());
        return m;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String latest(CloudState st, Device d, String type) {
        for (JsonElement e : st.product(d.productKey).getAsJsonArray("firmware")) {
            if (type.equals(text(e.getAsJsonObject(), "type", false))) return text(e.getAsJsonObject(), "latest", false);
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
        return null;
    }

    /** A product key from a product key or a template id. */
    private static String productKey(CloudState st, String id) {
        for (Map.Entry<String, JsonElement> e : st.catalogue.getAsJsonObject("products").entrySet()) {
            if (e.getKey().equals(id) || e.getValue().getAsJsonObject().get("templateId").getAsString().equals(id)) return e.getKey();
        }
        throw new Fail(DATA_ERROR, "unknown product " + id);
    }

    private static Map<String, Object> childProduct(CloudState st, String pk, boolean zh) {
        JsonObject p = st.product(pk);
        return o("productKey", pk, "name", text(p, "name", zh), "nodeType", text(p, "nodeType", false),
                "picUrl", st.picUrl(pk), "platform", text(p, "platform", false), "protocolType", text(p, "protocolType", false),
                "templateId", p.get("templateId").getAsInt(), "model", text(p, "model", false));
    }

    /** The nearest city of the weather table to "a,b" (either order of latitude and longitude), or a city by name. */
    private static JsonObject nearest(CloudState st, String location) {
        if (location == null) return null;
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        String[] parts = location.split(",");
        for (JsonElement e : st.weather) {
            JsonObject w = e.getAsJsonObject();
            if (location.equalsIgnoreCase(text(w, "city", false)) || location.equals(text(w, "city", true))) return w;
            if (parts.length != 2) continue;
            try {
                double a = Double.parseDouble(parts[0].trim()), b = Double.parseDouble(parts[1].trim());
                double lat = w.get("lat").getAsDouble(), lon = w.get("lon").getAsDouble();
                double distance = Math.min(Math.hypot(a - lat, b - lon), Math.hypot(b - lat, a - lon));
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = w;
                }
            } catch (NumberFormatException ignored) {
                return null;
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

    private static List<JsonObject> actions(Scene sc) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement a = JsonParser.parseString(sc.actions).getAsJsonObject().get("Action");
        if (a != null && a.isJsonArray()) {
            for (JsonElement e : a.getAsJsonArray()) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** A scene action {DeviceId, Key, Value} as the list (ArgSceneAction) or detail (ArgSceneActionInfo) shows it. */
    private static Map<String, Object> actionView(CloudState st, Call c, JsonObject a, boolean detail) {
        boolean zh = c.user.language.startsWith("zh");
        Device d = st.device(c, a.get("DeviceId").getAsString());
        JsonObject prop = new JsonObject();
        for (JsonElement e : st.product(d.productKey).getAsJsonArray("properties")) {
            if (text(e.getAsJsonObject(), "propertyName", false).equals(a.get("Key").getAsString())) prop = e.getAsJsonObject();
        }
        Room r = st.rooms.get(d.roomId);
        String roomName = r == null ? "" : r.name, value = a.get("Value").getAsString();
        if (detail) {
            return o("placeHolderId", d.placeHolderId, "deviceId", d.id, "deviceKey", d.productKey, "productKey", d.productKey,
                    "deviceName", d.name, "img", st.picUrl(d.productKey), "key", a.get("Key").getAsString(),
                    "value", value, "function", text(prop, "function", zh), "dataType", text(prop, "dataType", false),
                    "dataJson", text(prop, "dataJson", zh), "roomId", d.roomId, "roomName", roomName);
        }
        return o("placeHolderId", d.placeHolderId, "productKey", d.productKey, "deviceName", d.name,
                "deviceImage", st.picUrl(d.productKey), "propertyName", a.get("Key").getAsString(),
                "propertyNameLabel", text(prop, "function", zh), "propertyType", text(prop, "dataType", false),
                "propertyValue", value, "propertyValues", text(prop, "dataJson", zh), "roomId", d.roomId, "roomName", roomName);
    }
}
