/*
 * Stand-in for the vendor cloud: its account, house, room, member/invitation and message endpoints (the paths the
 * SDK's CommonService calls), plus the stand-in's own GET /standin/authcode?account=A.
 */
package cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cloud.CloudState.Device;
import cloud.CloudState.House;
import cloud.CloudState.Invite;
import cloud.CloudState.Message;
import cloud.CloudState.Room;
import cloud.CloudState.User;

import static cloud.CloudStandIn.*;
import static cloud.CloudState.o;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void install(CloudStandIn s, CloudState st) {
        // ---- auth codes, register, login, reset password ----
        s.on("/standin/authcode", false, c -> {
            CloudState.Code code = st.codes.get(c.need("account").toLowerCase());
            if (code == null) throw new Fail(NO_API, "no code was sent to " + c.get("account"));
            return code.code;
        });
        s.on("/api/oem_app/user/get_auth_code", false, c -> {
            String account = c.need("mobile");
            boolean login = "1".equals(c.get("type"));
            User u = st.account(account);
            if (!login && u != null) throw new Fail(MOBILE_REGISTED, "account already registered");
            st.issueCode(account);
            if (login && u == null) throw new Fail(NO_REGISTER, "account not registered; a code was sent to register");
            return true;
        });
        Route registerCode = c -> {
            String account = c.need("mobile", "email", "account");
            if (st.account(account) != null) {
                throw new Fail(account.contains("@") ? REGISTED : MOBILE_REGISTED, "account already registered");
            }
            st.issueCode(account);
            return true;
        };
        s.on("/api/v1/auth/user/get_registe_auth_code", false, registerCode);
        s.on("/api/oem_app/user/email/get_registe_auth_code", false, c -> {
            st.issueCode(c.need("email")); // also the email reset-password code
            return true;
        });
        s.on("/api/v1/auth/user/get_modify_user_code", false, c -> {
            if (st.account(c.need("mobile")) == null) throw new Fail(NO_REGISTER, "account not registered");
            st.issueCode(c.get("mobile"));
            return true;
        });
        s.on("/api/oem_app/user/check_auth_code", false, c -> {
            st.checkCode(c.need("mobile"), c.need("authCode", "code"), false);
            return true;
        });
        Route register = c -> {
            String account = c.need("mobile", "email", "account", "phone");
            if (st.account(account) != null) {
                throw new Fail(account.contains("@") ? REGISTED : MOBILE_REGISTED, "account already registered");
            }
            String password = c.need("password", "newPassword");
            st.checkCode(account, c.need("authCode", "code", "verificationCode"), true);
            User u = new User();
            u.id = st.next();
            u.account = account;
            u.password = password;
            u.nickName = account.contains("@") ? account.substring(0, account.indexOf('@'))
                    : account.substring(Math.max(0, account.length() - 4));
            st.users.put(u.id, u);
            return u.id;
        };
        s.on("/api/oem_app/user/register", false, register);
        s.on("/api/oem_app/user/register_email", false, register);
        Route login = c -> {
            String account = c.need("mobile", "email");
            User u = st.account(account);
            if (c.get("authCode") != null) {
                st.checkCode(account, c.get("authCode"), true);
                if (u == null) throw new Fail(NO_REGISTER, "account not registered");
            } else {
                if (u == null) throw new Fail(NO_REGISTER, "account not registered");
                if (u.failedLogins >= 5) throw new Fail(USER_LOCK, "account locked, reset the password");
                if (!u.password.equals(c.get("password"))) {
                    u.failedLogins++;
                    throw new Fail(PASSWORD_ERROR, "wrong password");
                }
            }
            u.failedLogins = 0;
            return st.login(u);
        };
        s.on("/api/oem_app/user/login", false, login);
        s.on("/api/oem_app/user/email/login", false, login);
        Route reset = c -> {
            String account = c.need("mobile", "email");
            User u = st.account(account);
            if (u == null) throw new Fail(NO_REGISTER, "account not registered");
            String password = c.need("password", "newPassword");
            st.checkCode(account, c.need("authCode", "code"), true);
            u.password = password;
            u.failedLogins = 0;
            return "ok";
        };
        s.on("/api/v1/auth/user/modify_user_info", false, reset);
        s.on("/api/oem_app/user/email/change_password", false, reset);

        // ---- session and profile ----
        s.on("/api/v1/auth/token/refresh", false, c -> {
            CloudState.Session old = c.get("accessToken") == null ? null : st.sessions.get(c.get("accessToken"));
            if (old == null && c.get("refreshToken") != null) {
                for (CloudState.Session x : st.sessions.values()) {
                    if (x.refresh.equals(c.get("refreshToken"))) old = x;
                }
            }
            if (old == null || !st.users.containsKey(old.user.id)) throw new Fail(TOKEN_INVALID, "token invalid");
            st.sessions.remove(old.token);
            return st.login(old.user);
        });
        s.on("/api/v1/auth/user/get_user_info", true, c -> st.userView(c.user));
        s.on("/api/v1/auth/user/modify_user", true, c -> {
            if (c.get("nickname") != null) c.user.nickName = c.get("nickname");
            if (c.get("icon") != null) c.user.icon = c.get("icon");
            return st.userView(c.user);
        });
        s.on("/api/v1/auth/user/icon_upload", true, c -> {
            byte[] file = c.files.get("file");
            if (file == null || file.length == 0) throw new Fail(DATA_ERROR, "file is missing");
            c.user.avatar = file;
            c.user.icon = s.baseUrl() + "standin/avatar/" + c.user.id + "?v=" + st.next();
            return st.userView(c.user);
        });
        s.on("/standin/avatar/", false, c -> {
            User u = st.users.get(c.path.substring("/standin/avatar/".length()));
            if (u == null || u.avatar == null) throw new Fail(NO_API, "no avatar");
            return new Raw("image/jpeg", u.avatar);
        });
        s.on("/api/v1/oss/get_oss_token", true, c -> new Raw("application/json", CloudStandIn.GSON.toJson(o(
                "StatusCode", 200, "AccessKeyId", "STS." + st.hex(8), "AccessKeySecret", st.hex(16),
                "SecurityToken", st.hex(32), "Expiration", CloudState.time(System.currentTimeMillis() + 3_600_000L),
                "msg", "success")).getBytes(StandardCharsets.UTF_8)));
        s.on("/api/oem_app/user/language", true, c -> o("language", c.user.language));
        s.on("/api/oem_app/user/language/set", true, c -> {
            c.user.language = c.need("language");
            return true;
        });
        Route cancelCheck = c -> {
            int shared = 0;
            for (House h : st.houses.values()) {
                if (h.owner.equals(c.user.id) && h.members.size() > 1) shared++;
            }
            if (shared > 0) {
                throw new Fail(shared > 1 ? MORE_HOUSE_EXIST_MEMBERS : HOUSE_EXIST_MEMBERS, "your houses still have members");
            }
            return true;
        };
        s.on("/api/oem_app/user/search_cancel_permission", true, cancelCheck);
        s.on("/api/oem_app/user/cancel_account", true, c -> {
            cancelCheck.run(c);
            for (House h : new ArrayList<>(st.houses.values())) {
                if (h.owner.equals(c.user.id)) st.deleteHouse(h);
                else h.members.remove(c.user.id);
            }
            st.invites.removeIf(i -> i.userId.equals(c.user.id));
            st.messages.removeIf(m -> m.userId.equals(c.user.id));
            st.users.remove(c.user.id);
            st.sessions.values().removeIf(x -> x.user == c.user);
            s.dropPush(c.user.id);
            return true;
        });

        // ---- houses ----
        s.on("/api/oem_app/house/init", true, c -> {
            for (House h : st.houses.values()) {
                if (h.members.contains(c.user.id)) return st.houseInfo(h);
            }
            return st.houseInfo(st.newHouse(c.user, c.get("mobile") != null ? c.get("mobile") : "My Home"));
        });
        s.on("/api/v1/house/list", true, c -> {
            List<Object> list = new ArrayList<>();
            for (House h : st.houses.values()) {
                if (h.members.contains(c.user.id)) list.add(st.houseInfo(h));
            }
            return o("houseList", list);
        });
        s.on("/api/oem_app/house/get_house_info", true, c -> {
            House h = st.house(c, c.need("houseId"));
            List<Object> members = new ArrayList<>();
            for (String id : h.members) members.add(st.memberView(h, st.users.get(id)));
            return o("id", h.id, "name", h.name, "country", h.country, "province", h.province, "city", h.city,
                    "areaId", h.areaId, "address", h.address, "roomList", st.roomList(h), "userList", members);
        });
        s.on("/api/oem_app/house/create", true, c -> {
            House h = st.newHouse(c.user, c.get("houseName") != null ? c.get("houseName") : "My Home");
            editHouse(h, c);
            c.user.lastHouse = h.id;
            return st.houseInfo(h);
        });
        s.on("/api/oem_app/house/edit", true, c -> {
            editHouse(st.ownHouse(c, c.need("houseId")), c);
            return true;
        });
        s.on("/api/oem_app/house/delete", true, c -> {
            st.deleteHouse(st.ownHouse(c, c.need("houseId")));
            return true;
        });

        // ---- rooms ----
        s.on("/api/oem_app/room/list", true, c -> st.roomList(st.house(c, c.need("houseId"))));
        s.on("/api/oem_app/room/create", true, c -> {
            House h = st.house(c, c.need("houseId"));
            Room r = new Room();
            r.id = st.next();
            r.houseId = h.id;
            r.name = c.need("roomName");
            for (Room x : st.rooms.values()) {
                if (x.houseId.equals(h.id)) r.sort = Math.max(r.sort, x.sort + 1);
            }
            st.rooms.put(r.id, r);
            return o("roomId", r.id, "name", r.name, "sort", r.sort, "devices", new ArrayList<>());
        });
        s.on("/api/oem_app/room/delete", true, c -> {
            Room r = room(st, c, c.need("roomId"));
            for (Device d : st.devices.values()) {
                if (r.id.equals(d.roomId)) throw new Fail(ROOM_EXIST_DEVICE, "the room still has devices");
            }
            st.rooms.remove(r.id);
            return true;
        });
        s.on("/api/v1/house/room/modify", true, c -> {
            String name = c.need("roomName");
            if (c.get("roomId") == null || "99".equals(c.get("roomId"))) {
                st.house(c, c.get("houseId") != null ? c.get("houseId") : c.user.lastHouse).defaultRoomName = name;
            } else {
                room(st, c, c.get("roomId")).name = name;
            }
            return true;
        });
        s.on("/api/app/custom/sort", true, c -> {
            House h = st.house(c, c.need("houseId"));
            for (JsonElement e : JsonParser.parseString(c.need("jsonSortArray")).getAsJsonArray()) {
                String id = e.getAsJsonObject().get("id").getAsString();
                String sort = e.getAsJsonObject().get("sort").getAsString();
                if ("1".equals(c.get("type"))) {
                    st.device(c, id).sort = sort;
                } else {
                    Room r = st.rooms.get(id);
                    if (r != null && r.houseId.equals(h.id)) r.sort = Integer.parseInt(sort);
                }
            }
            return true;
        });

        // ---- members and invitations ----
        s.on("/api/oem_app/house/user/add", true, c -> {
            House h = st.ownHouse(c, c.need("houseId"));
            User u = target(st, c);
            if (h.members.contains(u.id)) throw new Fail(ALREADY_IN_THE_HOUSE, "already in the house");
            h.members.add(u.id);
            st.message(u.id, "2", "2", h.name, c.user.nickName + " added you to " + h.name, h);
            return true;
        });
        s.on("/api/oem_app/house/send_share_invite", true, c -> {
            House h = st.ownHouse(c, c.need("houseId"));
            User u = target(st, c);
            if (h.members.contains(u.id)) throw new Fail(ALREADY_IN_THE_HOUSE, "already in the house");
            if (invite(st, h.id, u.id, null) != null) throw new Fail(INVITE_REPEAT, "already invited");
            Message m = st.message(u.id, "2", "1", h.name, c.user.nickName + " invites you to join " + h.name, h);
            m.invite = true;
            Invite i = new Invite();
            i.houseId = h.id;
            i.userId = u.id;
            i.fromUserId = c.user.id;
            i.messageId = m.id;
            st.invites.add(i);
            return true;
        });
        s.on("/api/oem_app/house/accept", true, c -> {
            House h = st.houses.get(c.need("houseId"));
            if (h != null && h.members.contains(c.user.id)) throw new Fail(ALREADY_IN_THE_HOUSE, "already in the house");
            Invite i = invite(st, c.get("houseId"), c.user.id, null);
            if (h == null || i == null) throw new Fail(INVITE_NOT_FOUND, "no invitation to this house");
            i.status = "accepted";
            h.members.add(c.user.id);
            c.user.lastHouse = h.id;
            st.message(i.fromUserId, "2", "3", h.name, c.user.nickName + " joined " + h.name, h);
            return true;
        });
        s.on("/api/v1/messagePush/pushReject", true, c -> {
            String id = c.need("messageId", "msgId", "id", "houseId");
            Invite i = invite(st, null, c.user.id, id);
            if (i == null) i = invite(st, id, c.user.id, null);
            if (i == null) throw new Fail(INVITE_NOT_FOUND, "no invitation to reject");
            i.status = "rejected";
            House h = st.houses.get(i.houseId);
            st.message(i.fromUserId, "2", "4", h.name, c.user.nickName + " declined to join " + h.name, h);
            return true;
        });
        s.on("/api/oem_app/house/user/delete", true, c -> {
            House h = st.house(c, c.need("houseId"));
            String who = c.any("userId", "targetUserId", "uid");
            User u = who != null ? st.users.get(who) : target(st, c);
            if (u == null || !h.members.contains(u.id)) throw new Fail(NO_REGISTER, "not a member");
            if (u.id.equals(h.owner)) throw new Fail(NO_PERMISSION, "the owner can't leave; delete the house");
            if (!c.user.id.equals(h.owner) && !c.user.id.equals(u.id)) throw new Fail(NO_PERMISSION, "only the owner may do this");
            h.members.remove(u.id);
            if (h.id.equals(u.lastHouse)) u.lastHouse = null;
            return true;
        });

        // ---- messages ----
        s.on("/api/v1/messagePush/list", true, c -> {
            List<Object> data = new ArrayList<>();
            int total = 0;
            for (Message m : st.messages) {
                if (!m.userId.equals(c.user.id)) continue;
                if (total++ < c.num("pageSize", 20)) data.add(st.messageView(m));
            }
            return o("totalRecords", String.valueOf(total), "data", data);
        });
        s.on("/api/v1/messagePush/device/message_list", true, c -> {
            String deviceId = c.need("deviceId");
            int size = c.num("pageSize", 20), skip = (c.num("pageNum", 1) - 1) * size, total = 0;
            List<Object> data = new ArrayList<>();
            for (Message m : st.messages) {
                if (!m.userId.equals(c.user.id) || !deviceId.equals(m.deviceId)) continue;
                if (total >= skip && data.size() < size) data.add(o("content", m.content, "time", CloudState.time(m.time)));
                total++;
            }
            return o("totalRecords", String.valueOf(total), "pageSize", String.valueOf(size), "data", data);
        });
    }

    private static void editHouse(House h, Call c) {
        if (c.get("houseName") != null) h.name = c.get("houseName");
        if (c.get("country") != null) h.country = c.get("country");
        if (c.get("province") != null) h.province = c.get("province");
        if (c.get("city") != null) h.city = c.get("city");
        if (c.get("areaId") != null) h.areaId = c.get("areaId");
        if (c.get("address") != null) h.address = c.get("address");
    }

    private static Room room(CloudState st, Call c, String roomId) {
        Room r = st.rooms.get(roomId);
        if (r == null) throw new Fail(ROOM_NOT_FOUND, "room not found");
        st.house(c, r.houseId);
        return r;
    }

    /** The account a member call names: by a known key, else the first value that is a registered account. */
    private static User target(CloudState st, Call c) {
        String account = c.any("mobile", "account", "username", "userName", "email", "targetUser");
        if (account == null) {
            for (String v : c.p.values()) {
                if (st.account(v) != null) account = v;
            }
        }
        User u = account == null ? null : st.account(account);
        if (u == null) throw new Fail(NO_REGISTER, "no such account");
        return u;
    }

    private static Invite invite(CloudState st, String houseId, String userId, String messageId) {
        for (Invite i : st.invites) {
            if ("pending".equals(i.status) && i.userId.equals(userId) && (houseId == null || i.houseId.equals(houseId))
                    && (messageId == null || messageId.equals(i.messageId))) return i;
        }
        return null;
    }
}
