/*
 * Stand-in for the vendor cloud: the in-memory state of the stand-in server (accounts, auth codes, sessions, houses,
 * rooms, devices with their properties, scenes, messages, pairing) and the product catalogue and weather table it
 * reads from products.json and weather.json beside this file. Callers hold the lock (synchronized on this object).
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static cloud.CloudStandIn.*;

/**
 * Keeps every table the routes read and write in memory, keyed by ids from one increasing counter
 * (next) or by random hex. Every method expects the caller to hold this object's lock. house,
 * ownHouse and device check access and throw Fail with the SDK error codes; house also records the
 * caller's last house. apply changes properties: it logs each value, raises alarm messages and
 * pushes, and sends one report through push, which calls CloudStandIn.pushTo for each house
 * member, or for the owner when the device has no house. deleteHouse and deleteDevice also remove
 * what depends on the house or device. Product defaults, firmware and property metadata come from
 * the catalogue read when the object is built.
 */
final class CloudState {

    static final class User {
        String id, account, password, nickName, icon = "", language = "zh_CN", lastHouse;
        int failedLogins;
        byte[] avatar;
    }

    static final class Session {
        String token, refresh;
        User user;
        long expires;
    }

    static final class Code {
        String code;
        long issued;
        boolean used;
    }

    static final class House {
        String id, owner, name, country = "", province = "", city = "", areaId = "", address = "", defaultRoomName = "";
        final List<String> members = new ArrayList<>();
        boolean defenceArmed;
        final Set<String> defenceDevices = new LinkedHashSet<>();
        long tyHomeId;
        final Set<String> tyHomeUsers = new LinkedHashSet<>();
    }

    static final class Room {
        String id, houseId, name;
        int sort;
    }

    static final class Device {
        String id, placeHolderId, productKey, name, owner, houseId, roomId = "0", nodeType, gatewayId, mac = "",
                sort = "0", ssid = "", lanIp = "", networkKey;
        boolean online = true;
        long discoveringUntil;
        final Map<String, String> props = new LinkedHashMap<>(), firmware = new HashMap<>(), alarmOff = new HashMap<>();
        final Map<String, long[]> ota = new HashMap<>();
        final List<String[]> log = new ArrayList<>();
        final List<String> candidates = new ArrayList<>();
    }

    static final class Scene {
        String id, houseId, name, pic, actions;
        int type, deviceNumber, conditionType;
        boolean common;
        JsonArray links;
    }

    static final class Message {
        String id, userId, type, subType, title, content, houseId, houseName, deviceId, name = "", image = "", roomName = "";
        long time;
        boolean invite;
    }

    static final class Invite {
        String houseId, userId, fromUserId, messageId, status = "pending";
    }

    static final class PairToken {
        String token, region = "AY", secret, userId;
        long expires;
        final List<String> deviceIds = new ArrayList<>();
    }

    static final long DAY = 86_400_000L;
    final CloudStandIn server;
    final JsonObject catalogue = load("products.json").getAsJsonObject();
    final JsonArray weather = load("weather.json").getAsJsonArray();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, int[]> codesToday = new HashMap<>();
    final Map<String, House> houses = new LinkedHashMap<>();
    final Map<String, Room> rooms = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final Map<String, Scene> scenes = new LinkedHashMap<>();
    final Map<Integer, JsonObject> timers = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<Invite> invites = new ArrayList<>();
    final Map<String, PairToken> pairTokens = new HashMap<>();
    final Map<String, Device> bleWaiting = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 1000;

    CloudState(CloudStandIn server) {
        this.server = server;
    }

    /** Reads a data file: stubs/java/cloud/NAME under the working directory, or under -Dcloud.data. */
    private static JsonElement load(String name) {
        File f = new File(System.getProperty("cloud.data", "stubs/java/cloud"), name);
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cloud stand-in data file " + f.getAbsolutePath(), e);
        }
    }

    String next() {
        return String.valueOf(++seq);
    }

    String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static Map<String, Object> jsonObject(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---- accounts, codes, sessions ----

    User account(String account) {
        for (User u : users.values()) {
            if (u.account.equalsIgnoreCase(account)) return u;
        }
        return null;
    }

    /** Keeps a new 6-digit code for the account (it can't be sent); at most 10 a day. */
    void issueCode(String account) {
        String key = account.toLowerCase();
        int day = (int) (System.currentTimeMillis() / DAY);
        int[] count = codesToday.get(key);
        if (count == null || count[0] != day) codesToday.put(key, count = new int[]{day, 0});
        if (++count[1] > 10) throw new Fail(CODE_SMS_LIMIT_DAY, "too many codes today");
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.issued = System.currentTimeMillis();
        codes.put(key, c);
    }

    /** Checks a code: none, used or older than 10 minutes is invalid; another value is an error. */
    void checkCode(String account, String code, boolean consume) {
        Code c = codes.get(account.toLowerCase());
        if (c == null || c.used || System.currentTimeMillis() - c.issued > 600_000) {
            throw new Fail(AUTH_CODE_INVALID, "auth code invalid");
        }
        if (!c.code.equals(code)) throw new Fail(AUTH_CODE_ERROR, "auth code error");
        c.used = consume;
    }

    Session session(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s == null || s.expires < System.currentTimeMillis() || !users.containsKey(s.user.id) ? null : s;
    }

    /** A new session (7 days) as the SDK's ArgAuthorization. */
    Map<String, Object> login(User u) {
        Session s = new Session();
        s.user = u;
        s.token = hex(16);
        s.refresh = hex(16);
        s.expires = System.currentTimeMillis() + 7 * DAY;
        sessions.put(s.token, s);
        return jsonObject("accessToken", s.token, "refreshToken", s.refresh, "userName", u.account, "uid", u.id, "expirePeriod", "7");
    }

    Map<String, Object> userView(User u) {
        return jsonObject("id", u.id, "accountName", u.account, "nickName", u.nickName, "icon", u.icon, "language", u.language);
    }

    // ---- houses, rooms, messages ----

    /** A house the caller belongs to; it becomes the caller's current house. */
    House house(Call c, String houseId) {
        House h = houseId == null ? null : houses.get(houseId);
        if (h == null || !h.members.contains(c.user.id)) throw new Fail(HOUSE_NOT_FOUND, "house not found");
        c.user.lastHouse = h.id;
        return h;
    }

    House ownHouse(Call c, String houseId) {
        House h = house(c, houseId);
        if (!h.owner.equals(c.user.id)) throw new Fail(NO_PERMISSION, "only the owner may do this");
        return h;
    }

    House newHouse(User owner, String name) {
        House h = new House();
        h.id = next();
        h.owner = owner.id;
        h.name = name;
        h.members.add(owner.id);
        houses.put(h.id, h);
        return h;
    }

    void deleteHouse(House h) {
        for (Device d : houseDevices(h)) deleteDevice(d);
        rooms.values().removeIf(r -> r.houseId.equals(h.id));
        scenes.values().removeIf(s -> h.id.equals(s.houseId));
        invites.removeIf(i -> i.houseId.equals(h.id));
        houses.remove(h.id);
    }

    /** The SDK's ArgHouseInfo; gatewayList holds the house's gateway ids, gatewayStatus 1 when one is online. */
    Map<String, Object> houseInfo(House h) {
        List<Object> gateways = new ArrayList<>();
        int online = 0;
        for (Device d : houseDevices(h)) {
            if ("1".equals(d.nodeType)) {
                gateways.add(d.id);
                if (d.online) online = 1;
            }
        }
        return jsonObject("id", h.id, "name", h.name, "multilayer", "0", "gatewayList", gateways, "sceneTypeStatus", "0",
                "gatewayStatus", online, "status", "1");
    }

    List<Device> houseDevices(House h) {
        List<Device> list = new ArrayList<>();
        for (Device d : devices.values()) {
            if (h.id.equals(d.houseId)) list.add(d);
        }
        return list;
    }

    /** ArgRoomInfo list: rooms by sort, then the default room "99" holding the devices of no room. */
    List<Object> roomList(House h) {
        List<Room> list = new ArrayList<>();
        for (Room r : rooms.values()) {
            if (r.houseId.equals(h.id)) list.add(r);
        }
        list.sort((a, b) -> Integer.compare(a.sort, b.sort));
        Room none = new Room();
        none.id = "0";
        none.name = h.defaultRoomName;
        none.sort = 9999;
        list.add(none);
        List<Object> out = new ArrayList<>();
        for (Room r : list) {
            List<Object> in = new ArrayList<>();
            for (Device d : houseDevices(h)) {
                if (r.id.equals(d.roomId)) in.add(deviceView(d));
            }
            out.add(jsonObject("roomId", r == none ? "99" : r.id, "name", r.name, "sort", r.sort, "devices", in));
        }
        return out;
    }

    Message message(String userId, String type, String subType, String content, House h) {
        Message m = new Message();
        m.id = next();
        m.userId = userId;
        m.type = type;
        m.subType = subType;
        m.title = h.name;
        m.content = content;
        m.time = System.currentTimeMillis();
        m.houseId = h.id;
        m.houseName = h.name;
        messages.add(0, m);
        return m;
    }

    // ---- products and devices ----

    JsonObject product(String productKey) {
        JsonObject p = productKey == null ? null : catalogue.getAsJsonObject("products").getAsJsonObject(productKey);
        if (p == null) throw new Fail(DATA_ERROR, "unknown product " + productKey);
        return p;
    }

    JsonObject property(Device d, String name) {
        for (JsonElement e : product(d.productKey).getAsJsonArray("properties")) {
            if (text(e.getAsJsonObject(), "propertyName").equals(name)) return e.getAsJsonObject();
        }
        throw new Fail(DATA_ERROR, "unknown property " + name);
    }

    String picUrl(String name) {
        return server.baseUrl() + "standin/img/" + name + ".png";
    }

    /** A new device of the product with its default properties and factory firmware; id is a new one if null. */
    Device newDevice(String id, String productKey, String name, String owner) {
        JsonObject p = product(productKey);
        Device d = new Device();
        d.id = id != null ? id : "d" + next() + hex(3);
        d.placeHolderId = "p" + next();
        d.productKey = productKey;
        d.name = name != null ? name : text(p, "name");
        d.owner = owner;
        d.nodeType = text(p, "nodeType");
        d.networkKey = hex(8);
        for (JsonElement e : p.getAsJsonArray("properties")) {
            d.props.put(text(e.getAsJsonObject(), "propertyName"), text(e.getAsJsonObject(), "default"));
        }
        for (JsonElement e : p.getAsJsonArray("firmware")) {
            d.firmware.put(text(e.getAsJsonObject(), "type"), text(e.getAsJsonObject(), "current"));
        }
        devices.put(d.id, d);
        return d;
    }

    /** A device of one of the caller's houses, by device id or placeholder id. */
    Device device(Call c, String id) {
        for (Device d : devices.values()) {
            if ((d.id.equals(id) || d.placeHolderId.equals(id)) && d.houseId != null
                    && houses.get(d.houseId).members.contains(c.user.id)) return d;
        }
        throw new Fail(DEVICE_NOT_FOUND, "device not found");
    }

    String roomName(Device d) {
        Room r = rooms.get(d.roomId);
        return r == null ? "" : r.name;
    }

    /** The SDK's ArgDevice. */
    Map<String, Object> deviceView(Device d) {
        JsonObject p = product(d.productKey);
        return jsonObject("deviceId", d.id, "placeHolderId", d.placeHolderId, "iotId", d.id, "productKey", d.productKey,
                "productName", text(p, "name"), "name", d.name, "nodeType", d.nodeType, "platform", text(p, "platform"),
                "model", text(p, "model"), "image", picUrl(d.productKey), "houseId", d.houseId, "roomId", d.roomId,
                "roomName", roomName(d), "onlineState", d.online ? "1" : "0", "sort", d.sort, "mac", d.mac, "sn", d.id,
                "version", d.firmware.get("module"), "gatewayId", d.gatewayId);
    }

    /** Sends a push body to the users who see the device: its house's members, else its owner. */
    void push(Device d, Map<String, Object> body) {
        House h = d.houseId == null ? null : houses.get(d.houseId);
        for (String userId : h != null ? h.members : d.owner != null ? java.util.Collections.singletonList(d.owner)
                : java.util.Collections.<String>emptyList()) {
            server.pushTo(userId, body);
        }
    }

    /**
     * Sets properties (from a command, a scene or the device's own report), logs them, raises an alarm when an alarm
     * property reaches its alarm value, and pushes one property.report with the changes.
     */
    void apply(Device d, Map<String, String> set, Boolean online) {
        Map<String, Object> body = jsonObject("method", "thing.service.device.property.report", "uuid", d.id);
        for (Map.Entry<String, String> e : set.entrySet()) {
            JsonObject prop = property(d, e.getKey());
            d.props.put(e.getKey(), e.getValue());
            d.log.add(new String[]{e.getKey(), e.getValue(), String.valueOf(System.currentTimeMillis())});
            body.put(e.getKey(), jsonObject("value", e.getValue()));
            if (e.getValue().equals(text(prop, "alarm")) && !"0".equals(d.alarmOff.get(e.getKey()))) alarm(d, prop);
        }
        if (online != null && online != d.online) {
            d.online = online;
            body.put("onlineState", jsonObject("value", online ? "on" : "off"));
        }
        if (body.size() > 2) push(d, body);
    }

    /** An alarm: a message to each member of the device's house and a property.alarm push. */
    private void alarm(Device d, JsonObject prop) {
        House h = houses.get(d.houseId);
        if (h == null) return;
        String title = text(prop, "function");
        for (String userId : h.members) {
            Message m = message(userId, "1", "1", d.name + ": " + title, h);
            m.title = title;
            m.deviceId = d.id;
            m.name = d.name;
            m.image = picUrl(d.productKey);
            m.roomName = roomName(d);
            server.pushTo(userId, jsonObject("method", "thing.service.device.property.alarm", "uuid", d.id, "houseName", h.name,
                    "alarmMsg", m.content, "subType", 1, "time", time(m.time), "title", title, "type", "1",
                    "roomName", m.roomName));
        }
    }

    void deleteDevice(Device d) {
        push(d, jsonObject("method", "thing.service.device.unregister.push.app", "uuid", d.id));
        devices.remove(d.id);
        timers.values().removeIf(t -> d.id.equals(t.get("deviceId").getAsString()));
    }
}
