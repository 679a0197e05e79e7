// Part of the replacement backend (stand-in for the app's server, which cannot be had).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The Home tab: dashboard, rankings, notices. Its seed data is /seed/home.json.
 *
 * <p>Section "salesRecords": one sales order per element, the data every figure of the dashboard
 * and of the six rankings is computed from:
 * {@code {orderSn, storeId, orderDate "yyyy-MM-dd", isCloudOrder "0" shop | "1" cloud,
 * shopName (customer), exhibiName (city warehouse), userName (salesman), payableTotal (应收额),
 * refundPrice (退款额), goods: [{goodsName, classify1Name, goodsNum, discountTotal (销售额),
 * realityTotal (实收额), costTotal (成本额)}]}}. In the seed file a record may give
 * {@code daysAgo} instead of orderDate; it is turned into the date that many days before the
 * server's start, so that today's dashboard has data.
 *
 * <p>Section "messages" (notices; WorkApi reads it too for MSG_LIST and MSG_NUM):
 * {@code {messageSn, userId (recipient; none: every user), optional exhibiId (only users of that
 * exhibition), messageTitle, messageContent, createTime "yyyy-MM-dd HH:mm:ss",
 * readsStatus "0" unread (also when missing) | "1" read, readTime}}.
 */
final class HomeApi implements Area {
    /** Rows of each ranking table on the dashboard; the detail screens page through all rows. */
    static final int DASHBOARD_ROWS = 5;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Store store;

    @Override
    public void register(Router r, Store s) {
        s.loadSection("/seed/home.json");
        this.store = s;
        LocalDate today = LocalDate.now();
        for (JsonElement e : s.array("salesRecords")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("daysAgo")) {
                if (!o.has("orderDate")) o.addProperty("orderDate", today.minusDays(o.get("daysAgo").getAsLong()).toString());
                o.remove("daysAgo");
            }
        }
        r.route("order/orderCount/appIndexQuery", this::dashboard);                 // OFFICIALACCOUNTSMERCHANTDATASTATISTICS
        r.route("order/orderCount/getItemMoreApp", req -> Reply.page(req, goodsRank(records(req))));       // ITEMMORE
        r.route("order/orderCount/getCustomerListApp", req -> Reply.page(req, customerRank(records(req)))); // CUSTOMERLIST
        r.route("order/orderCount/getCityMoreApp", req -> Reply.page(req, cityWarehouseRank(records(req)))); // CITYMORE
        r.route("order/orderCount/getBusinessRankApp", req -> Reply.page(req, businessRank(records(req)))); // BUSINESSRANK
        r.route("order/orderCount/getRealityGrossMarginApp", req -> Reply.page(req, grossMarginRank(records(req)))); // REALITYGROSSMARGIN
        r.route("order/orderCount/getClassifyApp", req -> Reply.page(req, classifyRank(records(req))));     // CLASSIFY
        r.route("store/exhibiMessage/listExhibiMessageAppTital", this::noticeTitles); // EXHIBIMESSAGETITAL
        r.route("store/exhibiMessage/selectExhibiMessageApp", this::noticeDetail);    // MSG_DETAIL
        r.route("store/exhibiMessage/updateExhibiMessageApp", this::noticeRead);      // MSG_READ
    }

    // ---- dashboard ----

    /**
     * {timeStart, timeEnd ("Y-M-D", not padded; end defaults to start), isCloudOrder ("2" or none
     * all, "0" shop, "1" cloud)} → userMap (totals of the user's store in that range and scope)
     * and the first rows of the six rankings.
     */
    private Object dashboard(Request req) {
        List<JsonObject> orders = records(req);
        BigDecimal payable = BigDecimal.ZERO, refund = BigDecimal.ZERO;
        BigDecimal discount = BigDecimal.ZERO, reality = BigDecimal.ZERO, cost = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            payable = payable.add(num(o, "payableTotal"));
            refund = refund.add(num(o, "refundPrice"));
            for (JsonObject g : goods(o)) {
                discount = discount.add(num(g, "discountTotal"));
                reality = reality.add(num(g, "realityTotal"));
                cost = cost.add(num(g, "costTotal"));
            }
        }
        BigDecimal margin = reality.subtract(cost);
        JsonObject userMap = Json.obj(
                "payableTotal", money(payable),
                "realityTotal", money(reality),
                "discountTotal", money(discount),
                "costTotal", money(cost),
                "realityGrossMarginTotal", money(margin),
                "realityGrossMarginRate", percent(margin, reality),
                "salesOrder", orders.size(),
                "addUserCount", newCustomers(req, orders),
                "totalRefundPrice", money(refund));
        JsonObject answer = Reply.ok();
        answer.add("userMap", userMap);
        answer.add("itemNumber", first(goodsRank(orders)));
        answer.add("customerList", first(customerRank(orders)));
        answer.add("cityWareHouseRank", first(cityWarehouseRank(orders)));
        answer.add("businessRank", first(businessRank(orders)));
        answer.add("realityGrossMarginRank", first(grossMarginRank(orders)));
        answer.add("classifyRank", first(classifyRank(orders)));
        return answer;
    }

    /** Customers (by shopName) whose first order in the store and scope falls in the range. */
    private int newCustomers(Request req, List<JsonObject> inRange) {
        Map<String, String> firstOrder = new HashMap<>();
        for (JsonObject o : scoped(req)) {
            String shop = Json.str(o, "shopName"), date = Json.str(o, "orderDate");
            if (shop == null || date == null) continue;
            firstOrder.merge(shop, date, (a, b) -> LocalDate.parse(a).isBefore(LocalDate.parse(b)) ? a : b);
        }
        int count = 0;
        for (Map.Entry<String, String> e : firstOrder.entrySet()) {
            boolean found = false;
            for (JsonObject o : inRange) {
                if (e.getKey().equals(Json.str(o, "shopName")) && e.getValue().equals(Json.str(o, "orderDate"))) found = true;
            }
            if (found) count++;
        }
        return count;
    }

    // ---- rankings (all rows, best first) ----

    /** Goods by realityTotal: goodsName, goodsNumTotal, realityTotal, rate (share of realityTotal), all texts. */
    private List<JsonObject> goodsRank(List<JsonObject> orders) {
        Map<String, BigDecimal[]> by = sumGoods(orders, g -> Json.str(g, "goodsName"));
        BigDecimal all = total(by, 1);
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, BigDecimal[]> e : sorted(by, 1)) {
            BigDecimal[] v = e.getValue();
            rows.add(Json.obj("goodsName", e.getKey(),
                    "goodsNumTotal", v[0].stripTrailingZeros().toPlainString(),
                    "realityTotal", text(v[1]),
                    "rate", percent(v[1], all)));
        }
        return rows;
    }

    /** Goods by gross margin (realityTotal - costTotal): goodsName, realityTotal, realityGrossMarginTotal, rate (share of the margin). */
    private List<JsonObject> grossMarginRank(List<JsonObject> orders) {
        Map<String, BigDecimal[]> by = sumGoods(orders, g -> Json.str(g, "goodsName"));
        for (BigDecimal[] v : by.values()) v[3] = v[1].subtract(v[2]);
        BigDecimal all = total(by, 3);
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, BigDecimal[]> e : sorted(by, 3)) {
            BigDecimal[] v = e.getValue();
            rows.add(Json.obj("goodsName", e.getKey(),
                    "realityTotal", text(v[1]),
                    "realityGrossMarginTotal", text(v[3]),
                    "rate", percent(v[3], all)));
        }
        return rows;
    }

    /** First-level categories by realityTotal: classify1Name, realityTotal (number), rate. */
    private List<JsonObject> classifyRank(List<JsonObject> orders) {
        Map<String, BigDecimal[]> by = sumGoods(orders, g -> Json.str(g, "classify1Name"));
        BigDecimal all = total(by, 1);
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, BigDecimal[]> e : sorted(by, 1)) {
            rows.add(Json.obj("classify1Name", e.getKey(),
                    "realityTotal", money(e.getValue()[1]),
                    "rate", percent(e.getValue()[1], all)));
        }
        return rows;
    }

    /** Customers by realityTotal: shopName, exhibiName, orderCount, realityTotal. */
    private List<JsonObject> customerRank(List<JsonObject> orders) {
        Map<String, BigDecimal[]> by = sumOrders(orders, o -> Json.str(o, "shopName") + "\n" + Json.str(o, "exhibiName"));
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, BigDecimal[]> e : sorted(by, 1)) {
            String[] key = e.getKey().split("\n", 2);
            rows.add(Json.obj("shopName", key[0], "exhibiName", key[1],
                    "orderCount", e.getValue()[0].intValue(),
                    "realityTotal", money(e.getValue()[1])));
        }
        return rows;
    }

    /** City warehouses by orderAmount (销售额 of their orders): exhibiName, orderCount, orderAmount, realityGrossMargin. */
    private List<JsonObject> cityWarehouseRank(List<JsonObject> orders) {
        Map<String, BigDecimal[]> by = sumOrders(orders, o -> Json.str(o, "exhibiName"));
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, BigDecimal[]> e : sorted(by, 4)) {
            BigDecimal[] v = e.getValue();
            rows.add(Json.obj("exhibiName", e.getKey(),
                    "orderCount", v[0].intValue(),
                    "orderAmount", money(v[4]),
                    "realityGrossMargin", money(v[1].subtract(v[2]))));
        }
        return rows;
    }

    /** Salesmen by realityTotal: userName, exhibiName, realityTotal, realityGrossMargin. */
    private List<JsonObject> businessRank(List<JsonObject> orders) {
        Map<String, BigDecimal[]> by = sumOrders(orders, o -> Json.str(o, "userName") + "\n" + Json.str(o, "exhibiName"));
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, BigDecimal[]> e : sorted(by, 1)) {
            String[] key = e.getKey().split("\n", 2);
            BigDecimal[] v = e.getValue();
            rows.add(Json.obj("userName", key[0], "exhibiName", key[1],
                    "realityTotal", money(v[1]),
                    "realityGrossMargin", money(v[1].subtract(v[2]))));
        }
        return rows;
    }

    /** Per goods line key: [goodsNum, realityTotal, costTotal, (gross margin, filled by the caller), discountTotal]. */
    private static Map<String, BigDecimal[]> sumGoods(List<JsonObject> orders, Function<JsonObject, String> key) {
        Map<String, BigDecimal[]> by = new LinkedHashMap<>();
        for (JsonObject o : orders) {
            for (JsonObject g : goods(o)) {
                String k = key.apply(g);
                if (k == null) continue;
                BigDecimal[] v = by.computeIfAbsent(k, x -> zeros());
                v[0] = v[0].add(num(g, "goodsNum"));
                v[1] = v[1].add(num(g, "realityTotal"));
                v[2] = v[2].add(num(g, "costTotal"));
                v[4] = v[4].add(num(g, "discountTotal"));
            }
        }
        return by;
    }

    /** Per order key: [orderCount, realityTotal, costTotal, (unused), discountTotal]. */
    private static Map<String, BigDecimal[]> sumOrders(List<JsonObject> orders, Function<JsonObject, String> key) {
        Map<String, BigDecimal[]> by = new LinkedHashMap<>();
        for (JsonObject o : orders) {
            BigDecimal[] v = by.computeIfAbsent(key.apply(o), x -> zeros());
            v[0] = v[0].add(BigDecimal.ONE);
            for (JsonObject g : goods(o)) {
                v[1] = v[1].add(num(g, "realityTotal"));
                v[2] = v[2].add(num(g, "costTotal"));
                v[4] = v[4].add(num(g, "discountTotal"));
            }
        }
        return by;
    }

    private static BigDecimal[] zeros() {
        return new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
    }

    private static BigDecimal total(Map<String, BigDecimal[]> by, int i) {
        BigDecimal t = BigDecimal.ZERO;
        for (BigDecimal[] v : by.values()) t = t.add(v[i]);
        return t;
    }

    /** Largest value i first; equal values by key. */
    private static List<Map.Entry<String, BigDecimal[]>> sorted(Map<String, BigDecimal[]> by, int i) {
        List<Map.Entry<String, BigDecimal[]>> l = new ArrayList<>(by.entrySet());
        l.sort(Comparator.<Map.Entry<String, BigDecimal[]>, BigDecimal>comparing(e -> e.getValue()[i]).reversed()
                .thenComparing(Map.Entry::getKey));
        return l;
    }

    private static JsonArray first(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < rows.size() && i < DASHBOARD_ROWS; i++) a.add(rows.get(i));
        return a;
    }


    // ---- the records of a request ----

    /** The user's store's records in the request's scope (isCloudOrder). */
    private List<JsonObject> scoped(Request req) {
        String scope = req.paramOr("2", "isCloudOrder");
        if (!scope.equals("0") && !scope.equals("1") && !scope.equals("2")) throw ApiError.fail("isCloudOrder参数错误");
        String storeId = Json.str(req.user(), "storeId");
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : store.array("salesRecords")) {
            JsonObject o = e.getAsJsonObject();
            if (storeId == null || !storeId.equals(Json.str(o, "storeId"))) continue;
            if (!scope.equals("2") && !scope.equals(Json.str(o, "isCloudOrder"))) continue;
            l.add(o);
        }
        return l;
    }

    /** The scoped records whose orderDate lies in [timeStart, timeEnd] (both days included). */
    private List<JsonObject> records(Request req) {
        LocalDate start = date(req.require("请选择开始时间", "timeStart"));
        LocalDate end = date(req.paramOr(req.param("timeStart"), "timeEnd"));
        if (start.isAfter(end)) throw ApiError.fail("开始时间不能大于结束时间");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : scoped(req)) {
            String d = Json.str(o, "orderDate");
            if (d == null) continue;
            LocalDate day = LocalDate.parse(d);
            if (!day.isBefore(start) && !day.isAfter(end)) l.add(o);
        }
        return l;
    }

    /** "2024-3-5", "2024-03-05" or "2024.3.5". */
    private static LocalDate date(String s) {
        String[] p = s.trim().split("[-./]");
        try {
            if (p.length != 3) throw new NumberFormatException();
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            throw ApiError.fail("日期格式错误: " + s);
        }
    }

    private static List<JsonObject> goods(JsonObject order) {
        List<JsonObject> l = new ArrayList<>();
        JsonElement g = order.get("goods");
        if (g != null && g.isJsonArray()) {
            for (JsonElement e : g.getAsJsonArray()) l.add(e.getAsJsonObject());
        }
        return l;
    }

    private static BigDecimal num(JsonObject o, String key) {
        String v = Json.str(o, key);
        return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    private static double money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String text(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** part / whole as "12.34%" ("0.00%" when whole is zero). */
    private static String percent(BigDecimal part, BigDecimal whole) {
        if (whole.signum() == 0) return "0.00%";
        return part.multiply(BigDecimal.valueOf(100)).divide(whole, 2, RoundingMode.HALF_UP).toPlainString() + "%";
    }

    // ---- notices ----

    /** {readsStatus (optional "0" unread / "1" read)} → list [{messageSn, messageTitle, createTime, readsStatus}] of the user's notices, newest first. */
    private Object noticeTitles(Request req) {
        String status = req.param("readsStatus");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : notices(req)) {
            if (status == null || status.equals(readsStatus(m))) mine.add(m);
        }
        mine.sort(Comparator.comparing((JsonObject m) -> String.valueOf(Json.str(m, "createTime"))).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject m : mine) {
            list.add(Json.obj("messageSn", Json.str(m, "messageSn"), "messageTitle", Json.str(m, "messageTitle"),
                    "createTime", Json.str(m, "createTime"), "readsStatus", readsStatus(m)));
        }
        return Json.put(Reply.ok(), "list", list);
    }

    /** {messageSn} → exhibiMessage: the whole notice record of the user. */
    private Object noticeDetail(Request req) {
        JsonObject m = notice(req, req.require("消息编号不能为空", "messageSn")).deepCopy();
        m.addProperty("readsStatus", readsStatus(m));
        return Json.put(Reply.ok(), "exhibiMessage", m);
    }

    /** {messageSn (one, or several joined by commas)} → marks the user's notices read (readsStatus "1", readTime). */
    private Object noticeRead(Request req) {
        String sns = req.require("消息编号不能为空", "messageSn", "messageSns");
        List<JsonObject> found = new ArrayList<>();
        for (String sn : sns.replaceAll("[\\[\\]\"]", "").split(",")) {
            if (!sn.trim().isEmpty()) found.add(notice(req, sn.trim()));
        }
        String now = LocalDateTime.now().format(TIME);
        for (JsonObject m : found) {
            if (!"1".equals(readsStatus(m))) {
                m.addProperty("readsStatus", "1");
                m.addProperty("readTime", now);
            }
        }
        return Reply.ok("已读");
    }

    /** The notices addressed to the user: its userId, or its exhibiId, or no addressee (as WorkApi reads them). */
    private List<JsonObject> notices(Request req) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : store.array("messages")) {
            JsonObject m = e.getAsJsonObject();
            String to = Json.str(m, "userId"), exhibi = Json.str(m, "exhibiId");
            if ((to == null || to.equals(req.userId())) && (exhibi == null || exhibi.equals(Json.str(req.user(), "exhibiId")))) {
                l.add(m);
            }
        }
        return l;
    }

    /** A notice without readsStatus is unread. */
    private static String readsStatus(JsonObject m) {
        String s = Json.str(m, "readsStatus");
        return s == null ? "0" : s;
    }

    private JsonObject notice(Request req, String messageSn) {
        for (JsonObject m : notices(req)) {
            if (messageSn.equals(Json.str(m, "messageSn"))) return m;
        }
        throw ApiError.fail("消息不存在");
    }
}
