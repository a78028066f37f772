// Stand-in for the ML Kit billing service the face check reports its use to (a vendor's billing/licence
// service, not to be had): it refuses every app, answering that no quota is left for the bill factor.
package standin;

import com.google.gson.JsonObject;

class FaceApi {
    static void register(StandInServer s) {
        s.openRoute("POST", ".*/v1/mlkit/authorization/invokecount/report", r -> {
            JsonObject billing = s.data.getAsJsonObject("mlkitBilling");
            JsonObject resp = new JsonObject();
            resp.addProperty("retCode", billing.get("refusalCode").getAsString());
            resp.addProperty("retMsg", "no quota left for " + r.param("billFactor"));
            resp.add("data", billing.getAsJsonObject("thresholds"));
            return resp;
        });
    }
}
