// Stand-in server: the H5 pages the app's web screens open (/mh5/) and the calls of their JS bridge
// (attendance signature, CPCN fee orders, files to open or share).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import static standin.StandInServer.ok;

class WebApi {
    static void register(StandInServer s) {
        // one plain page; its script runs the bridge calls data/web.json lists for the route after '#'
        s.route("GET", "/mh5/?", r -> {
            StringBuilder js = new StringBuilder("var calls={");
            for (Map.Entry<String, JsonElement> e : s.data.getAsJsonObject("h5Pages").entrySet())
                js.append(StandInServer.GSON.toJson(e.getKey())).append(":function(){").append(e.getValue().getAsString()).append("},");
            return "<html><body><div id='route'></div><script>" + js + "};var route=location.hash.substring(1).split('?')[0];"
                    + "document.getElementById('route').textContent=route;if(calls[route])calls[route]();</script></body></html>";
        });
        // attendance signature (userType 0 personal, 1 department): a sheet to sign shows its PDF ("0"), a signed one
        // the confirmation page ("1"); with no sheet a department head sees the list ("2")
        s.route("POST", ".*/cop/api/mcopAttendanceData/isFinishSign", r -> {
            JsonObject sheet = sheetOf(s, r), body = new JsonObject();
            if (sheet == null) body.addProperty("code", "1".equals(r.param("userType")) ? "2" : "-1");
            else body.addProperty("code", sheet.get("signed").getAsBoolean() ? "1" : "0");
            body.addProperty("msg", "no attendance sheet to sign");
            if (sheet != null) body.add("pdfUrl", sheet.get("pdfUrl"));
            return ok(body);
        });
        s.route("POST", ".*/cop/api/mcopAttendanceData/clickSignature", r -> {
            JsonObject sheet = sheetOf(s, r), body = new JsonObject();
            if (sheet == null) return ok(body);
            body.addProperty("code", sheet.get("signed").getAsBoolean() ? 1 : 0);
            body.addProperty("signLoginFreeUrl", s.url() + "/mh5/#/checkConfirm/sign?userCode=" + r.param("userCode"));
            sheet.addProperty("signed", true);
            return ok(body);
        });
        // CPCN fee orders: an order per auth code, unpaid until the pay service says otherwise (it never does here)
        s.route("POST", ".*/spb/api/cpcnPay/createFeeOrder", r -> {
            JsonObject fee = s.find("fees", "partyFeeId", r.param("partyFeeId")), order = new JsonObject();
            if (fee == null) return baseJson(500, "no such fee", null);
            order.addProperty("outTradeNo", "T" + (s.list("feeOrders").size() + 1));
            order.addProperty("authCode", "0" + r.param("payChannel") + fee.get("partyFeeId").getAsString() + s.list("feeOrders").size());
            order.add("partyFeeId", fee.get("partyFeeId"));
            order.addProperty("payStatus", "0");
            s.list("feeOrders").add(order);
            return baseJson(200, "success", order);
        });
        s.route("POST", ".*/spb/api/cpcnPay/searchOrder", r -> {
            JsonObject order = s.find("feeOrders", "outTradeNo", r.param("outTradeNo"));
            return order == null ? baseJson(500, "no such order", null) : baseJson(200, "success", order);
        });
        s.route("GET", ".*/files/(.+)", r -> {
            JsonObject f = s.find("files", "name", r.match.group(1));
            return f == null ? null : f.get("content").getAsString().getBytes(StandardCharsets.UTF_8);
        });
    }

    private static JsonObject sheetOf(StandInServer s, StandInServer.Req r) {
        for (JsonElement e : s.list("attendanceSheets")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userCode").getAsString().equals(r.param("userCode")) && o.get("userType").getAsString().equals(r.param("userType"))) return o;
        }
        return null;
    }

    private static JsonObject baseJson(int status, String msg, JsonObject data) {
        JsonObject root = new JsonObject();
        root.addProperty("status", status);
        root.addProperty("msg", msg);
        root.add("data", data);
        return root;
    }
}
