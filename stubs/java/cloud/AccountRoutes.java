/*
 * Stand-in for the vendor cloud: its account, house, room, member/invitation and message endpoints (the paths the
 * SDK's CommonService calls), the agreement pages (/public/[en/] and the portal's /privacy/carrier/[en/]
 * service_agreement.html, law_policy.html), plus the
 * stand-in's own GET /standin/authcode?account=A.
 */
package cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cloud.CloudState.Device;
import cloud.CloudState.House;
import cloud.CloudState.Invite;
import cloud.CloudState.Message;
import cloud.CloudState.Room;
import cloud.CloudState.User;

import static cloud.CloudStandIn.*;
import static cloud.CloudState.jsonObject;

final class AccountRoutes {

    /** The public pages by file name, and their titles. */
    private static final Map<String, Object> PAGES = jsonObject("service_agreement.html", "Terms of Service",
            "law_policy.html", "Privacy Policy");

    private AccountRoutes() {
    }

    static void install(CloudStandIn s, CloudState st) {
        // ---- auth codes (kept, since they can't be sent), register, login, reset password ----
        s.on("/standin/authcode", false, c -> {
            // The account is lower-cased before the lookup, and the stored code is returned as the
            // response body, so a client can read a code that was never delivered.
            CloudState.Code code = st.codes.get(c.need("account").toLowerCase());
            if (code == null) throw new Fail(NO_API, "no code was sent to " + c.get("account"));
            return code.code;
        });
        // With type "1", an unknown account still gets a code but the call fails with NO_REGISTER,
        // while a known one just gets the code. With any other type, a registered account fails
        // with MOBILE_REGISTED before any code is issued, and an unknown one gets a code.
        s.on("/api/oem_app/user/get_auth_code", false, c -> {
            // type 1: a login code (an unknown account gets the code and NO_REGISTER, to register with it)
            String account = c.need("mobile");
            User u = st.account(account);
            if (!"1".equals(c.get("type")) && u != null) throw new Fail(MOBILE_REGISTED, "account already registered");
            st.issueCode(account);
            if (u == null && "1".equals(c.get("type"))) throw new Fail(NO_REGISTER, "account not registered, code sent");
            return true;
        });
        s.on("/api/v1/auth/user/get_registe_auth_code", false, c -> {
            st.issueCode(unregistered(st, c.need("mobile", "email", "account")));
            return true;
        });
        s.on("/api/oem_app/user/email/get_registe_auth_code", false, c -> {
            st.issueCode(c.need("email")); // the email register and reset-password code
            return true;
        });
        s.on("/api/v1/auth/user/get_modify_user_code", false, c -> {
            // The code is issued under the stored account rather than the spelling that was passed
            // in, and only for a registered account.
            st.issueCode(registered(st, c.need("mobile")).account);
            return true;
        });
        s.on("/api/oem_app/user/check_auth_code", false, c -> {
            // This passes false to checkCode, where register, login and reset pass true.
            st.checkCode(c.need("mobile"), c.need("authCode", "code"), false);
            return true;
        });
        // Shared by the phone and email register paths. The account is checked as unregistered and
        // the password as present before the code is checked. The default nickname is the part
        // before '@' for an email, else the last four characters: 13800001234 gives 1234. An
        // account shorter than four characters is used whole, because of Math.max.
        Route register = c -> {
            String account = unregistered(st, c.need("mobile", "email", "account"));
            String password = c.need("password", "newPassword");
            st.checkCode(account, c.need("authCode", "code", "verificationCode"), true);
            User u = new User();
            u.id = st.next();
            u.account = account;
            u.password = password;
            u.nickName = c.get("nickName") != null ? c.get("nickName") : account.contains("@")
                    ? account.substring(0, account.indexOf('@')) : account.substring(Math.max(0, account.length() - 4));
            st.users.put(u.id, u);
            return u.id;
        };
        s.on("/api/oem_app/user/register", false, register);
        s.on("/api/oem_app/user/register_email", false, register);
        // With authCode, the code is checked first and the password and lock checks are skipped.
        // Without it, five wrong passwords raise failedLogins to 5, so the sixth attempt fails
        // with USER_LOCK even if the password is right. Any successful login, including one by
        // code, sets the count back to 0.
        Route login = c -> {
            String account = c.need("mobile", "email");
            if (c.get("authCode") != null) st.checkCode(account, c.get("authCode"), true);
            User u = registered(st, account);
            if (c.get("authCode") == null) {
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
        // Shared by the phone and email paths. The code is checked against the stored account, and
        // clearing failedLogins also lifts a USER_LOCK.
        Route reset = c -> {
            User u = registered(st, c.need("mobile", "email"));
            String password = c.need("password", "newPassword");
            st.checkCode(u.account, c.need("authCode", "code"), true);
            u.password = password;
            u.failedLogins = 0;
            return "ok";
        };
        s.on("/api/v1/auth/user/modify_user_info", false, reset);
        s.on("/api/oem_app/user/email/change_password", false, reset);

        // ---- the agreement pages the login screen links to, and the portal's (registration, Settings): plain pages
        // holding their title ----
        Route pages = c -> {
            // Only the last path segment picks the page, so /public/en/law_policy.html gives
            // law_policy.html and the title Privacy Policy. Any name outside PAGES fails with
            // NO_API.
            Object title = PAGES.get(c.path.substring(c.path.lastIndexOf('/') + 1));
            if (title == null) throw new Fail(NO_API, "no such page: " + c.path);
            return new Raw("text/html; charset=utf-8", ("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1></body></html>\n").getBytes(StandardCharsets.UTF_8));
        };
        s.on("/public/", false, pages);
        s.on("/privacy/carrier/", false, pages);

        // ---- session and profile ----
        s.on("/api/v1/auth/token/refresh", false, c -> {
            // An expired token still refreshes; the old token stops working.
            CloudState.Session old = c.get("accessToken") == null ? null : st.sessions.get(c.get("accessToken"));
            // A session whose refresh token matches overrides the one found by accessToken. If
            // several match, the last one scanned wins.
            for (CloudState.Session x : st.sessions.values()) {
                if (x.refresh.equals(c.get("refreshToken"))) old = x;
            }
            // A session whose user was removed by cancel_account can no longer be refreshed.
            if (old == null || !st.users.containsKey(old.user.id)) throw new Fail(TOKEN_INVALID, "token invalid");
            // The old session is removed before st.login creates the new one.
            st.sessions.remove(old.token);
            return st.login(old.user);
        });
        s.on("/api/v1/auth/user/get_user_info", true, c -> st.userView(c.user));
        s.on("/api/v1/auth/user/modify_user", true, c -> {
            // This reads "nickname" in lower case, unlike register, which reads "nickName". Absent
            // fields stay unchanged.
            if (c.get("nickname") != null) c.user.nickName = c.get("nickname");
            if (c.get("icon") != null) c.user.icon = c.get("icon");
            return st.userView(c.user);
        });
        s.on("/api/v1/auth/user/icon_upload", true, c -> {
            // The stored bytes are whatever was uploaded under "file", and the avatar route serves
            // them as image/jpeg.
            c.user.avatar = c.files.get("file");
            if (c.user.avatar == null || c.user.avatar.length == 0) throw new Fail(DATA_ERROR, "file is missing");
            // The ?v= part takes a new st.next() value on each upload, so the icon URL changes
            // with every new image.
            c.user.icon = s.baseUrl() + "standin/avatar/" + c.user.id + "?v=" + st.next();
            return st.userView(c.user);
        });
        s.on("/standin/avatar/", false, c -> {
            // The user id is the rest of the path: /standin/avatar/42 looks up user 42.
            User u = st.users.get(c.path.substring("/standin/avatar/".length()));
            if (u == null || u.avatar == null) throw new Fail(NO_API, "no avatar");
            return new Raw("image/jpeg", u.avatar);
        });
        // The assignment's value, the new language, is the response.
        s.on("/api/oem_app/user/language/set", true, c -> c.user.language = c.need("language"));
        // Counts the user's own houses that have members besides the owner. One such house gives
        // HOUSE_EXIST_MEMBERS, two or more give MORE_HOUSE_EXIST_MEMBERS, and none gives true.
        Route cancelCheck = c -> {
            int shared = 0;
            for (House h : st.houses.values()) {
                if (h.owner.equals(c.user.id) && h.members.size() > 1) shared++;
            }
            if (shared > 0) throw new Fail(shared > 1 ? MORE_HOUSE_EXIST_MEMBERS : HOUSE_EXIST_MEMBERS, "houses have members");
            return true;
        };
        s.on("/api/oem_app/user/search_cancel_permission", true, cancelCheck);
        s.on("/api/oem_app/user/cancel_account", true, c -> {
            // The check runs first, so nothing is deleted when it fails.
            cancelCheck.run(c);
            // A copy is iterated so that deleteHouse can change st.houses without breaking the
            // loop. Owned houses are deleted, and in other houses the user is only dropped from
            // the members.
            for (House h : new ArrayList<>(st.houses.values())) {
                if (h.owner.equals(c.user.id)) st.deleteHouse(h);
                else h.members.remove(c.user.id);
            }
            st.invites.removeIf(i -> i.userId.equals(c.user.id));
            st.messages.removeIf(m -> m.userId.equals(c.user.id));
            st.users.remove(c.user.id);
            // The user's push channel is dropped only after all of the user's data is gone.
            s.dropPush(c.user.id);
            return true;
        });

        // ---- houses ----
        s.on("/api/oem_app/house/init", true, c -> {
            // Returns the first house found that has the user as a member. Only a user with none
            // gets a new house, named by the "mobile" parameter or "My Home".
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
            return jsonObject("houseList", list);
        });
        s.on("/api/oem_app/house/get_house_info", true, c -> {
            House h = st.house(c, c.need("houseId"));
            List<Object> members = new ArrayList<>();
            for (String id : h.members) {
                User u = st.users.get(id);
                // The account fills both username and mobile. type is 0 for the owner and 1 for
                // every other member.
                members.add(jsonObject("userId", u.id, "username", u.account, "mobile", u.account, "nickName", u.nickName,
                        "icon", u.icon, "type", h.owner.equals(u.id) ? 0 : 1));
            }
            return jsonObject("id", h.id, "name", h.name, "country", h.country, "province", h.province, "city", h.city,
                    "areaId", h.areaId, "address", h.address, "roomList", st.roomList(h), "userList", members);
        });
        s.on("/api/oem_app/house/create", true, c -> {
            // A missing houseName matches no existing name, so the check passes.
            for (House x : st.houses.values()) {
                if (x.members.contains(c.user.id) && x.name.equals(c.get("houseName"))) throw new Fail(HOUSE_NAME_EXISTS, "house name exists");
            }
            // The house starts as "My Home" and edit then applies any given houseName and address
            // fields. It also becomes the user's lastHouse.
            House h = st.newHouse(c.user, "My Home");
            c.user.lastHouse = h.id;
            return st.houseInfo(edit(h, c));
        });
        s.on("/api/oem_app/house/edit", true, c -> {
            // Only the owner may edit.
            House h = st.ownHouse(c, c.need("houseId"));
            for (House x : st.houses.values()) {
                // A rename to another of the user's homes' names: refused with the code the rename screen knows.
                if (x != h && x.members.contains(c.user.id) && x.name.equals(c.get("houseName"))) throw new Fail(ROOM_NAME_EXISTS, "house name exists");
            }
            // edit never returns null, so this is always true once the checks pass.
            return edit(h, c) != null;
        });
        s.on("/api/oem_app/house/delete", true, c -> {
            st.deleteHouse(st.ownHouse(c, c.need("houseId")));
            return true;
        });

        // ---- rooms ----
        s.on("/api/oem_app/room/list", true, c -> st.roomList(st.house(c, c.need("houseId"))));
        s.on("/api/oem_app/room/create", true, c -> {
            Room r = new Room();
            // st.house is called for its membership check, and only the id of the result is kept.
            r.houseId = st.house(c, c.need("houseId")).id;
            r.name = freeRoomName(st, r.houseId, null, c.need("roomName"));
            // The new room sorts one past the highest sort in its house: with existing sorts 0 and
            // 3 it gets 4.
            for (Room x : st.rooms.values()) {
                if (x.houseId.equals(r.houseId)) r.sort = Math.max(r.sort, x.sort + 1);
            }
            r.id = st.next();
            st.rooms.put(r.id, r);
            return jsonObject("roomId", r.id, "name", r.name, "sort", r.sort, "devices", new ArrayList<>());
        });
        s.on("/api/oem_app/room/delete", true, c -> {
            // room() also checks that the caller may see the room's house. A room still holding
            // any device cannot be deleted.
            Room r = room(st, c, c.need("roomId"));
            for (Device d : st.devices.values()) {
                if (r.id.equals(d.roomId)) throw new Fail(ROOM_EXIST_DEVICE, "the room still has devices");
            }
            return st.rooms.remove(r.id) != null;
        });
        s.on("/api/v1/house/room/modify", true, c -> {
            // No roomId (or "99"): the default room of the given or the current house.
            String id = c.get("roomId");
            // The default room has no Room entry, so its name is kept on the house. Without
            // houseId, the user's lastHouse is used.
            if (id == null || "99".equals(id)) {
                House h = st.house(c, c.get("houseId") != null ? c.get("houseId") : c.user.lastHouse);
                h.defaultRoomName = freeRoomName(st, h.id, null, c.need("roomName"));
            } else {
                Room r = room(st, c, id);
                // Passing r as self lets a room be renamed to its own name.
                r.name = freeRoomName(st, r.houseId, r, c.need("roomName"));
            }
            return true;
        });
        s.on("/api/app/custom/sort", true, c -> {
            House h = st.house(c, c.need("houseId"));
            for (JsonElement e : JsonParser.parseString(c.need("jsonSortArray")).getAsJsonArray()) {
                String id = e.getAsJsonObject().get("id").getAsString(), sort = e.getAsJsonObject().get("sort").getAsString();
                Room r = st.rooms.get(id);
                // Type "1" sorts devices, whose sort is stored as the given string. Otherwise each
                // id is taken as a room, its sort is parsed as an int, and rooms of other houses
                // or unknown ids are skipped.
                if ("1".equals(c.get("type"))) st.device(c, id).sort = sort;
                else if (r != null && r.houseId.equals(h.id)) r.sort = Integer.parseInt(sort);
            }
            return true;
        });

        // ---- members and invitations ----
        s.on("/api/oem_app/house/user/add", true, c -> {
            House h = st.ownHouse(c, c.need("houseId"));
            // The target must be a registered account that is not yet a member. Adding is
            // immediate and only sends the new member a message.
            User u = newMember(st, c, h);
            h.members.add(u.id);
            st.message(u.id, "0", "2", c.user.nickName + " added you to " + h.name, h);
            return true;
        });
        s.on("/api/oem_app/house/send_share_invite", true, c -> {
            House h = st.ownHouse(c, c.need("houseId"));
            User u = newMember(st, c, h);
            // Only a pending invitation to the same house counts as a repeat, so after a rejection
            // the user can be invited again.
            if (invite(st, h.id, u.id, null) != null) throw new Fail(INVITE_REPEAT, "already invited");
            Message m = st.message(u.id, "0", "1", c.user.nickName + " invites you to join " + h.name, h);
            m.invite = true;
            Invite i = new Invite();
            i.houseId = h.id;
            i.userId = u.id;
            i.fromUserId = c.user.id;
            // Linking the message id lets pushReject find the invitation from the message.
            i.messageId = m.id;
            st.invites.add(i);
            return true;
        });
        s.on("/api/oem_app/house/accept", true, c -> {
            House h = st.houses.get(c.need("houseId"));
            // Being a member already is checked before any invitation is looked up.
            if (h != null && h.members.contains(c.user.id)) throw new Fail(ALREADY_IN_THE_HOUSE, "already in the house");
            Invite i = invite(st, c.get("houseId"), c.user.id, null);
            if (i == null) throw new Fail(INVITE_NOT_FOUND, "no invitation to this house");
            i.status = "accepted";
            // The invitation is marked accepted, which stops it from matching the pending lookup
            // again.
            h.members.add(c.user.id);
            c.user.lastHouse = h.id;
            st.message(i.fromUserId, "0", "3", c.user.nickName + " joined " + h.name, h);
            return true;
        });
        s.on("/api/v1/messagePush/pushReject", true, c -> {
            // The id may be a message id or a house id. It is tried as a message id first, then as
            // a house id.
            String id = c.need("messageId", "msgId", "id", "houseId");
            Invite i = invite(st, null, c.user.id, id);
            if (i == null) i = invite(st, id, c.user.id, null);
            if (i == null) throw new Fail(INVITE_NOT_FOUND, "no invitation to reject");
            i.status = "rejected";
            House h = st.houses.get(i.houseId);
            st.message(i.fromUserId, "0", "4", c.user.nickName + " declined to join " + h.name, h);
            return true;
        });
        s.on("/api/oem_app/house/user/delete", true, c -> {
            // The owner removes a member, or a member leaves.
            House h = st.house(c, c.need("houseId"));
            // The member comes from userId, or else from the account parameters through target().
            User u = c.get("userId") != null ? st.users.get(c.get("userId")) : target(st, c);
            if (u == null || !h.members.contains(u.id)) throw new Fail(NO_REGISTER, "not a member");
            // The owner can never be removed. A non-owner may remove only themselves, and the
            // owner may remove any other member.
            if (u.id.equals(h.owner) || !c.user.id.equals(h.owner) && u != c.user) throw new Fail(NO_PERMISSION, "not allowed");
            h.members.remove(u.id);
            return true;
        });

        // ---- messages (newest first) ----
        s.on("/api/v1/messagePush/list", true, c -> {
            List<Object> data = new ArrayList<>();
            int total = 0;
            for (Message m : st.messages) {
                // total counts all of the user's messages, but only the first pageSize of them are
                // returned, and pageNum is not read. With 25 messages and the default size,
                // totalRecords is "25" and 20 items come back. Thanks to short-circuiting, total
                // grows only for the user's own messages.
                if (!m.userId.equals(c.user.id) || total++ >= c.num("pageSize", 20)) continue;
                data.add(jsonObject("msgId", m.id, "id", m.id, "type", m.type, "subType", m.subType, "title", m.title,
                        "content", m.content, "time", CloudState.time(m.time), "houseId", m.houseId, "houseName", m.houseName,
                        "deviceId", m.deviceId, "name", m.name, "image", m.image, "roomName", m.roomName,
                        "inviteAddHomeMessage", m.invite));
            }
            return jsonObject("totalRecords", String.valueOf(total), "data", data);
        });
        s.on("/api/v1/messagePush/device/message_list", true, c -> {
            String deviceId = c.need("deviceId");
            // Pages start at 1. With pageNum 2 and pageSize 20, skip is 20, so matches 21 to 40
            // are returned, while total counts every match for the device.
            int size = c.num("pageSize", 20), skip = (c.num("pageNum", 1) - 1) * size, total = 0;
            List<Object> data = new ArrayList<>();
            for (Message m : st.messages) {
                if (!m.userId.equals(c.user.id) || !deviceId.equals(m.deviceId)) continue;
                if (total++ >= skip && data.size() < size) data.add(jsonObject("content", m.content, "time", CloudState.time(m.time)));
            }
            return jsonObject("totalRecords", String.valueOf(total), "pageSize", String.valueOf(size), "data", data);
        });
    }

    private static User registered(CloudState st, String account) {
        User u = st.account(account);
        if (u == null) throw new Fail(NO_REGISTER, "account not registered");
        return u;
    }

    private static String unregistered(CloudState st, String account) {
        // An account containing '@' is treated as an email and fails with REGISTED, any other
        // account with MOBILE_REGISTED.
        if (st.account(account) != null) throw new Fail(account.contains("@") ? REGISTED : MOBILE_REGISTED, "account registered");
        return account;
    }

    private static House edit(House h, Call c) {
        // Only parameters that are present overwrite fields. The house is returned so callers can
        // pass it straight on.
        if (c.get("houseName") != null) h.name = c.get("houseName");
        if (c.get("country") != null) h.country = c.get("country");
        if (c.get("province") != null) h.province = c.get("province");
        if (c.get("city") != null) h.city = c.get("city");
        if (c.get("areaId") != null) h.areaId = c.get("areaId");
        if (c.get("address") != null) h.address = c.get("address");
        return h;
    }

    /** The name, unless another room of the house has it already. */
    private static String freeRoomName(CloudState st, String houseId, Room self, String name) {
        // self is null for a new room. Only rooms of the same house are compared.
        for (Room x : st.rooms.values()) {
            if (x != self && x.houseId.equals(houseId) && x.name.equals(name)) throw new Fail(ROOM_NAME_EXISTS, "room name exists");
        }
        return name;
    }

    private static Room room(CloudState st, Call c, String roomId) {
        Room r = st.rooms.get(roomId);
        if (r == null) throw new Fail(ROOM_NOT_FOUND, "room not found");
        // Called only for its access check on the room's house, which throws if it fails.
        st.house(c, r.houseId);
        return r;
    }

    /** The account a member call names: under a known key, else the first value that is a registered account. */
    private static User target(CloudState st, Call c) {
        // The first key that is present decides: if it names no registered account, the call fails
        // without trying the other keys.
        for (String k : new String[]{"mobile", "account", "username", "userName", "email", "targetUser"}) {
            if (c.get(k) != null) return registered(st, c.get(k));
        }
        // The fallback scans every parameter value, in the map's order, for a registered account.
        for (String v : c.p.values()) {
            if (st.account(v) != null) return st.account(v);
        }
        throw new Fail(NO_REGISTER, "no such account");
    }

    private static User newMember(CloudState st, Call c, House h) {
        User u = target(st, c);
        if (h.members.contains(u.id)) throw new Fail(ALREADY_IN_THE_HOUSE, "already in the house");
        return u;
    }

    private static Invite invite(CloudState st, String houseId, String userId, String messageId) {
        for (Invite i : st.invites) {
            // Only pending invitations match, and a null houseId or messageId matches any value.
            // The first match in list order wins.
            if ("pending".equals(i.status) && i.userId.equals(userId) && (houseId == null || i.houseId.equals(houseId))
                    && (messageId == null || messageId.equals(i.messageId))) return i;
        }
        return null;
    }
}
