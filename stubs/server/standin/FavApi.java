// Stand-in server: the IM favourites the app lists, searches and deletes (ImApi keeps new ones).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.FriendApi.answer;
import static standin.ImApi.imUser;

public class FavApi {
    static void register(StandInServer s) {
        // the user's favourites, newest first, of the types asked for (all when none), one page
        s.route("POST", ".*/api/fav/all", r -> {
            JsonArray all = mine(s, r, r.json.has("type") ? r.json.getAsJsonArray("type").toString() : null, null);
            JsonObject result = new JsonObject();
            result.add("fav_contents", page(r, all));
            result.addProperty("version", all.size());
            return answer(10000, result);
        });
        // the user's favourites of the type asked for whose text holds the keyword, one page
        s.route("POST", ".*/api/fav/search", r -> answer(10000, page(r, mine(s, r, r.param("type"), r.param("keyword")))));
        s.route("DELETE", ".*/api/fav/([^/]+)", r -> {
            s.list("favourites").remove(s.find("favourites", "uid", r.match.group(1)));
            JsonObject result = new JsonObject();
            result.addProperty("version", mine(s, r, null, null).size());
            return answer(10000, result);
        });
    }

    /** The rows of [all] from the request's offset, at most its limit. */
    private static JsonArray page(StandInServer.Req r, JsonArray all) {
        JsonArray page = new JsonArray();
        int offset = r.json.get("offset").getAsInt(), limit = r.json.get("limit").getAsInt();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) page.add(all.get(i));
        return page;
    }

    /** The user's favourites whose type is in [types] and whose search text holds [keyword] (null: any). */
    private static JsonArray mine(StandInServer s, StandInServer.Req r, String types, String keyword) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("favourites")) {
            JsonObject f = e.getAsJsonObject();
            if (!f.get("user_id").getAsString().equals(imUser(r))) continue;
            if (types != null && !types.isEmpty() && !types.contains(f.get("type").getAsString())) continue;
            if (keyword != null && !f.get("search_content").getAsString().contains(keyword)) continue;
            out.add(f);
        }
        JsonArray sorted = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) sorted.add(out.get(i));
        return sorted;
    }
}
