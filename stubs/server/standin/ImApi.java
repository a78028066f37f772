// Stand-in server: the IM account server (talk token, configuration, IM login, staff/group info,
// conversation settings, favourites) and the message relay the RongIMClient stand-in uses.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import javax.crypto.Cipher;

import static standin.StandInServer.envelope;
import static standin.StandInServer.ok;

public class ImApi {
    /** IM user id -> its one live token (a newer login replaces, and so kicks out, the older one). */
    static final Map<String, String> SESSIONS = new HashMap<>();
    /** Token -> the device it was signed in on. */
    private static final Map<String, String> DEVICES = new HashMap<>();
    private static final KeyPair keys = keyPair();

    static void register(StandInServer s) {
        // the IM login name and password of the signed-in app user; code 3: the user has no IM account
        s.route("POST", ".*/api/mcop/getTalkToken", r -> {
            JsonObject u = s.user(r), a = u == null ? null : s.find("imAccounts", "userId", u.get("id").getAsString());
            if (a == null) return envelope("3", "no IM account", new JsonObject());
            JsonObject body = new JsonObject();
            body.addProperty("loginName", a.get("loginName").getAsString());
            body.addProperty("password", a.get("password").getAsString());
            body.addProperty("mode", "password");
            return ok(body);
        });
        s.route("GET", ".*/api/configuration/all/?", r -> {
            JsonObject features = s.data.getAsJsonObject("imConfiguration").deepCopy(), security = new JsonObject();
            security.addProperty("password_public_key_rsa", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
            features.add("security", security);
            JsonObject result = new JsonObject();
            result.add("features", features);
            return answer(10000, result);
        });
        // IM login: the password comes RSA-encrypted; 5 wrong ones lock the account for imLockMs
        s.route("POST", ".*/api/user/security_login", r -> {
            JsonObject a = s.find("imAccounts", "loginName", r.param("username"));
            if (a == null) return answer(10101, new JsonObject());
            long now = System.currentTimeMillis(), until = a.has("lockedUntil") ? a.get("lockedUntil").getAsLong() : 0;
            JsonObject result = new JsonObject();
            if (until > now) {
                result.addProperty("unlock_expired_time", until - now);
                return answer(10128, result);
            }
            if (!a.get("password").getAsString().equals(decrypt(r.param("password")))) {
                int failures = (a.has("failures") ? a.get("failures").getAsInt() : 0) + 1;
                a.addProperty("failures", failures % 5);
                if (failures == 5) a.addProperty("lockedUntil", now + s.data.get("imLockMs").getAsLong());
                return answer(10102, result);
            }
            a.addProperty("failures", 0);
            String id = a.get("userId").getAsString(), token = id + "@" + UUID.randomUUID().toString().replace("-", "");
            SESSIONS.put(id, token);
            JsonObject agent = r.json.has("agent") ? r.json.getAsJsonObject("agent") : new JsonObject();
            DEVICES.put(token, String.valueOf(agent.get("device_id")));
            r.reply.put("Set-Cookie", "rce=" + token + "; Path=/");
            result.addProperty("token", token);
            result.add("staff", s.find("staffs", "id", id));
            return answer(10000, result);
        });
        s.route("GET", ".*/api/user/([^/]+)", r -> {
            JsonObject staff = s.find("staffs", "id", r.match.group(1));
            return staff == null ? answer(10404, new JsonObject()) : answer(10000, staff);
        });
        // members of a group the current user belongs to; 10655: not (or no longer) a member
        s.route("GET", ".*/api/groups/([^/]+)/members", r -> {
            JsonObject g = s.find("groups", "id", r.match.group(1));
            if (g == null) return answer(10404, new JsonObject());
            if (!g.getAsJsonArray("member_ids").toString().contains("\"" + imUser(r) + "\"")) return answer(10655, new JsonObject());
            JsonArray data = new JsonArray();
            for (JsonElement id : g.getAsJsonArray("member_ids")) {
                JsonObject m = s.find("staffs", "id", id.getAsString()).deepCopy();
                m.addProperty("role", id.getAsString().equals(g.get("manager_id").getAsString()) ? 1 : 0);
                data.add(m);
            }
            JsonObject result = new JsonObject();
            result.addProperty("count", data.size());
            result.addProperty("total_count", data.size());
            result.add("data", data);
            return answer(10000, result);
        });
        s.route("GET", ".*/api/groups/([^/]+)", r -> {
            JsonObject g = s.find("groups", "id", r.match.group(1));
            return g == null ? answer(10404, new JsonObject()) : answer(10000, g);
        });
        // the current user's pinned and muted conversations
        s.route("GET", ".*/api/conversation", r -> {
            JsonArray settings = new JsonArray();
            for (JsonElement e : s.list("conversationSettings")) {
                if (e.getAsJsonObject().get("user_id").getAsString().equals(imUser(r))) settings.add(e);
            }
            JsonObject result = new JsonObject();
            result.add("settings", settings);
            result.addProperty("version", settings.size());
            return answer(10000, result);
        });
        s.route("PUT", ".*/api/conversation/(top|notdisturb)", r -> {
            JsonObject setting = null;
            for (JsonElement e : s.list("conversationSettings")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("user_id").getAsString().equals(imUser(r)) && o.get("target_id").getAsString().equals(r.param("target_id"))) setting = o;
            }
            if (setting == null) {
                setting = new JsonObject();
                setting.addProperty("user_id", imUser(r));
                setting.addProperty("target_id", r.param("target_id"));
                setting.addProperty("conversation_type", r.json.get("conversation_type").getAsInt());
                setting.addProperty("top", false);
                setting.addProperty("not_disturb", false);
                s.list("conversationSettings").add(setting);
            }
            String key = r.match.group(1).equals("top") ? "top" : "not_disturb";
            setting.addProperty(key, r.json.get(key).getAsBoolean());
            return answer(10000, new JsonObject());
        });
        // favourites: one message, or a batch
        s.route("POST", ".*/api/fav(/batch)?", r -> {
            JsonArray items = r.json.has("fav_contents") ? r.json.getAsJsonArray("fav_contents") : new JsonArray();
            if (!r.json.has("fav_contents")) items.add(r.json);
            for (JsonElement e : items) {
                e.getAsJsonObject().addProperty("user_id", imUser(r));
                if (!e.getAsJsonObject().has("uid")) e.getAsJsonObject().add("uid", e.getAsJsonObject().get("content_id"));
                s.list("favourites").add(e);
            }
            return answer(10000, new JsonObject());
        });
        // the IM file server: a signed-in IM user's upload (the body) is kept under /media/<id>-<name>
        s.route("POST", ".*/im/file", r -> {
            if (imUser(r) == null) return answer(10401, new JsonObject());
            String name = UUID.randomUUID() + "-" + r.param("name");
            s.data.getAsJsonObject("mediaFiles").addProperty(name, Base64.getEncoder().encodeToString(r.raw));
            JsonObject result = new JsonObject();
            result.addProperty("url", "/media/" + name);
            return answer(10000, result);
        });
        // relay: a message posted by a signed-in IM user goes to the inbox of each recipient
        s.route("POST", ".*/im/send", r -> {
            String from = imUser(r), type = r.json.get("conversationType").getAsString(), target = r.json.get("targetId").getAsString();
            if (from == null) return answer(10401, new JsonObject());
            JsonObject g = "3".equals(type) ? s.find("groups", "id", target) : null;
            JsonArray to = g != null ? g.getAsJsonArray("member_ids") : new JsonArray();
            if (g == null) to.add(target);
            JsonObject m = r.json.deepCopy();
            m.addProperty("senderUserId", from);
            m.addProperty("sentTime", System.currentTimeMillis());
            for (JsonElement id : to) {
                if (id.getAsString().equals(from)) continue;
                JsonObject copy = m.deepCopy();
                if (g == null) copy.addProperty("targetId", from);
                inbox(s, id.getAsString()).add(copy);
            }
            return answer(10000, m);
        });
        // the messages waiting for the user, handed over once; a token replaced by a login on
        // another device is kicked out (one replaced on the same device just gets nothing)
        s.route("GET", ".*/im/receive", r -> {
            String token = r.param("token"), id = token == null ? null : token.split("@")[0], live = SESSIONS.get(id);
            JsonObject result = new JsonObject();
            if (live != null && !live.equals(token) && DEVICES.get(live).equals(DEVICES.get(token))) {
                result.add("messages", new JsonArray());
                return answer(10000, result);
            }
            if (live == null || !live.equals(token)) return answer(10401, result);
            result.add("messages", inbox(s, id).deepCopy());
            s.data.getAsJsonObject("inboxes").add(id, new JsonArray());
            return answer(10000, result);
        });
    }

    /** The IM user of the request: its token (cookie "rce" or query/body "token") must be the live one. */
    static String imUser(StandInServer.Req r) {
        String token = r.param("token");
        for (String c : r.cookie.split(";\\s*")) if (c.startsWith("rce=")) token = c.substring(4);
        String id = token == null ? null : token.split("@")[0];
        return id != null && token.equals(SESSIONS.get(id)) ? id : null;
    }

    private static JsonArray inbox(StandInServer s, String userId) {
        if (!s.data.has("inboxes")) s.data.add("inboxes", new JsonObject());
        JsonObject all = s.data.getAsJsonObject("inboxes");
        if (!all.has(userId)) all.add(userId, new JsonArray());
        return all.getAsJsonArray(userId);
    }

    static JsonObject answer(int code, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.add("result", result);
        return o;
    }

    private static KeyPair keyPair() {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(1024);
            return gen.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decrypt(String base64) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** A password encrypted as the app does it, for another client of the IM login (e.g. a second device). */
    public static String encrypt(String text) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, keys.getPublic());
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
