// Stand-in server: the IM friend API (friend list, friend state, requests: invite, accept, delete, read).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static standin.ImApi.imUser;

public class FriendApi {
    static void register(StandInServer s) {
        // a colleague's card (contact detail), by user id or staff code
        s.route("POST", ".*/api/mcop/userdetail", r -> {
            JsonObject u = r.param("userId") != null ? s.find("users", "id", r.param("userId")) : s.find("users", "userCode", r.param("userCode"));
            return u == null ? StandInServer.envelope("1001", "no such user", new JsonObject()) : StandInServer.ok(u);
        });
        // requests sent to the current user, newest first
        s.route("GET", ".*/api/friends/request_list", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : s.list("friendRequests")) {
                JsonObject q = e.getAsJsonObject(), staff = s.find("staffs", "id", q.get("from").getAsString());
                if (!q.get("to").getAsString().equals(imUser(r))) continue;
                JsonObject d = q.deepCopy();
                d.addProperty("uid", q.get("from").getAsString());
                d.addProperty("name", staff.get("name").getAsString());
                d.addProperty("portrait_url", staff.get("portrait_url").getAsString());
                d.addProperty("user_type", 0);
                data.add(d);
            }
            return result(s, data);
        });
        s.route("DELETE", ".*/api/friends/request_list/([^/]+)", r -> {
            s.list("friendRequests").remove(s.find("friendRequests", "requestId", r.match.group(1)));
            return answer(10000, new JsonObject());
        });
        s.route("PUT", ".*/api/friends/clear_unread", r -> {
            for (JsonElement e : s.list("friendRequests")) {
                if (e.getAsJsonObject().get("to").getAsString().equals(imUser(r))) e.getAsJsonObject().addProperty("read_state", 1);
            }
            return answer(10000, new JsonObject());
        });
        // an invitation makes the inviter a one-way friend and leaves a request with the invitee
        s.route("POST", ".*/api/friends/invite", r -> {
            String me = imUser(r), to = r.param("id");
            link(s, me, to);
            JsonObject q = new JsonObject();
            q.addProperty("requestId", UUID.randomUUID().toString());
            q.addProperty("from", me);
            q.addProperty("to", to);
            q.addProperty("content", r.param("content"));
            q.addProperty("state", 0);
            q.addProperty("read_state", 0);
            q.addProperty("create_dt", System.currentTimeMillis());
            q.addProperty("update_dt", System.currentTimeMillis());
            s.list("friendRequests").add(q);
            return answer(10000, new JsonObject());
        });
        s.route("POST", ".*/api/friends/accept/([^/]+)", r -> {
            JsonObject q = s.find("friendRequests", "requestId", r.match.group(1));
            if (q == null || !q.get("to").getAsString().equals(imUser(r))) return answer(10404, new JsonObject());
            q.addProperty("state", 1);
            link(s, q.get("from").getAsString(), q.get("to").getAsString());
            link(s, q.get("to").getAsString(), q.get("from").getAsString());
            return answer(10000, new JsonObject());
        });
        s.route("GET", ".*/api/friends", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : s.list("friends")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("user_id").getAsString().equals(imUser(r))) data.add(friend(s, f));
            }
            return result(s, data);
        });
        s.route("GET", ".*/api/friends/([^/]+)", r -> {
            JsonObject f = entry(s, imUser(r), r.match.group(1));
            return f == null ? answer(10610, new JsonObject()) : answer(10000, friend(s, f));
        });
        // deleting ends the friendship on both sides
        s.route("DELETE", ".*/api/friends/([^/]+)", r -> {
            s.list("friends").remove(entry(s, imUser(r), r.match.group(1)));
            s.list("friends").remove(entry(s, r.match.group(1), imUser(r)));
            return answer(10000, new JsonObject());
        });
    }

    /** The IM REST reply: {code, result}; 10000 is success. */
    static JsonObject answer(int code, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.add("result", result);
        return o;
    }

    private static JsonObject result(StandInServer s, JsonArray data) {
        JsonObject result = new JsonObject();
        result.add("data", data);
        result.addProperty("version", data.size());
        return answer(10000, result);
    }

    private static JsonObject entry(StandInServer s, String user, String friend) {
        for (JsonElement e : s.list("friends")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("user_id").getAsString().equals(user) && f.get("friend_id").getAsString().equals(friend)) return f;
        }
        return null;
    }

    private static void link(StandInServer s, String user, String friend) {
        if (entry(s, user, friend) != null) return;
        JsonObject f = new JsonObject();
        f.addProperty("user_id", user);
        f.addProperty("friend_id", friend);
        f.addProperty("create_dt", System.currentTimeMillis());
        s.list("friends").add(f);
    }

    /** A friend row: the staff's card, and whether the friend has the user in turn. */
    private static JsonObject friend(StandInServer s, JsonObject f) {
        JsonObject staff = s.find("staffs", "id", f.get("friend_id").getAsString()), d = new JsonObject();
        d.addProperty("id", staff.get("id").getAsString());
        d.addProperty("name", staff.get("name").getAsString());
        d.addProperty("portrait_url", staff.get("portrait_url").getAsString());
        d.add("tel", staff.get("tel"));
        d.addProperty("is_both_friend", entry(s, f.get("friend_id").getAsString(), f.get("user_id").getAsString()) != null);
        d.addProperty("user_type", 0);
        d.add("create_dt", f.get("create_dt"));
        d.add("update_dt", f.get("create_dt"));
        return d;
    }
}
