// Stand-in server: the media files that chat messages link to (the IM file server's downloads).
package standin;

import java.util.Base64;

public class MediaApi {
    static void register(StandInServer s) {
        // a stored file's bytes (kept base64 in data "mediaFiles" by name)
        s.route("GET", ".*/media/([^/]+)", r -> s.data.getAsJsonObject("mediaFiles").has(r.match.group(1))
                ? Base64.getDecoder().decode(s.data.getAsJsonObject("mediaFiles").get(r.match.group(1)).getAsString()) : null);
    }
}
