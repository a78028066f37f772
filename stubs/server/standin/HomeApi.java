// Stand-in server: home and apps tab menus, user details, badges, notice and media lists (see StandInServer).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

import static standin.StandInServer.envelope;
import static standin.StandInServer.ok;

class HomeApi {
    static void register(StandInServer s) {
        s.route("POST", ".*/cop/api/newMcop/homeuserdetails", r -> signedIn(s, r, u -> {
            JsonObject b = new JsonObject();
            b.add("avatar", u.get("avatar"));
            b.add("luckyWords", s.data.get("luckyWords"));
            return b;
        }));
        // the home menu: the user's own apps (editable), the notice center and the two-level services
        s.route("POST", ".*/cop/api/newMcop/homeMenuList2", r -> signedIn(s, r, u -> {
            JsonObject custom = new JsonObject();
            custom.addProperty("id", 1);
            custom.addProperty("name", "Common apps");
            custom.addProperty("customize", true);
            custom.addProperty("resourceType", "MENU");
            JsonObject mine = s.data.getAsJsonObject("customApps");
            custom.add("appList", apps(s, mine.has(u.get("id").getAsString()) ? mine.getAsJsonArray(u.get("id").getAsString()) : new JsonArray()));
            JsonObject applied = s.data.getAsJsonObject("appliedSection").deepCopy();
            for (JsonElement g : applied.getAsJsonArray("appList")) g.getAsJsonObject().add("appList", apps(s, g.getAsJsonObject().getAsJsonArray("appList")));
            JsonArray list = new JsonArray();
            list.add(custom);
            list.add(s.data.get("noticeSection"));
            list.add(applied);
            return menu(s, list);
        }));
        s.route("POST", ".*/cop/api/newMcop/appMenuList", r -> signedIn(s, r, u -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("appMenuSections")) {
                JsonObject sec = e.getAsJsonObject().deepCopy();
                sec.add("appList", apps(s, sec.getAsJsonArray("appList")));
                list.add(sec);
            }
            list.add(s.data.get("noticeSection"));
            return menu(s, list);
        }));
        // badge of one app: its open todo count (-1 = something new, shown as a dot)
        s.route("POST", ".*/cop/api/todo/num", r -> signedIn(s, r, u -> {
            JsonObject b = new JsonObject();
            b.addProperty("id", r.param("id"));
            JsonObject todos = s.data.getAsJsonObject("todos");
            b.addProperty("num", todos.has(r.param("id")) ? todos.get(r.param("id")).getAsInt() : 0);
            return b;
        }));
        // the page of an app whose address the server hands out per request
        s.route("POST", ".*/cop/api/newMcop/appUrl", r -> signedIn(s, r, u -> absolute(s, s.data.getAsJsonObject("webUrls").get(r.param("id")))));
        s.route("POST", ".*/cop/api/notice/list", r -> signedIn(s, r, u -> {
            String title = URLDecoder.decode(r.param("title") == null ? "" : r.param("title"), StandardCharsets.UTF_8);
            String from = r.param("releaseTimeStart"), to = r.param("releaseTimeEnd");
            JsonObject b = new JsonObject();
            b.add("noticeList", page(s, r, "notices", n -> n.get("title").getAsString().contains(title)
                    && (from == null || from.isEmpty() || day(n).compareTo(from) >= 0)
                    && (to == null || to.isEmpty() || day(n).compareTo(to) <= 0)));
            return b;
        }));
        s.route("POST", ".*/cop/api/media/list", r -> signedIn(s, r, u -> {
            JsonObject b = new JsonObject();
            b.add("newsList", page(s, r, "news", n -> true));
            return b;
        }));
    }

    interface Body { Object make(JsonObject user) throws Exception; }

    /** The answer for a signed-in user; an unknown token gets "0002" (token invalid). */
    private static JsonObject signedIn(StandInServer s, StandInServer.Req r, Body body) throws Exception {
        JsonObject u = s.user(r);
        return u == null ? envelope("0002", "Your session has expired, please log in again", new JsonObject()) : ok(body.make(u));
    }

    private static JsonObject menu(StandInServer s, JsonArray sections) {
        JsonObject b = new JsonObject();
        b.add("resourcesList", absolute(s, sections));
        return b;
    }

    /** The catalogue entries of the given app ids; their extra parameters go enciphered as the app expects. */
    private static JsonArray apps(StandInServer s, JsonArray ids) throws Exception {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject app = s.find("apps", "id", id.getAsString()).deepCopy();
            if (app.has("extraParams")) app.addProperty("extraParams", encrypt(app.get("extraParams").toString()));
            out.add(app);
        }
        return out;
    }

    /** AES (ECB, PKCS5 padding) under the key shared with the app (EncryptUtils), then Base64. */
    static String encrypt(String plain) throws Exception {
        javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec("telmero-mcop-key".getBytes(StandardCharsets.UTF_8), "AES"));
        return java.util.Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /** One page (page from 1, size) of the list entries of the request's category that pass [keep]. */
    private static JsonArray page(StandInServer s, StandInServer.Req r, String list, Predicate<JsonObject> keep) {
        JsonArray hits = new JsonArray(), out = new JsonArray();
        for (JsonElement e : s.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("category").getAsString().equals(r.param("category")) && keep.test(o)) hits.add(o);
        }
        int size = Integer.parseInt(r.param("size")), from = (Integer.parseInt(r.param("page")) - 1) * size;
        for (int i = from; i < Math.min(hits.size(), from + size); i++) out.add(hits.get(i));
        return absolute(s, out).getAsJsonArray();
    }

    private static String day(JsonObject notice) { return notice.get("releasetime").getAsString().substring(0, 10); }

    /** A copy in which every address given from the server's root ("/...") points at this server. */
    private static JsonElement absolute(StandInServer s, JsonElement e) {
        if (e == null || e.isJsonNull()) return e;
        JsonElement c = e.deepCopy();
        fix(s, c);
        return c;
    }

    private static void fix(StandInServer s, JsonElement e) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) fix(s, x);
        if (!e.isJsonObject()) return;
        for (var f : e.getAsJsonObject().entrySet()) {
            JsonElement v = f.getValue();
            if (v.isJsonPrimitive() && f.getKey().matches("redirectUrl|todoUrl|url|image") && v.getAsString().startsWith("/")) {
                f.setValue(new com.google.gson.JsonPrimitive(s.url() + v.getAsString()));
            } else fix(s, v);
        }
    }
}
