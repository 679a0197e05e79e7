package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Difference-order and return-goods records made for one test, in the shared backend's store. */
public final class DiffReturnFixtures {
    private DiffReturnFixtures() {
    }

    private static Store store() {
        return TestBackend.server().store();
    }

    /** A new difference order of the seed users' store (one goods line), then set to that state. */
    public static JsonObject diffOrder(String examineState) {
        Store store = store();
        synchronized (store) {
            JsonArray goods = new JsonArray();
            goods.add(Json.obj("goodsSn", "GSKU1002", "sku", "SKU1002", "goodsName", "土鸡蛋", "thumbnailImageUrl", "",
                    "goodsPrice", "12.80", "specKeyName", "散装", "sellingUnitName", "kg", "goodsReceivableNum", "10", "dgoodsNum", "2"));
            JsonObject order = DiffReturnApi.newDiffOrder(store, store.user("16"), Json.obj("orderSn", "S-TEST",
                    "isCloudOrder", "0", "refund", "25.60", "differencesReason", "少货", "differencesExplain", "测试",
                    "differenceImg", "", "differenceOrderGoods", goods));
            order.addProperty("examineState", examineState);
            return order;
        }
    }

    /** A copy of seed return order 1 (two goods, one sold by kg) with a new id and number, in that status. */
    public static JsonObject returnOrder(int thStatus) {
        Store store = store();
        synchronized (store) {
            JsonArray orders = store.array("returnOrders");
            int id = 0;
            JsonObject seed = null;
            for (JsonElement e : orders) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
                if (e.getAsJsonObject().get("id").getAsInt() == 1) seed = e.getAsJsonObject();
            }
            JsonObject order = seed.deepCopy();
            order.addProperty("id", id + 1);
            order.addProperty("thOrderSn", "THT" + (id + 1));
            order.addProperty("thStatus", thStatus);
            order.addProperty("addTime", "2030-01-01 00:00:" + String.format("%02d", (id + 1) % 60));
            orders.add(order);
            return order;
        }
    }

    /** The stored record of that section with the field's value, or null. */
    public static JsonObject find(String section, String field, String value) {
        Store store = store();
        synchronized (store) {
            for (JsonElement e : store.array(section)) {
                if (value.equals(Json.str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
            }
            return null;
        }
    }
}
