// Stand-in server: the media files that chat messages link to (the IM file server's downloads),
// and the image server that group portraits are uploaded to.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.ImApi.answer;

public class MediaApi {
    static void register(StandInServer s) {
        // a stored file's bytes (kept base64 in data "mediaFiles" by name)
        s.route("GET", ".*/media/([^/]+)", r -> s.data.getAsJsonObject("mediaFiles").has(r.match.group(1))
                ? Base64.getDecoder().decode(s.data.getAsJsonObject("mediaFiles").get(r.match.group(1)).getAsString()) : null);
        // a token for one upload to the image server
        s.route("GET", ".*/api/user/get_image_token/?", r -> {
            JsonObject result = new JsonObject();
            result.addProperty("token", UUID.randomUUID().toString());
            s.list("imageTokens").add(result.get("token"));
            return answer(10000, result);
        });
        // the image server: the multipart part "file", with a token from above, is kept under /media/<name>
        s.route("POST", ".*/upload", r -> {
            String body = new String(r.raw, StandardCharsets.ISO_8859_1), boundary = "--" + r.contentType.split("boundary=")[1];
            String token = null, name = null, bytes = null;
            for (String part : body.split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher m = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(head < 0 ? "" : part.substring(0, head));
                if (!m.find()) continue;
                String value = part.substring(head + 4, part.length() - 2);
                if (m.group(1).equals("token")) token = value;
                if (m.group(1).equals("file")) { name = UUID.randomUUID() + "-" + m.group(3); bytes = value; }
            }
            if (!s.list("imageTokens").remove(new JsonPrimitive(String.valueOf(token))) || bytes == null) return answer(10403, new JsonObject());
            s.data.getAsJsonObject("mediaFiles").addProperty(name, Base64.getEncoder().encodeToString(bytes.getBytes(StandardCharsets.ISO_8859_1)));
            JsonObject path = new JsonObject(), reply = new JsonObject();
            path.addProperty("path", "/media/" + name);
            reply.addProperty("rc_url", path.toString());
            return reply;
        });
    }
}
