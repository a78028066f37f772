// Stand-in server: the main screen's calls (navigation, white list, login log, version, notice, lottery,
// icon and captcha packs) and the QR logins of the scan results (see StandInServer).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static standin.StandInServer.ok;

class MainApi {
    static void register(StandInServer s) {
        s.route("POST", ".*/api/mcop/getNavigationList", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : s.list("navigation")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("redirectUrl", absolute(s, item.get("redirectUrl").getAsString()));
                items.add(item);
            }
            JsonObject body = new JsonObject();
            body.add("navigationList", items);
            return ok(body);
        });
        s.route("POST", ".*/api/mcop/getWhiteList", r -> {
            JsonObject body = new JsonObject();
            body.add("data", s.list("scanWhiteList"));
            return ok(body);
        });
        s.route("POST", ".*/api/mcop/updateLoginLog", r -> {
            s.list("loginLogs").add(r.params());
            return ok(new JsonObject());
        });
        s.route("POST", ".*/api/mcop/appVersion", r -> ok(s.data.get("appVersion")));
        // The download is only the text "APK " followed by the version from the appVersion data,
        // not an installable package file.
        s.route("GET", ".*/api/mcop/downApk", r -> ("APK " + obj(s, "appVersion").get("version").getAsString()).getBytes(StandardCharsets.UTF_8));
        s.route("POST", ".*/api/newMcop/homeNotice", r -> {
            JsonObject body = obj(s, "homeNotice").deepCopy();
            body.addProperty("url", absolute(s, body.get("url").getAsString()));
            return ok(body);
        });
        // the lottery answers in {status, msg, data}; a location inside a park's radius wins a draw there
        s.route("POST", ".*/api/mcop/checkLotteryGps", r -> lottery(s, null));
        s.route("POST", ".*/api/mcop/checkLotteryShow", r -> {
            double lng = Double.parseDouble(r.param("lng")), lat = Double.parseDouble(r.param("lat"));
            for (JsonElement e : obj(s, "lottery").getAsJsonArray("parks")) {
                JsonObject p = e.getAsJsonObject();
                if (Math.hypot(lng - p.get("lng").getAsDouble(), lat - p.get("lat").getAsDouble()) <= p.get("radius").getAsDouble()) return lottery(s, p);
            }
            return lottery(s, null);
        });
        // icon and captcha packs: the app says which version it has, the server says whether it changed
        s.route("POST", ".*/api/mcop/getAppIcon", r -> {
            JsonObject pack = obj(s, "iconPack"), body = new JsonObject();
            body.add("iconZipId", pack.get("iconZipId"));
            body.addProperty("isUpdate", !pack.get("iconZipId").getAsString().equals(r.query.get("fileId")));
            return ok(body);
        });
        s.route("GET", ".*/api/mcop/downIconZip", r -> zip(obj(s, "iconPack")));
        s.route("POST", ".*/api/mcop/verifyImg/getVerifyVersion", r -> {
            JsonObject pack = obj(s, "verifyPack"), body = new JsonObject();
            body.add("version", pack.get("version"));
            body.addProperty("isUpdate", !pack.get("version").getAsString().equals(r.param("version")));
            body.addProperty("downloadUrl", s.url() + "/cop/api/mcop/verifyImg/downVerifyZip");
            return ok(body);
        });
        s.route("GET", ".*/api/mcop/verifyImg/downVerifyZip", r -> zip(obj(s, "verifyPack")));
        // PC logins by QR code: the IM one is verified, then confirmed; the portal one (COP_LOGIN:<code>) at once
        s.route("POST", ".*/api/user/qrcode/login/(verify|confirm)/(.+)", r -> {
            JsonObject q = s.find("qrLogins", "code", r.match.group(2)), answer = new JsonObject();
            boolean verify = r.match.group(1).equals("verify");
            boolean okay = q != null && q.get("state").getAsString().equals(verify ? "new" : "verified");
            if (okay) q.addProperty("state", verify ? "verified" : "confirmed");
            answer.addProperty("code", okay ? 10000 : 10123);
            return answer;
        });
        s.route("POST", ".*/cas/network/loginByQrcode", r -> {
            JsonObject q = s.find("qrLogins", "code", r.param("uuid").replaceFirst("^COP_LOGIN:", "")), body = new JsonObject();
            boolean okay = q != null && q.get("state").getAsString().equals("new");
            if (okay) {
                q.addProperty("state", "confirmed");
                q.addProperty("loginName", r.param("loginName"));
            }
            body.addProperty("result", okay ? "ok" : "expired");
            return ok(body);
        });
        // the network check: the caller's public address (only this machine can reach the server), and its log upload
        s.route("GET", "/ip", r -> java.net.URI.create(s.url()).getHost() + "\n");
        s.route("POST", ".*/api/appCommon/saveAndroidErrorFile", r -> {
            JsonObject upload = new JsonObject(), answer = new JsonObject();
            for (String part : r.body.split("--" + r.contentType.replaceFirst(".*boundary=", ""))) {
                Matcher m = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?[^\\n]*\r\n(?:[^\r\n]+\r\n)*\r\n(.*)\r\n$", Pattern.DOTALL).matcher(part);
                if (!m.find()) continue;
                upload.addProperty(m.group(1), m.group(3));
                if (m.group(2) != null) upload.addProperty("fileName", m.group(2));
            }
            s.list("errorFiles").add(upload);
            answer.addProperty("status", "200");
            answer.addProperty("msg", "success");
            answer.add("data", upload.get("fileName"));
            return answer;
        });
    }

    private static JsonObject obj(StandInServer s, String name) { return s.data.getAsJsonObject(name); }

    /** A path of this server as a full address; full addresses stay as they are. */
    private static String absolute(StandInServer s, String url) { return url.startsWith("/") ? s.url() + url : url; }

    private static JsonObject lottery(StandInServer s, JsonObject park) {
        JsonObject l = obj(s, "lottery"), data = new JsonObject(), answer = new JsonObject();
        for (String k : new String[]{"showLotteryIcon", "needLocate", "frontendButtonEnd"}) data.add(k, l.get(k));
        data.addProperty("lotteryUrl", absolute(s, l.get("lotteryUrl").getAsString()));
        data.addProperty("parkCode", park == null ? "" : park.get("parkCode").getAsString());
        data.addProperty("isLottery", park != null);
        answer.addProperty("status", 200);
        answer.addProperty("msg", "success");
        answer.add("data", data);
        return answer;
    }

    private static byte[] zip(JsonObject pack) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, JsonElement> f : pack.getAsJsonObject("files").entrySet()) {
                out.putNextEntry(new ZipEntry(f.getKey()));
                out.write(f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
            }
        }
        return bytes.toByteArray();
    }
}
