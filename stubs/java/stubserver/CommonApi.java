// Part of the replacement backend (stand-in for the app's server, which cannot be had).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Endpoints that several areas share (branch shared): the customer service phone. Its seed data is
 * /seed/common.json ("servicePhones": [{exhibiId, phone}], "servicePhoneDefault").
 */
final class CommonApi implements Area {
    private Store store;

    @Override
    public void register(Router r, Store s) {
        store = s;
        s.loadSection("/seed/common.json");
        r.route("order/orderPhone/getPhone", this::servicePhone);   // GETPHONE
    }

    /** → phone: the service phone of the token user's city warehouse, else the default one. */
    private Object servicePhone(Request req) {
        String exhibiId = Json.str(req.user(), "exhibiId");
        String phone = null;
        for (JsonElement e : store.array("servicePhones")) {
            JsonObject p = e.getAsJsonObject();
            if (exhibiId != null && exhibiId.equals(Json.str(p, "exhibiId"))) phone = Json.str(p, "phone");
        }
        if (phone == null) phone = Json.str(store.data(), "servicePhoneDefault");
        return Json.put(Reply.ok(), "phone", phone == null ? "" : phone);
    }
}
