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
import java.util.List;
import java.util.function.Predicate;

/**
 * Sale orders and cloud-warehouse orders. Its seed data is /seed/saleorder.json:
 * "saleOrders" (the orders of each store with their goods; cloud orders carry isCloudOrder "1" and
 * the parentSn of their declare order), "salesMen" (the deliverers of each store) and
 * "saleRefunds" (refund orders prepared by the refund judgement). A user sees the orders of his
 * store (storeId).
 * Order status: 0 待付款, 1 待发货, 2 待收货, 3 已完成, 4 已取消, 5 待提货, 7 配货中.
 */
final class SaleOrderApi implements Area {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** List tab code (request orderStatus) → order status; code 0 means every status. */
    private static final String[] TAB_STATUS = {null, "0", "1", "2", "3", "5"};
    private static final String REFUND_PENDING = "0";
    private static final String REFUND_DONE = "3";
    private static final String REFUND_CANCELLED = "4";

    private Store store;
    private int refundSeq;

    @Override
    public void register(Router r, Store s) {
        this.store = s;
        s.loadSection("/seed/saleorder.json");
        r.route("order/order/appStatusOrderInfoNew", this::list);              // SALE_ORDER
        r.route("order/order/getOrderDetailByIdAppNew", this::detail);         // SALE_ORDER_DETAIL
        r.route("order/order/getOrderBySnTwo", this::deliverInfo);             // SALE_ORDER_DELIVER_INFO
        r.route("order/order/getSalesManInfo", this::salesMen);                // SALE_ORDER_SALESMAN_INFO
        r.route("order/order/printTickets", this::printTickets);               // SALE_ORDER_PRINT_TICKETS
        r.route("order/order/deliverAlert", this::deliver);                    // SALE_ORDER_DELIVER
        r.route("order/order/finish", this::deliveryCompleted);                // SALE_ORDER_DELIVER_COMPLETED
        r.route("order/order/deliverGoodsNum", this::judgeRefund);             // SALE_ORDER_JUDGE_REFUND
        r.route("pay/pay/appCreatRefund", this::createRefund);                 // SALE_ORDER_CREATE_REFUND
        r.route("order/returnOrder/cancelReturn", this::cancelRefund);         // SALE_ORDER_CANCLE_REFUND
        r.route("order/order/cloudOrderDetailApp", this::cloudOrders);         // DECLARE_DIFFERENCE_ORDER
    }

    // ---- lists and details ----

    /**
     * {pageNum, pageSize, orderStatus (tab code), searchValue} → totalPages, exhibitionName, list:
     * the store's orders of that tab, newest first; searchValue matches part of the order number,
     * the receiver's name or phone (and then every status is searched).
     */
    private Object list(Request req) {
        int code = req.intParam("orderStatus", 0);
        if (code < 0 || code >= TAB_STATUS.length) throw ApiError.fail("订单状态参数错误");
        String status = TAB_STATUS[code];
        String key = req.param("searchValue");
        Predicate<JsonObject> match = o -> status == null || status.equals(Json.str(o, "orderStatus"));
        if (key != null && !key.trim().isEmpty()) {
            String k = key.trim();
            match = o -> contains(o, "orderSn", k) || contains(o, "consignee", k) || contains(o, "mobile", k);
        }
        JsonObject answer = Reply.page(req, storeOrders(req, match), "list");
        answer.addProperty("exhibitionName", Json.str(req.user(), "exhibitionName"));
        return answer;
    }

    /** {pageNum, pageSize, parentSn} → totalPages, exhibiName, orderList: the cloud orders of a declare order. */
    private Object cloudOrders(Request req) {
        String parentSn = req.require("缺少报货单号", "parentSn");
        JsonObject answer = Reply.page(req, storeOrders(req,
                o -> "1".equals(Json.str(o, "isCloudOrder")) && parentSn.equals(Json.str(o, "parentSn"))), "orderList");
        answer.addProperty("exhibiName", Json.str(req.user(), "exhibitionName"));
        return answer;
    }

    /** {orderId} → order: the whole order with its goods. */
    private Object detail(Request req) {
        String orderId = req.require("缺少订单编号", "orderId");
        JsonObject order = storeOrders(req, o -> orderId.equals(Json.str(o, "orderId"))).stream()
                .findFirst().orElseThrow(() -> ApiError.fail("订单不存在"));
        return Json.put(Reply.ok(), "order", order.deepCopy());
    }

    /** {orderSn} → order {deliverMan, deliverPhone}. */
    private Object deliverInfo(Request req) {
        JsonObject order = order(req);
        return Json.put(Reply.ok(), "order", Json.obj("deliverMan", Json.str(order, "deliverMan"),
                "deliverPhone", Json.str(order, "deliverPhone")));
    }

    /** {exhibiNo, storeId} (the user's when absent) → salesMan [{userName, loginName}]. */
    private Object salesMen(Request req) {
        String exhibiNo = req.paramOr(Json.str(req.user(), "exhibitionNo"), "exhibiNo");
        String storeId = req.paramOr(Json.str(req.user(), "storeId"), "storeId");
        JsonArray men = new JsonArray();
        for (JsonElement e : store.array("salesMen")) {
            JsonObject m = e.getAsJsonObject();
            if (exhibiNo.equals(Json.str(m, "exhibiNo")) && storeId.equals(Json.str(m, "storeId"))) {
                men.add(Json.obj("userName", Json.str(m, "userName"), "loginName", Json.str(m, "loginName")));
            }
        }
        return Json.put(Reply.ok(), "salesMan", men);
    }

    // ---- actions ----

    /** {orderSn} → records the print request on the order (ticketPrints); there is no printer. */
    private Object printTickets(Request req) {
        JsonObject order = order(req);
        if (!List.of("1", "2", "3", "5", "7").contains(Json.str(order, "orderStatus"))) {
            throw ApiError.fail("该订单状态不能打印小票");
        }
        if (!order.has("ticketPrints") || !order.get("ticketPrints").isJsonArray()) order.add("ticketPrints", new JsonArray());
        order.getAsJsonArray("ticketPrints").add(Json.obj("printTime", now(), "userId", req.userId()));
        return Reply.ok("已发送打印请求");
    }

    /**
     * {orderSn, pickThe, deliverMan, deliverPhone}: ships an order waiting for shipping (1 → 2,
     * keeps the deliverer) or completes a pick-up (5 → 3); every line is shipped in full.
     */
    private Object deliver(Request req) {
        JsonObject order = order(req);
        String status = Json.str(order, "orderStatus");
        String man = req.paramOr("", "deliverMan", "consignee");
        String phone = req.paramOr("", "deliverPhone", "mobile");
        if ("1".equals(status) && man.isEmpty()) throw ApiError.fail("请先选择配送员");
        shipAndAdvance(order, man, phone, null);
        discardPendingRefunds(Json.str(order, "orderSn"));
        return Reply.ok();
    }

    /** {orderSn}: the customer has the goods (2 → 3). */
    private Object deliveryCompleted(Request req) {
        JsonObject order = order(req);
        if (!"2".equals(Json.str(order, "orderStatus"))) throw ApiError.fail("订单状态已变更，请刷新后重试");
        order.addProperty("orderStatus", "3");
        order.addProperty("finishTime", now());
        return Reply.ok();
    }

    /**
     * {orderSn, consignee, mobile, orderGoodsList [{sku, deliveryNum, ...}]} → totalPrice: Σ (bought −
     * shipped) × finalPrice over the order's stored lines (a line not sent ships in full). A
     * positive total prepares a pending refund order (refundOrder, refundOrderSn), replacing an
     * earlier pending one of the order.
     */
    private Object judgeRefund(Request req) {
        JsonObject order = order(req);
        String status = Json.str(order, "orderStatus");
        if (!"1".equals(status) && !"5".equals(status)) throw ApiError.fail("订单状态已变更，请刷新后重试");
        JsonArray sent = req.json().has("orderGoodsList") && req.json().get("orderGoodsList").isJsonArray()
                ? req.json().getAsJsonArray("orderGoodsList") : new JsonArray();
        JsonArray lines = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject g : goods(order)) {
            if (Json.str(g, "giftId") != null) continue;
            BigDecimal bought = num(Json.str(g, "goodsNum"));
            BigDecimal shipped = bought;
            for (JsonElement e : sent) {
                if (e.isJsonObject() && Json.str(g, "sku").equals(Json.str(e.getAsJsonObject(), "sku"))) {
                    shipped = num(Json.str(e.getAsJsonObject(), "deliveryNum"));
                }
            }
            checkQuantity(shipped, bought, "1".equals(status) ? "发货" : "提货");
            total = total.add(bought.subtract(shipped).multiply(num(Json.str(g, "finalPrice"))));
            lines.add(Json.obj("recId", Json.str(g, "recId"), "sku", Json.str(g, "sku"), "deliveryNum", plain(shipped)));
        }
        total = total.setScale(2, RoundingMode.HALF_UP);
        String orderSn = Json.str(order, "orderSn");
        discardPendingRefunds(orderSn);
        JsonObject answer = Reply.ok();
        answer.addProperty("totalPrice", total.doubleValue());
        if (total.signum() > 0) {
            String time = now();
            JsonObject refund = Json.obj("id", String.valueOf(store.array("saleRefunds").size() + 1),
                    "refundOrderSn", "RT" + time.replaceAll("\\D", "") + String.format("%03d", ++refundSeq % 1000),
                    "orderSn", orderSn, "returnType", "1", "reason", "发货差异退款",
                    "userId", Json.str(order, "userId"), "userName", Json.str(order, "consignee"),
                    "storeId", Json.str(order, "storeId"), "mobile", Json.str(order, "mobile"),
                    "refundMoney", total.toPlainString(), "returnStatus", REFUND_PENDING,
                    "refundStatus", REFUND_PENDING, "addTime", time, "rnGoods", lines);
            store.array("saleRefunds").add(refund);
            JsonObject shown = refund.deepCopy();
            shown.remove("rnGoods");
            answer.add("refundOrder", shown);
            answer.addProperty("refundOrderSn", Json.str(refund, "refundOrderSn"));
        }
        return answer;
    }

    /**
     * {payOrderId (order number), refundOrderId, refundAmount, deliverMan, deliverPhone,
     * orderGoodsList [{recId, deliveryNum}]}: refunds the pending refund order and ships the order
     * (1 → 2) or completes its pick-up (5 → 3) with those quantities. The quantities must give the
     * judged amount.
     */
    private Object createRefund(Request req) {
        String refundSn = req.require("缺少退款单号", "refundOrderId", "refundOrderSn");
        JsonObject refund = refund(refundSn);
        if (!REFUND_PENDING.equals(Json.str(refund, "returnStatus"))) throw ApiError.fail("退款单已处理，请重新提交");
        String orderSn = req.paramOr(Json.str(refund, "orderSn"), "payOrderId", "orderSn");
        if (!orderSn.equals(Json.str(refund, "orderSn"))) throw ApiError.fail("退款单与订单不符");
        JsonObject order = storeOrders(req, o -> orderSn.equals(Json.str(o, "orderSn"))).stream()
                .findFirst().orElseThrow(() -> ApiError.fail("订单不存在"));
        String status = Json.str(order, "orderStatus");
        if (!"1".equals(status) && !"5".equals(status)) throw ApiError.fail("订单状态已变更，请刷新后重试");
        JsonArray sent = req.json().has("orderGoodsList") && req.json().get("orderGoodsList").isJsonArray()
                ? req.json().getAsJsonArray("orderGoodsList") : new JsonArray();
        JsonObject shippedByRec = new JsonObject();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject g : goods(order)) {
            if (Json.str(g, "giftId") != null) continue;
            BigDecimal bought = num(Json.str(g, "goodsNum"));
            BigDecimal shipped = bought;
            for (JsonElement e : sent) {
                if (e.isJsonObject() && Json.str(g, "recId").equals(Json.str(e.getAsJsonObject(), "recId"))) {
                    shipped = num(Json.str(e.getAsJsonObject(), "deliveryNum"));
                }
            }
            checkQuantity(shipped, bought, "1".equals(status) ? "发货" : "提货");
            total = total.add(bought.subtract(shipped).multiply(num(Json.str(g, "finalPrice"))));
            shippedByRec.addProperty(Json.str(g, "recId"), plain(shipped));
        }
        BigDecimal judged = num(Json.str(refund, "refundMoney"));
        String amount = req.param("refundAmount");
        if (total.setScale(2, RoundingMode.HALF_UP).compareTo(judged) != 0
                || (amount != null && num(amount).setScale(2, RoundingMode.HALF_UP).compareTo(judged) != 0)) {
            throw ApiError.fail("退款金额与退款单不符，请重新提交");
        }
        if ("1".equals(status) && req.paramOr("", "deliverMan").isEmpty()) throw ApiError.fail("请先选择配送员");
        shipAndAdvance(order, req.paramOr("", "deliverMan"), req.paramOr("", "deliverPhone"), shippedByRec);
        String time = now();
        refund.addProperty("returnStatus", REFUND_DONE);
        refund.addProperty("refundStatus", REFUND_DONE);
        refund.addProperty("refundRealMoney", judged.toPlainString());
        refund.addProperty("refundTime", time);
        order.addProperty("refundOrderSn", refundSn);
        order.addProperty("refundMoney", judged.toPlainString());
        return Reply.ok();
    }

    /** {orderSn, refundMoney, refundOrderSn}: the pending refund order is cancelled. */
    private Object cancelRefund(Request req) {
        String refundSn = req.require("缺少退款单号", "refundOrderSn", "refundOrderId");
        JsonObject refund = refund(refundSn);
        String orderSn = req.param("orderSn");
        if (orderSn != null && !orderSn.equals(Json.str(refund, "orderSn"))) throw ApiError.fail("退款单与订单不符");
        if (!REFUND_PENDING.equals(Json.str(refund, "returnStatus"))) throw ApiError.fail("退款单已处理，无法撤销");
        refund.addProperty("returnStatus", REFUND_CANCELLED);
        refund.addProperty("refundStatus", REFUND_CANCELLED);
        refund.addProperty("cancelTime", now());
        return Reply.ok("已撤销");
    }

    // ---- helpers ----

    /** Ships (1 → 2, with the deliverer) or completes the pick-up (5 → 3); shipped quantities per recId, null: all in full. */
    private static void shipAndAdvance(JsonObject order, String man, String phone, JsonObject shippedByRec) {
        String status = Json.str(order, "orderStatus");
        String time = now();
        if ("1".equals(status)) {
            order.addProperty("orderStatus", "2");
            order.addProperty("deliverMan", man);
            order.addProperty("deliverPhone", phone);
            order.addProperty("shippingTime", time);
        } else if ("5".equals(status)) {
            order.addProperty("orderStatus", "3");
            order.addProperty("finishTime", time);
        } else {
            throw ApiError.fail("订单状态已变更，请刷新后重试");
        }
        for (JsonObject g : goods(order)) {
            String recId = Json.str(g, "recId");
            String shipped = shippedByRec != null && shippedByRec.has(recId)
                    ? Json.str(shippedByRec, recId) : Json.str(g, "goodsNum");
            g.addProperty("deliveryNum", shipped);
        }
    }

    private void discardPendingRefunds(String orderSn) {
        for (JsonElement e : store.array("saleRefunds")) {
            JsonObject r = e.getAsJsonObject();
            if (orderSn.equals(Json.str(r, "orderSn")) && REFUND_PENDING.equals(Json.str(r, "returnStatus"))) {
                r.addProperty("returnStatus", REFUND_CANCELLED);
                r.addProperty("refundStatus", REFUND_CANCELLED);
                r.addProperty("cancelTime", now());
            }
        }
    }

    private JsonObject refund(String refundSn) {
        for (JsonElement e : store.array("saleRefunds")) {
            if (refundSn.equals(Json.str(e.getAsJsonObject(), "refundOrderSn"))) return e.getAsJsonObject();
        }
        throw ApiError.fail("退款单不存在");
    }

    private static void checkQuantity(BigDecimal shipped, BigDecimal bought, String what) {
        if (shipped.signum() < 0) throw ApiError.fail(what + "数量不能小于0");
        if (shipped.compareTo(bought) > 0) throw ApiError.fail(what + "数量不能大于购买数量");
    }

    /** The store's order with the request's orderSn, or an ApiError. */
    private JsonObject order(Request req) {
        String orderSn = req.require("缺少订单号", "orderSn");
        return storeOrders(req, o -> orderSn.equals(Json.str(o, "orderSn"))).stream()
                .findFirst().orElseThrow(() -> ApiError.fail("订单不存在"));
    }

    /** The live orders of the user's store that match, newest first. */
    private List<JsonObject> storeOrders(Request req, Predicate<JsonObject> match) {
        String storeId = Json.str(req.user(), "storeId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.array("saleOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (storeId != null && storeId.equals(Json.str(o, "storeId")) && match.test(o)) found.add(o);
        }
        found.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "addTime"), Comparator.nullsLast(Comparator.reverseOrder()))
                .thenComparing(o -> num(Json.str(o, "orderId")), Comparator.reverseOrder()));
        return found;
    }


    private static List<JsonObject> goods(JsonObject order) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement g = order.get("orderGoodsList");
        if (g != null && g.isJsonArray()) {
            for (JsonElement e : g.getAsJsonArray()) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static boolean contains(JsonObject o, String field, String key) {
        String v = Json.str(o, field);
        return v != null && v.contains(key);
    }

    private static BigDecimal num(String s) {
        try {
            return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            throw ApiError.fail("数量格式错误");
        }
    }

    private static String plain(BigDecimal d) {
        BigDecimal s = d.stripTrailingZeros();
        return (s.scale() < 0 ? s.setScale(0) : s).toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
