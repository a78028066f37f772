// Stand-in server: sign-in, captcha counters, SMS codes and the guide pages (see StandInServer).
package standin;

import com.google.gson.JsonObject;

import java.util.Random;

import static standin.StandInServer.envelope;
import static standin.StandInServer.ok;

class LoginApi {
    static void register(StandInServer s) {
        // is the image captcha on for this login name: the body is the boolean the app looks for
        s.openRoute("POST", ".*/api/mcop/verifyImg/getVerifySwitch", r -> {
            JsonObject u = s.find("users", "loginName", r.param("loginName"));
            return ok(u != null && u.has("verifySwitch") && u.get("verifySwitch").getAsBoolean());
        });
        s.openRoute("POST", ".*/api/mcop/verifyImg/getFailCount", r -> ok(failCount(s, r.param("loginName"), 0)));
        // a wrong captcha counts one more failure, a right one clears them
        s.openRoute("POST", ".*/api/mcop/verifyImg/verifyResult", r -> {
            JsonObject u = s.find("users", "loginName", r.param("loginName"));
            if (u == null) return envelope("0001", "no such user", new JsonObject());
            int count = Boolean.parseBoolean(r.param("verifyResult")) ? 0 : u.has("failCount") ? u.get("failCount").getAsInt() + 1 : 1;
            u.addProperty("failCount", count);
            return ok(failCount(s, r.param("loginName"), count));
        });
        s.openRoute("POST", ".*/api/mcop/checkVerifyVisible", r -> {
            JsonObject body = new JsonObject();
            body.addProperty("isNeedVerifyCode", s.data.getAsJsonObject("settings").get("loginWay").getAsString());
            return ok(body);
        });
        // the SMS code is kept per phone number (a real server would text it)
        s.openRoute("POST", ".*/api/mcop/getVerifyCode", r -> {
            if (s.find("users", "mobilePhone", r.param("mobilePhone")) == null) return envelope("0001", "unknown phone number", new JsonObject());
            String code = String.format("%06d", new Random().nextInt(1_000_000));
            if (!s.data.has("smsCodes")) s.data.add("smsCodes", new JsonObject());
            s.data.getAsJsonObject("smsCodes").addProperty(r.param("mobilePhone"), code);
            return ok(new JsonObject());
        });
        // sign-in: a known login name (password login) or a phone number with its SMS code gets a token;
        // the password comes RSA-wrapped and is not checked
        s.openRoute("POST", ".*/api/newMcop/appLogin", r -> {
            JsonObject u;
            if ("psw".equals(r.param("type")) || r.param("type") == null) {
                u = s.find("users", "loginName", r.param("loginName"));
            } else {
                u = s.find("users", "mobilePhone", r.param("mobilePhone"));
                JsonObject codes = s.data.has("smsCodes") ? s.data.getAsJsonObject("smsCodes") : new JsonObject();
                if (u != null && !(codes.has(r.param("mobilePhone")) && codes.get(r.param("mobilePhone")).getAsString().equals(r.param("vfcode")))) {
                    return envelope("0001", "wrong SMS code", new JsonObject());
                }
            }
            if (u == null) return envelope("0001", "wrong login name or password", new JsonObject());
            JsonObject resp = u.deepCopy();
            resp.remove("verifySwitch");
            resp.remove("failCount");
            resp.addProperty("token", s.signIn(u));
            return ok(resp);
        });
        s.route("POST", ".*/api/mcop/appVersionImgLoad", r -> ok(s.data.get("guide")));
    }

    private static JsonObject failCount(StandInServer s, String loginName, int fallback) {
        JsonObject u = s.find("users", "loginName", loginName), body = new JsonObject();
        body.addProperty("failCount", u != null && u.has("failCount") ? u.get("failCount").getAsInt() : fallback);
        return body;
    }
}
