package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Declare orders made for one test in the backend's data (the store's "declareOrders"). */
public final class DeclareOrders {
    private DeclareOrders() {
    }

    /**
     * A new order of the seed user with that phone, stored with the given status. Its two goods
     * lines are named after tag: "<tag>苹果" 58.00 × 10 (箱) and "<tag>五花肉" 32.80 × 2.5 (千克,
     * decimals allowed); a shipped order (2, 3, 6) has them delivered in full, with a driver and
     * a track of three points.
     */
    public static JsonObject add(String phone, String status, String tag) {
        Store s = TestBackend.server().store();
        synchronized (s) {
            JsonObject user = null;
            for (JsonElement e : s.users()) {
                if (phone.equals(Json.str(e.getAsJsonObject(), "phone"))) user = e.getAsJsonObject();
            }
            JsonArray goods = new JsonArray();
            goods.add(Json.obj("goodsSn", "G" + tag + "1", "goodsId", "1", "sku", "SKU-" + tag + "-1",
                    "goodsName", tag + "苹果", "specKeyName", "5kg/箱", "goodsPrice", "58.00", "sellingUnitName", "箱",
                    "goodsNum", "10", "stockType", "0", "isCopyCode", "0", "thumbnailImageUrl", ""));
            goods.add(Json.obj("goodsSn", "G" + tag + "2", "goodsId", "2", "sku", "SKU-" + tag + "-2",
                    "goodsName", tag + "五花肉", "specKeyName", "散装", "goodsPrice", "32.80", "sellingUnitName", "千克",
                    "goodsNum", "2.5", "stockType", "1", "isCopyCode", "1", "thumbnailImageUrl", ""));
            JsonObject address = Json.obj("consignee", "测试收货人", "mobile", "13811112222",
                    "fullAddress", "四川省成都市青羊区测试路1号");
            JsonObject o = DeclareOrderApi.newOrder(user, address, goods, "10.00", false);
            o.addProperty("orderStatus", status);
            if ("2".equals(status) || "3".equals(status) || "6".equals(status)) {
                o.addProperty("payTime", DeclareOrderApi.now());
                o.addProperty("shippingTime", DeclareOrderApi.now());
                for (JsonElement e : o.getAsJsonArray("orderGoodsList")) {
                    JsonObject g = e.getAsJsonObject();
                    g.addProperty("deliveryNum", Json.str(g, "goodsNum"));
                }
                JsonObject tms = o.getAsJsonObject("tms");
                tms.add("order", Json.obj("assignDriver", "赵师傅", "assignDriverPhone", "13700002222",
                        "assignCarNumber", "川A·T0001"));
                JsonArray rows = new JsonArray();
                rows.add(Json.obj("orderRemark", "车辆已到达青羊区", "createTime", "2024-03-05 16:00:00"));
                rows.add(Json.obj("orderRemark", "仓库已出库", "createTime", "2024-03-05 14:00:00"));
                tms.add("list", rows);
                JsonArray track = new JsonArray();
                track.add(Json.obj("lat", "30.57", "lon", "104.06"));
                track.add(Json.obj("lat", "30.60", "lon", "104.03"));
                track.add(Json.obj("lat", "30.66", "lon", "103.98"));
                tms.add("tmsCarTrackList", track);
            }
            s.array(DeclareOrderApi.KEY).add(o);
            return o;
        }
    }

    /** The stored order with that orderSn, or null when it is gone. */
    public static JsonObject find(String orderSn) {
        Store s = TestBackend.server().store();
        synchronized (s) {
            for (JsonElement e : s.array(DeclareOrderApi.KEY)) {
                if (orderSn.equals(Json.str(e.getAsJsonObject(), "orderSn"))) return e.getAsJsonObject();
            }
            return null;
        }
    }

    /** The stored difference order made from that declare order, or null. */
    public static JsonObject diffOrderOf(String orderSn) {
        Store s = TestBackend.server().store();
        synchronized (s) {
            for (JsonElement e : s.array(DeclareOrderApi.DIFF_KEY)) {
                if (orderSn.equals(Json.str(e.getAsJsonObject(), "orderSn"))) return e.getAsJsonObject();
            }
            return null;
        }
    }

    public static String str(JsonObject o, String key) {
        return Json.str(o, key);
    }
}
