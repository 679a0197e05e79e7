// Part of the replacement backend (stand-in for the app's server, which cannot be had).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Declare orders (报货订单) with their goods and logistics, confirm receipt and
 * the difference report. Its seed data is /seed/declareorder.json.
 *
 * <p>Section "declareOrders": one record per order, the DeclareOrderListBean the app reads plus
 * "userId" (who placed it), "exhibiId" (its city warehouse: lists show the orders of the
 * token user's exhibiId) and "tms" (the logistics answered by TMS_ORDER_INFO). Records are
 * made by {@link #newOrder}. A difference report adds a difference order to the section
 * "diffOrders" through DiffReturnApi.newDiffOrder; the photos come from DiffReturnApi's UPLOAD_IMG.
 */
final class DeclareOrderApi implements Area {
    static final String KEY = "declareOrders";
    static final String DIFF_KEY = "diffOrders";

    /** Request tab code (orderStatus param) → stored orderStatus; 0 (all) is not here. */
    private static final Map<String, String> TAB_STATUS = Map.of(
            "1", "0", "2", "1", "3", "2", "4", "3", "6", "6");

    /** Reasons of a difference report, by the index ReasonsDifferencesDialog sends as userNote. */
    static final String[] DIFF_REASONS = {"少货", "破损", "变质", "错发", "其他"};

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter SN = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final AtomicLong SEQ = new AtomicLong();

    private Store store;

    @Override
    public void register(Router r, Store s) {
        this.store = s;
        s.loadSection("/seed/declareorder.json");
        r.route("order/order/appCargoStatusOrderInfoNew", this::list);      // DECLARE_ORDER
        r.route("order/order/getOrderDetailAppNew", this::detail);          // DECLARE_ORDER_DETAIL
        r.route("order/order/cancelOrderApp", this::cancel);                // DECLARE_ORDER_CANCEL
        r.route("order/order/deleteOrderApp", this::delete);                // DECLARE_ORDER_DELETE
        r.route("order/order/affirmOrderSubmit", this::confirmSubmit);      // CONFIRM_RECIEPT_SUBMIT
        r.route("order/order/updateAffirmOrder", this::confirmUpdate);      // CONFIRM_RECIEPT_UPDATE
        r.route("order/order/getTmsOrderInfo", this::tms);                  // TMS_ORDER_INFO
        r.route("order/order/getFreightInfo", this::freight);               // FREIGHT_INFO
    }

    // ---- records (also for other areas: GoodsApi creates and pays declare orders) ----

    /**
     * A new unpaid declare order (status "0") of the user, not yet stored: add it to
     * {@code store.array(DeclareOrderApi.KEY)}. {@code address} holds consignee, mobile and
     * fullAddress (or provinceName, cityName, districtName, address); each goods line holds
     * goodsSn, goodsName, sku, specKeyName, thumbnailImageUrl, goodsPrice, sellingUnitName,
     * goodsNum, stockType ("0" 自营, "1" 代采) and isCopyCode ("1" allows decimal quantities).
     * totalAmount is Σ goodsPrice × goodsNum + shippingPrice. Paying it (ORDER_PAY) means
     * orderStatus "1" and payTime {@link #now()} on every record of its parentSn.
     */
    static JsonObject newOrder(JsonObject user, JsonObject address, JsonArray goods, String shippingPrice,
                               boolean cloudOrder) {
        String stamp = LocalDateTime.now().format(SN) + String.format("%04d", SEQ.incrementAndGet() % 10000);
        JsonObject o = new JsonObject();
        o.addProperty("parentSn", "P" + stamp);
        o.addProperty("orderSn", "S" + stamp);
        o.addProperty("userId", Json.str(user, "userId"));
        o.addProperty("exhibiId", Json.str(user, "exhibiId"));
        o.addProperty("orderStatus", "0");
        o.addProperty("isCloudOrder", cloudOrder ? "1" : "0");
        o.addProperty("consignee", Json.str(address, "consignee"));
        o.addProperty("mobile", Json.str(address, "mobile"));
        String full = Json.str(address, "fullAddress");
        if (full == null) {
            full = "";
            for (String k : new String[]{"provinceName", "cityName", "districtName", "address"}) {
                if (Json.str(address, k) != null) full += Json.str(address, k);
            }
        }
        o.addProperty("fullAddress", full);
        o.addProperty("posKingStockName", "成都中心仓");
        o.addProperty("addTime", now());
        for (String k : new String[]{"payTime", "shippingTime", "finishTime", "cancelTime", "closeTime"}) {
            o.addProperty(k, "");
        }
        o.add("mergeOrderSn", null);
        o.add("differencesSn", null);
        BigDecimal total = new BigDecimal(shippingPrice == null ? "0" : shippingPrice);
        JsonArray lines = new JsonArray();
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            if (Json.str(g, "isCopyCode") == null) g.addProperty("isCopyCode", "0");
            if (Json.str(g, "stockType") == null) g.addProperty("stockType", "0");
            g.addProperty("deliveryNum", "0");
            g.addProperty("incomeNum", "0");
            total = total.add(num(Json.str(g, "goodsPrice")).multiply(num(Json.str(g, "goodsNum"))));
            lines.add(g);
        }
        o.add("orderGoodsList", lines);
        o.addProperty("shippingPrice", money(num(shippingPrice)));
        o.addProperty("totalAmount", money(total));
        o.add("tms", Json.obj("order", Json.obj("assignDriver", "", "assignDriverPhone", "", "assignCarNumber", ""),
                "driver", Json.obj("deliveryAddress", full), "list", new JsonArray(), "tmsCarTrackList", new JsonArray()));
        return o;
    }

    /** The stored records of that parentSn (live objects). */
    static List<JsonObject> ordersOfParent(Store s, String parentSn) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.array(KEY)) {
            if (e.getAsJsonObject().has("parentSn") && Json.str(e.getAsJsonObject(), "parentSn").equals(parentSn)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    // ---- endpoints ----

    /** {pageNum, pageSize, orderStatus (tab code), searchValue} → totalPages, list (newest first). */
    private Object list(Request req) {
        String tab = req.paramOr("0", "orderStatus");
        String key = req.paramOr("", "searchValue");
        String status = TAB_STATUS.get(tab);
        if (!"0".equals(tab) && status == null) throw ApiError.fail("订单状态错误");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : mine(req)) {
            if (status != null && !status.equals(Json.str(o, "orderStatus"))) continue;
            if (!key.isEmpty() && !matches(o, key)) continue;
            rows.add(0, o); // newest added first among orders of the same second
        }
        rows.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "addTime")).reversed());
        return Reply.page(req, rows.stream().map(DeclareOrderApi::answer).toList());
    }

    /** {orderStatus, parentSn, orderSn} → orderDetail. */
    private Object detail(Request req) {
        JsonObject o = find(req);
        return Json.put(Reply.ok(), "orderDetail", answer(o));
    }

    /** {parentSn}: every unpaid order of it → cancelled (4). */
    private Object cancel(Request req) {
        List<JsonObject> orders = ofParent(req);
        for (JsonObject o : orders) {
            if (!"0".equals(Json.str(o, "orderStatus"))) throw ApiError.fail("只有待付款的订单可以取消");
        }
        for (JsonObject o : orders) {
            o.addProperty("orderStatus", "4");
            o.addProperty("cancelTime", now());
        }
        return Reply.ok();
    }

    /** {parentSn}: its cancelled orders are removed. */
    private Object delete(Request req) {
        List<JsonObject> orders = ofParent(req);
        for (JsonObject o : orders) {
            if (!"4".equals(Json.str(o, "orderStatus"))) throw ApiError.fail("只有已取消的订单可以删除");
        }
        JsonArray all = store.array(KEY);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (orders.stream().anyMatch(x -> x == o)) all.remove(i);
        }
        return Reply.ok();
    }

    /** {orderSn, posKingFlag}: a shipped order is received as delivered → completed (3). */
    private Object confirmSubmit(Request req) {
        JsonObject o = shipped(req);
        for (JsonElement e : o.getAsJsonArray("orderGoodsList")) {
            JsonObject g = e.getAsJsonObject();
            g.addProperty("incomeNum", Json.str(g, "deliveryNum"));
        }
        o.addProperty("orderStatus", "3");
        o.addProperty("finishTime", now());
        return Reply.ok("收货成功");
    }

    /**
     * {orderSn, parentSn, userNote (reason index), refundAmount, imgUrl[], differencesReasonExplain,
     * orderGoodsList[{goodsSn, sku, actualNum, differencesGoodsNum}]}: a shipped order is received
     * with the given quantities, a difference order (examineState "1") is added to "diffOrders" and
     * the order waits for its review (6). The refund is computed from the stored prices.
     */
    private Object confirmUpdate(Request req) {
        JsonObject o = shipped(req);
        JsonObject body = req.json();
        int reason;
        try {
            reason = Integer.parseInt(req.require("请选择差异原因", "userNote"));
        } catch (NumberFormatException e) {
            throw ApiError.fail("请选择差异原因");
        }
        if (reason < 0 || reason >= DIFF_REASONS.length) throw ApiError.fail("请选择差异原因");
        String explain = req.require("请填写差异说明", "differencesReasonExplain");
        List<String> images = new ArrayList<>();
        if (body.has("imgUrl") && body.get("imgUrl").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("imgUrl")) {
                if (!e.getAsString().trim().isEmpty()) images.add(e.getAsString().trim());
            }
        }
        if (images.isEmpty()) throw ApiError.fail("请上传凭证");
        JsonArray sent = body.has("orderGoodsList") && body.get("orderGoodsList").isJsonArray()
                ? body.getAsJsonArray("orderGoodsList") : new JsonArray();
        if (sent.isEmpty()) throw ApiError.fail("请修改实取数量");

        Map<JsonObject, BigDecimal> actual = new IdentityHashMap<>();
        JsonArray diffGoods = new JsonArray();
        BigDecimal refund = BigDecimal.ZERO;
        for (JsonElement e : sent) {
            JsonObject s = e.getAsJsonObject();
            JsonObject g = line(o, Json.str(s, "goodsSn"), Json.str(s, "sku"));
            BigDecimal got = num(Json.str(s, "actualNum"));
            BigDecimal ordered = num(Json.str(g, "goodsNum"));
            if (got.signum() < 0 || got.compareTo(num(Json.str(g, "deliveryNum"))) > 0) {
                throw ApiError.fail("实取数量不能大于实发数量" + plain(num(Json.str(g, "deliveryNum"))));
            }
            BigDecimal diff = ordered.subtract(got);
            if (diff.signum() <= 0) throw ApiError.fail(Json.str(g, "goodsName") + "没有差异");
            actual.put(g, got);
            refund = refund.add(num(Json.str(g, "goodsPrice")).multiply(diff));
            diffGoods.add(Json.obj("goodsSn", Json.str(g, "goodsSn"), "sku", Json.str(g, "sku"),
                    "goodsName", Json.str(g, "goodsName"), "thumbnailImageUrl", Json.str(g, "thumbnailImageUrl"),
                    "goodsPrice", Json.str(g, "goodsPrice"), "specKeyName", Json.str(g, "specKeyName"),
                    "sellingUnitName", Json.str(g, "sellingUnitName"), "goodsReceivableNum", plain(ordered),
                    "goodsRealityNum", plain(got), "dgoodsNum", plain(diff)));
        }
        for (JsonElement e : o.getAsJsonArray("orderGoodsList")) {
            JsonObject g = e.getAsJsonObject();
            g.addProperty("incomeNum", actual.containsKey(g) ? plain(actual.get(g)) : Json.str(g, "deliveryNum"));
        }
        JsonObject d = DiffReturnApi.newDiffOrder(store, req.user(), Json.obj(
                "orderSn", Json.str(o, "orderSn"), "parentSn", Json.str(o, "parentSn"),
                "isCloudOrder", Json.str(o, "isCloudOrder"), "refund", money(refund),
                "differencesReason", DIFF_REASONS[reason], "differencesExplain", explain,
                "differenceImg", String.join(",", images), "differenceOrderGoods", diffGoods));
        o.addProperty("orderStatus", "6");
        o.addProperty("differencesSn", Json.str(d, "differenceSn"));
        o.addProperty("finishTime", now());
        return Reply.ok("差异单提交成功");
    }

    /** {orderSn} → order (driver), driver (delivery address), list (status rows), tmsCarTrackList. */
    private Object tms(Request req) {
        JsonObject o = mineByOrderSn(req, req.require("订单编号不能为空", "orderSn"));
        JsonObject t = o.has("tms") && o.get("tms").isJsonObject() ? o.getAsJsonObject("tms") : new JsonObject();
        JsonObject a = Reply.ok();
        a.add("order", t.has("order") ? t.get("order").deepCopy()
                : Json.obj("assignDriver", "", "assignDriverPhone", "", "assignCarNumber", ""));
        a.add("driver", t.has("driver") ? t.get("driver").deepCopy()
                : Json.obj("deliveryAddress", Json.str(o, "fullAddress")));
        a.add("list", t.has("list") ? t.get("list").deepCopy() : new JsonArray());
        a.add("tmsCarTrackList", t.has("tmsCarTrackList") ? t.get("tmsCarTrackList").deepCopy() : new JsonArray());
        return a;
    }

    /** {parentSn or orderSn} → shippingPrice (freight) and totalAmount of those orders. */
    private Object freight(Request req) {
        List<JsonObject> orders = req.param("parentSn") != null ? ofParent(req)
                : List.of(mineByOrderSn(req, req.require("订单编号不能为空", "orderSn")));
        BigDecimal freight = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            freight = freight.add(num(Json.str(o, "shippingPrice")));
            total = total.add(num(Json.str(o, "totalAmount")));
        }
        JsonObject a = Reply.ok();
        a.addProperty("shippingPrice", money(freight));
        a.addProperty("freight", money(freight));
        a.addProperty("totalAmount", money(total));
        return a;
    }

    // ---- helpers ----

    /** The orders of the token user's city warehouse. */
    private List<JsonObject> mine(Request req) {
        String exhibiId = Json.str(req.user(), "exhibiId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.array(KEY)) {
            if (exhibiId != null && exhibiId.equals(Json.str(e.getAsJsonObject(), "exhibiId"))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private JsonObject mineByOrderSn(Request req, String orderSn) {
        for (JsonObject o : mine(req)) {
            if (orderSn.equals(Json.str(o, "orderSn"))) return o;
        }
        throw ApiError.fail("订单不存在");
    }

    /** The order of the request's orderSn, or else the first of its parentSn. */
    private JsonObject find(Request req) {
        String orderSn = req.param("orderSn");
        if (orderSn != null) return mineByOrderSn(req, orderSn);
        return ofParent(req).get(0);
    }

    private List<JsonObject> ofParent(Request req) {
        String parentSn = req.require("订单编号不能为空", "parentSn");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : mine(req)) {
            if (parentSn.equals(Json.str(o, "parentSn"))) found.add(o);
        }
        if (found.isEmpty()) throw ApiError.fail("订单不存在");
        return found;
    }

    /** The request's order, which must be waiting for receipt (2). */
    private JsonObject shipped(Request req) {
        JsonObject o = mineByOrderSn(req, req.require("订单编号不能为空", "orderSn"));
        if (!"2".equals(Json.str(o, "orderStatus"))) throw ApiError.fail("只有待收货的订单可以确认收货");
        return o;
    }

    private static JsonObject line(JsonObject order, String goodsSn, String sku) {
        for (JsonElement e : order.getAsJsonArray("orderGoodsList")) {
            JsonObject g = e.getAsJsonObject();
            if (goodsSn != null && goodsSn.equals(Json.str(g, "goodsSn"))
                    && (sku == null || sku.equals(Json.str(g, "sku")))) {
                return g;
            }
        }
        throw ApiError.fail("订单中没有商品" + goodsSn);
    }

    private static boolean matches(JsonObject o, String key) {
        if (Json.str(o, "orderSn").contains(key) || Json.str(o, "parentSn").contains(key)) return true;
        for (JsonElement e : o.getAsJsonArray("orderGoodsList")) {
            String name = Json.str(e.getAsJsonObject(), "goodsName");
            if (name != null && name.contains(key)) return true;
        }
        return false;
    }

    /** The record as the app reads it (without the area's own fields). */
    private static JsonObject answer(JsonObject o) {
        JsonObject a = o.deepCopy();
        a.remove("tms");
        return a;
    }

    private static BigDecimal num(String s) {
        try {
            return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "数量格式错误: " + s);
        }
    }

    private static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String plain(BigDecimal b) {
        return b.signum() == 0 ? "0" : b.stripTrailingZeros().toPlainString();
    }
}
