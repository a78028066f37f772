// Stand-in server: the IM group API of the chat settings screens (rename, quit).
package standin;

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
    }

    /** The group of the path, if the current IM user is one of its members. */
    private static JsonObject member(StandInServer s, StandInServer.Req r) {
        JsonObject g = s.find("groups", "id", r.match.group(1));
        return g != null && g.getAsJsonArray("member_ids").contains(new JsonPrimitive(String.valueOf(imUser(r)))) ? g : null;
    }
}
