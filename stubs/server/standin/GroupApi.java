// Stand-in server: the IM group API of the chat settings screens (rename, quit), of creating groups and adding or removing members, and of the notice, manage and QR screens.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static standin.ImApi.answer;
import static standin.ImApi.imUser;

public class GroupApi {
    static void register(StandInServer s) {
        // only the group's owner may rename it; 10655: not a member
        s.route("PUT", ".*/api/groups/([^/]+)/name", r -> {
            JsonObject g = member(s, r);
            if (g == null) return answer(10655, new JsonObject());
            if (!g.get("manager_id").getAsString().equals(imUser(r))) return answer(10403, new JsonObject());
            g.addProperty("name", r.param("name"));
            return answer(10000, new JsonObject());
        });
        s.route("POST", ".*/api/groups/([^/]+)/quit", r -> {
            JsonObject g = member(s, r);
            if (g == null) return answer(10655, new JsonObject());
            g.getAsJsonArray("member_ids").remove(new JsonPrimitive(imUser(r)));
            return answer(10000, new JsonObject());
        });
        // create a group (its creator manages it), invite members, remove members (only the manager: 10001)
        s.route("POST", ".*/api/groups/?", r -> {
            JsonObject g = new JsonObject();
            g.addProperty("id", "g" + (s.list("groups").size() + 1) * 100);
            g.addProperty("name", r.param("name"));
            g.addProperty("portrait_url", r.json.has("portrait_url") ? r.param("portrait_url") : "");
            g.addProperty("manager_id", imUser(r));
            g.addProperty("group_status", 1);
            // as the data's groups: all members may invite and post notices
            g.addProperty("invite_member", 7);
            g.addProperty("publish_group_notice", 7);
            JsonArray ids = new JsonArray();
            for (JsonElement id : r.json.getAsJsonArray("member_ids")) if (!ids.contains(id)) ids.add(id);
            g.add("member_ids", ids);
            s.list("groups").add(g);
            return answer(10000, g);
        });
        s.route("POST", ".*/api/groups/([^/]+)/(invite|remove)", r -> {
            JsonObject g = member(s, r);
            if (g == null) return answer(10655, new JsonObject());
            boolean invite = r.match.group(2).equals("invite");
            if (!invite && !owner(g, r)) return answer(10001, new JsonObject());
            for (JsonElement id : r.json.getAsJsonArray("ids")) {
                g.getAsJsonArray("member_ids").remove(id);
                if (invite) g.getAsJsonArray("member_ids").add(id);
            }
            return answer(10000, new JsonObject());
        });
        // group notice, permissions, owner transfer, dismissal, joining by QR (permission 7: all members, 1: the owner only)
        s.route("GET", ".*/api/groups/([^/]+)/notice", r -> {
            JsonObject g = member(s, r);
            if (g == null) return answer(10655, new JsonObject());
            return g.has("notice") ? answer(10000, g.get("notice")) : answer(10404, new JsonObject());
        });
        s.route("POST", ".*/api/groups/([^/]+)/notice/(publish|delete)", r -> {
            JsonObject g = member(s, r);
            if (g == null) return answer(10655, new JsonObject());
            if (!owner(g, r) && !open(g, "publish_group_notice")) return answer(10403, new JsonObject());
            JsonObject n = new JsonObject();
            n.addProperty("content", r.param("content"));
            n.addProperty("create_dt", System.currentTimeMillis());
            n.addProperty("creator_id", imUser(r));
            if (r.match.group(2).equals("publish")) g.add("notice", n); else g.remove("notice");
            return answer(10000, new JsonObject());
        });
        s.route("PUT", ".*/api/groups/([^/]+)/(permission|transfer_manager)", r -> {
            JsonObject g = member(s, r);
            if (g == null || !owner(g, r)) return answer(10403, new JsonObject());
            if (r.match.group(2).equals("permission")) {
                for (String k : new String[]{"publish_group_notice", "invite_member"}) g.addProperty(k, r.json.get(k).getAsInt());
            } else if (g.getAsJsonArray("member_ids").contains(r.json.get("id"))) g.add("manager_id", r.json.get("id"));
            else return answer(10655, new JsonObject());
            return answer(10000, new JsonObject());
        });
        s.route("DELETE", ".*/api/groups/([^/]+)", r -> {
            JsonObject g = member(s, r);
            if (g == null || !owner(g, r)) return answer(10403, new JsonObject());
            s.list("groups").remove(g);
            return answer(10000, new JsonObject());
        });
        s.route("POST", ".*/api/groups/([^/]+)/join", r -> {
            JsonObject g = s.find("groups", "id", r.match.group(1));
            if (g == null) return answer(10404, new JsonObject());
            if (member(s, r) != null) return answer(10606, new JsonObject());
            if (!open(g, "invite_member")) return answer(10403, new JsonObject());
            g.getAsJsonArray("member_ids").add(imUser(r));
            return answer(10000, new JsonObject());
        });
    }

    private static boolean owner(JsonObject g, StandInServer.Req r) {
        return g.get("manager_id").getAsString().equals(imUser(r));
    }

    private static boolean open(JsonObject g, String permission) {
        return g.has(permission) && g.get(permission).getAsInt() == 7;
    }

    /** The group of the path, if the current IM user is one of its members. */
    private static JsonObject member(StandInServer s, StandInServer.Req r) {
        JsonObject g = s.find("groups", "id", r.match.group(1));
        return g != null && g.getAsJsonArray("member_ids").contains(new JsonPrimitive(String.valueOf(imUser(r)))) ? g : null;
    }
}
