// Stand-in server: the IM server's organisation diffs (relationships, companies, departments, staff)
// that the address book syncs into its local database.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class OrgApi {
    static void register(StandInServer s) {
        // GET /api/{organization,companies,departments,staffs}/diff/{time}: the rows changed after
        // time (update_dt in ms); -1 asks for all
        s.route("GET", ".*/api/(organization|companies|departments|staffs)/diff/(-?\\d+)", r -> {
            String list = r.match.group(1).equals("organization") ? "orgRelationships" : r.match.group(1);
            long since = Long.parseLong(r.match.group(2));
            JsonArray data = new JsonArray();
            for (JsonElement e : s.list(list)) {
                JsonObject o = e.getAsJsonObject();
                if (!o.has("update_dt") || o.get("update_dt").getAsLong() > since) data.add(o);
            }
            JsonObject result = new JsonObject(), answer = new JsonObject();
            result.add("data", data);
            answer.addProperty("code", 10000);
            answer.add("result", result);
            return answer;
        });
    }
}
