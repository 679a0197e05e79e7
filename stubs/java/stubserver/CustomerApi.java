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
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Customers, city warehouses, recharge, feedback. Its seed data is /seed/customer.json.
 * <ul>
 * <li>"customers": the shops of a city warehouse (exhibiId). checkStatus 0 waits for review, 1 approved,
 * 2 rejected; condition "1" valid, "0" disabled; lastOrderTime is the last order. An approved valid
 * customer whose last order (or approval) is customerSettings.warningDays or more days ago is a
 * warning customer.</li>
 * <li>"cityWarehouses" and "distributionAreas". A warehouse's wallet is the first record of the shared
 * "wallets" section (ExhibiWalletBean shape) whose tpExhibiId is the warehouse's exhibiId, as
 * GoodsApi's payment finds it: the same records as the Mine tab's wallet statement. A recharge
 * adds a log of type 0 to "walletLogs".</li>
 * <li>"matters": feedback of a user (userId) with its images and reply.</li>
 * </ul>
 */
final class CustomerApi implements Area {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Store store;

    @Override
    public void register(Router r, Store s) {
        s.loadSection("/seed/customer.json");
        this.store = s;
        prepareSeed();
        r.route("users/users/getUserExhibiListApp", this::allAndUnchecked);      // USERS__ALL_AND_UNCHECKED
        r.route("users/users/listByEntityInfoApp", this::disabledAndAvailable);  // USERS__DISABLED_AND_AVAILABLE
        r.route("users/users/listByWARNINGUserInfoApp", this::warning);          // USERS__WARNING
        r.route("users/users/searchUsersForApp", this::search);                  // USERS__SEARCH
        r.route("users/users/userShop/getByIdApp/{id}", this::detail);           // USERS__DETAIL
        r.route("users/users/userShop/approveApp", this::approve);               // USERS__APPROVE
        r.route("store/exhibition/list", this::cityWarehouses);                  // CITY_WAREHOUSE
        r.route("store/area/list", this::areas);                                 // DISTRIBUTION_AREA_LIST
        r.route("store/store/exhibiWallet/update", this::recharge);              // RECHARGE_RECORD
        r.route("store/store/exhibiWalletLog/getById", this::walletLogs);        // RECHARGE_RECORD_LIST
        r.route("store/commitMatter/listMatter", this::matters);                 // LISTMATTER
        r.route("store/commitMatter/getCommitMatterDetail", this::matterDetail); // MATTERDETAIL
        r.route("store/commitMatter/uploadMatter", this::uploadMatter);          // UPLOADMATTER
        r.route("store/replyMatter/getCommitMatterNum", this::unreadReplies);    // MATTERNUM
    }

    /** lastOrderDaysAgo → lastOrderTime; each warehouse's opening wallet → "wallets" unless one is there. */
    private void prepareSeed() {
        for (JsonObject c : objects(store.array("customers"))) {
            if (c.has("lastOrderDaysAgo")) {
                c.addProperty("lastOrderTime", LocalDateTime.now().minusDays(c.get("lastOrderDaysAgo").getAsLong()).format(TIME));
                c.remove("lastOrderDaysAgo");
            }
        }
        JsonArray wallets = store.array("wallets");
        for (JsonObject w : objects(store.array("cityWarehouses"))) {
            JsonElement seed = w.remove("exhibiWallet");
            if (seed == null || wallet(w.get("exhibiId").getAsInt()) != null) continue;
            JsonObject wallet = seed.getAsJsonObject();
            int id = wallet.get("walletId").getAsInt();
            if (walletById(id) != null) wallet.addProperty("walletId", maxInt(wallets, "walletId") + 1);
            wallets.add(wallet);
        }
    }

    // ---- customers ----

    /** {status "0" all customers, "1" waiting for review, pageNum, pageSize}. */
    private Object allAndUnchecked(Request req) {
        boolean unchecked = "1".equals(req.paramOr("0", "status"));
        Comparator<JsonObject> order = unchecked ? newest("createTime") : newest("checkTime");
        return page(req, customers(req, unchecked ? this::pending : this::approved), order, this::row);
    }

    /** {condition "1" valid, "0" disabled, pageNum, pageSize}. */
    private Object disabledAndAvailable(Request req) {
        String condition = req.paramOr("1", "condition");
        return page(req, customers(req, c -> approved(c) && condition.equals(Json.str(c, "condition"))),
                newest("checkTime"), this::row);
    }

    /** {pageNum, pageSize} → warning customers, longest without an order first. */
    private Object warning(Request req) {
        Comparator<JsonObject> order = Comparator.comparingLong(this::daysWithoutOrder).reversed();
        return page(req, customers(req, this::warns), order.thenComparing(newest("checkTime")), this::row);
    }

    /** {searchValue, condition 0 all, 1 pending, 2 disabled, 3 warning, 4 valid} → matching shop, name or phone. */
    private Object search(Request req) {
        String value = req.require("请输入搜索内容", "searchValue");
        String condition = req.paramOr("0", "condition");
        Predicate<JsonObject> kind = switch (condition) {
            case "1" -> this::pending;
            case "2" -> c -> approved(c) && "0".equals(Json.str(c, "condition"));
            case "3" -> this::warns;
            case "4" -> c -> approved(c) && "1".equals(Json.str(c, "condition"));
            default -> this::approved;
        };
        List<JsonObject> found = customers(req, c -> kind.test(c) && (contains(c, "shopName", value)
                || contains(c, "userName", value) || contains(c, "realname", value) || contains(c, "mobile", value)));
        found.sort("1".equals(condition) ? newest("createTime") : newest("checkTime"));
        JsonArray list = new JsonArray();
        for (JsonObject c : found) list.add(row(c));
        return Json.put(Reply.ok(), "list", list);
    }

    /** USERS__DETAIL/{id}: the customer with the classifications and user types a reviewer chooses from. */
    private Object detail(Request req) {
        JsonObject c = customer(req, req.pathParam("id"));
        JsonObject shop = row(c);
        shop.addProperty("exhibiName", exhibiName(c.get("exhibiId").getAsInt(), req));
        Json.put(shop, "usersClassify", classify(c.get("usersClassifyId")));
        Json.put(shop, "exhibiUserTypeNo", Json.str(c, "exhibiUserTypeNo"));
        Json.put(shop, "checkTime", Json.str(c, "checkTime"));
        Json.put(shop, "checkUserName", Json.str(c, "checkUserName"));
        Json.put(shop, "checkStatus", c.get("checkStatus").getAsInt());
        JsonObject answer = Json.put(Reply.ok(), "userShop", shop);
        answer.addProperty("dateNum", approved(c) ? String.valueOf(daysWithoutOrder(c)) : "0");
        answer.add("classifyList", store.array("customerClassifies").deepCopy());
        answer.add("exhibiUserTypes", store.array("customerUserTypes").deepCopy());
        return answer;
    }

    /**
     * {id, status "1" approve | "2" reject, exhibiUserTypeNo, usersClassifyId}: reviews a pending
     * customer. Approved: valid, with the classification and user type; rejected: out of the lists.
     */
    private Object approve(Request req) {
        JsonObject c = customer(req, req.require("请选择客户", "id"));
        String status = req.require("请选择审核结果", "status");
        if (!"1".equals(status) && !"2".equals(status)) throw ApiError.fail("审核结果错误");
        if (!pending(c)) throw ApiError.fail("该客户已审核，请勿重复操作");
        if ("1".equals(status)) {
            String classifyId = req.paramOr("", "usersClassifyId");
            JsonObject classify = null;
            for (JsonObject k : objects(store.array("customerClassifies"))) {
                if (classifyId.equals(Json.str(k, "classifyId"))) classify = k;
            }
            if (classify == null) throw ApiError.fail("请选择客户分类");
            String typeNo = req.paramOr("", "exhibiUserTypeNo");
            if (objects(store.array("customerUserTypes")).stream().noneMatch(t -> typeNo.equals(Json.str(t, "userTypeNo")))) {
                throw ApiError.fail("请选择客户类型");
            }
            c.addProperty("usersClassifyId", classify.get("classifyId").getAsInt());
            c.addProperty("exhibiUserTypeNo", typeNo);
            c.addProperty("condition", "1");
        }
        c.addProperty("checkStatus", Integer.parseInt(status));
        c.addProperty("checkTime", now());
        c.addProperty("checkUserName", Json.str(req.user(), "userName"));
        return Reply.ok("1".equals(status) ? "审核通过" : "已拒绝该客户");
    }

    /** The customers of the user's city warehouse that pass the filter. */
    private List<JsonObject> customers(Request req, Predicate<JsonObject> filter) {
        String exhibiId = Json.str(req.user(), "exhibiId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : objects(store.array("customers"))) {
            if (String.valueOf(exhibiId).equals(Json.str(c, "exhibiId")) && filter.test(c)) found.add(c);
        }
        return found;
    }

    private JsonObject customer(Request req, String id) {
        for (JsonObject c : customers(req, c -> true)) {
            if (c.get("id").getAsString().equals(id)) return c;
        }
        throw ApiError.fail("客户不存在");
    }

    /** A customer row as the lists, the search and the detail read it. */
    private JsonObject row(JsonObject c) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"id", "shopName", "userName", "realname", "mobile", "provinceName", "cityName",
                "districtName", "address", "createTime"}) {
            row.add(k, c.get(k).deepCopy());
        }
        // a pending customer has no review time yet: its application time stands in
        Json.put(row, "checkTime", approved(c) ? Json.str(c, "checkTime") : Json.str(c, "createTime"));
        row.addProperty("dateNumber", approved(c) ? String.valueOf(daysWithoutOrder(c)) : "0");
        return row;
    }

    private boolean pending(JsonObject c) {
        return c.get("checkStatus").getAsInt() == 0;
    }

    private boolean approved(JsonObject c) {
        return c.get("checkStatus").getAsInt() == 1;
    }

    private boolean warns(JsonObject c) {
        return approved(c) && "1".equals(Json.str(c, "condition"))
                && daysWithoutOrder(c) >= store.object("customerSettings").get("warningDays").getAsInt();
    }

    /** Whole days since the last order, or since the approval when there is none. */
    private long daysWithoutOrder(JsonObject c) {
        String last = Json.str(c, "lastOrderTime") != null ? Json.str(c, "lastOrderTime") : Json.str(c, "checkTime");
        if (last == null) return 0;
        return Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(last.substring(0, 10)), LocalDate.now()));
    }

    private JsonObject classify(JsonElement id) {
        if (id == null || id.isJsonNull()) return null;
        for (JsonObject k : objects(store.array("customerClassifies"))) {
            if (k.get("classifyId").getAsInt() == id.getAsInt()) return k.deepCopy();
        }
        return null;
    }

    private String exhibiName(int exhibiId, Request req) {
        JsonObject w = warehouse(exhibiId);
        return w != null ? Json.str(w, "exhibiName") : Json.str(req.user(), "exhibitionName");
    }

    // ---- city warehouses, areas, wallets ----

    /** {pageNum, pageSize, exhibiName (part of the name, optional)} → warehouses with their wallet. */
    private Object cityWarehouses(Request req) {
        String name = req.paramOr("", "exhibiName");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject w : objects(store.array("cityWarehouses"))) {
            if (contains(w, "exhibiName", name)) found.add(w);
        }
        return page(req, found, Comparator.comparingInt(w -> w.get("exhibiId").getAsInt()), w -> {
            JsonObject row = w.deepCopy();
            row.add("exhibiWallet", walletOf(w.get("exhibiId").getAsInt()).deepCopy());
            return row;
        });
    }

    /** {exhibiId, pageNum, pageSize} → the warehouse's distribution areas. */
    private Object areas(Request req) {
        int exhibiId = req.intParam("exhibiId", 0);
        if (warehouse(exhibiId) == null) throw ApiError.fail("城市仓不存在");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : objects(store.array("distributionAreas"))) {
            if (a.get("exhibiId").getAsInt() == exhibiId) found.add(a);
        }
        return page(req, found, Comparator.comparingInt(a -> a.get("areaId").getAsInt()), JsonObject::deepCopy);
    }

    /**
     * {walletId, rechargeMoney} → adds the amount (more than 0, at most two decimals) to the wallet's
     * money and total recharge, and logs it in "walletLogs" (type 0, as the wallet statement reads
     * them). Answers the wallet.
     */
    private Object recharge(Request req) {
        JsonObject wallet = walletById(req.intParam("walletId", -1));
        if (wallet == null) throw ApiError.fail("钱包不存在");
        String text = req.require("请输入充值金额", "rechargeMoney", "money");
        BigDecimal amount;
        try {
            amount = new BigDecimal(text);
        } catch (NumberFormatException e) {
            throw ApiError.fail("请输入正确的充值金额");
        }
        if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) throw ApiError.fail("请输入正确的充值金额");
        BigDecimal money = wallet.get("money").getAsBigDecimal().add(amount).setScale(2, RoundingMode.HALF_UP);
        BigDecimal total = wallet.get("rechargeMoney").getAsBigDecimal().add(amount).setScale(2, RoundingMode.HALF_UP);
        String time = now();
        String user = Json.str(req.user(), "userName");
        wallet.addProperty("money", money);
        wallet.addProperty("rechargeMoney", total);
        wallet.addProperty("updateTime", time);
        wallet.addProperty("updateBy", user);
        JsonArray logs = store.array("walletLogs");
        int logId = maxInt(logs, "logId") + 1;
        logs.add(Json.obj("logId", logId, "walletId", wallet.get("walletId").getAsInt(),
                "tpExhibiId", wallet.get("tpExhibiId").getAsInt(), "type", 0, "rechargeMoney", amount.setScale(2, RoundingMode.HALF_UP),
                "money", money, "orderSn", "CZ" + time.replaceAll("\\D", "") + logId, "createTime", time, "createBy", user));
        return Json.put(Reply.ok("充值成功"), "exhibiWallet", wallet.deepCopy());
    }

    /** {walletId, pageNum, pageSize} → the wallet's logs, newest first, amounts as "0.00" (signed). */
    private Object walletLogs(Request req) {
        int walletId = req.intParam("walletId", -1);
        if (walletById(walletId) == null) throw ApiError.fail("钱包不存在");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject l : objects(store.array("walletLogs"))) {
            if (l.get("walletId").getAsInt() == walletId) found.add(l);
        }
        Comparator<JsonObject> order = newest("createTime");
        return page(req, found, order.thenComparing(Comparator.comparingInt((JsonObject l) -> l.get("logId").getAsInt()).reversed()), l -> {
            JsonObject row = l.deepCopy();
            row.addProperty("rechargeMoney", l.get("rechargeMoney").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP).toPlainString());
            return row;
        });
    }

    private JsonObject warehouse(int exhibiId) {
        for (JsonObject w : objects(store.array("cityWarehouses"))) {
            if (w.get("exhibiId").getAsInt() == exhibiId) return w;
        }
        return null;
    }

    private JsonObject wallet(int exhibiId) {
        for (JsonObject w : objects(store.array("wallets"))) {
            if (String.valueOf(exhibiId).equals(Json.str(w, "tpExhibiId"))) return w;
        }
        return null;
    }

    /** The warehouse's wallet, opened empty on first use. */
    private JsonObject walletOf(int exhibiId) {
        JsonObject w = wallet(exhibiId);
        if (w != null) return w;
        JsonObject house = warehouse(exhibiId);
        String time = now();
        w = Json.obj("walletId", maxInt(store.array("wallets"), "walletId") + 1, "tpExhibiId", exhibiId,
                "tpExhibiNo", Json.str(house, "exhibiNo"), "rechargeMoney", 0, "giveMoney", 0, "freezMoney", 0,
                "money", 0, "integral", 0, "walletStatus", "0", "createBy", "system", "createTime", time,
                "updateBy", "system", "updateTime", time, "remark", "");
        store.array("wallets").add(w);
        return w;
    }

    private JsonObject walletById(int walletId) {
        for (JsonObject w : objects(store.array("wallets"))) {
            if (String.valueOf(walletId).equals(Json.str(w, "walletId"))) return w;
        }
        return null;
    }

    // ---- feedback ----

    /** {pageNum, pageSize} → the user's feedback, newest first; imageMatterList as comma-joined text. */
    private Object matters(Request req) {
        List<JsonObject> mine = myMatters(req);
        Comparator<JsonObject> order = newest("commitTime");
        return page(req, mine, order.thenComparing(Comparator.comparingInt((JsonObject m) -> m.get("id").getAsInt()).reversed()), m -> {
            JsonObject row = m.deepCopy();
            List<String> uris = new ArrayList<>();
            for (JsonObject i : objects(m.getAsJsonArray("imageMatterList"))) uris.add(Json.str(i, "imageUri"));
            row.addProperty("imageMatterList", String.join(",", uris));
            return row;
        });
    }

    /** {matterId} → the feedback with its images and reply; reading it marks the reply as read. */
    private Object matterDetail(Request req) {
        String id = req.require("请选择反馈", "matterId");
        JsonObject m = myMatters(req).stream().filter(x -> id.equals(Json.str(x, "id"))).findFirst()
                .orElseThrow(() -> ApiError.fail("反馈不存在"));
        JsonObject answer = Json.put(Reply.ok(), "detail", m.deepCopy());
        if (m.get("replyMatter").isJsonObject()) m.getAsJsonObject("replyMatter").addProperty("readStatus", 1);
        return answer;
    }

    /** {matterType "0"|"1"|"2", matterContent (at most 200), imageMatterList [{imageUri}] (at most 6)}. */
    private Object uploadMatter(Request req) {
        String type = req.require("请选择问题类型", "matterType");
        if (!type.matches("[012]")) throw ApiError.fail("请选择问题类型");
        String content = req.require("请填写问题内容", "matterContent");
        if (content.codePointCount(0, content.length()) > 200) throw ApiError.fail("您最多能输入200个字");
        JsonElement images = req.json().get("imageMatterList");
        JsonArray sent = images != null && images.isJsonArray() ? images.getAsJsonArray() : new JsonArray();
        if (sent.size() > 6) throw ApiError.fail("最多可选6张");
        JsonArray matters = store.array("matters");
        int id = maxInt(matters, "id") + 1;
        String time = now();
        JsonArray kept = new JsonArray();
        int imageId = 0;
        for (JsonObject m : objects(matters)) {
            for (JsonObject i : objects(m.getAsJsonArray("imageMatterList"))) imageId = Math.max(imageId, i.get("id").getAsInt());
        }
        for (JsonElement e : sent) {
            String uri = e.isJsonObject() ? Json.str(e.getAsJsonObject(), "imageUri") : null;
            if (uri == null || uri.isBlank()) continue;
            kept.add(Json.obj("id", ++imageId, "imageUri", uri, "matterId", String.valueOf(id), "uploadTime", time));
        }
        JsonObject user = req.user();
        JsonObject house = warehouse(user.get("exhibiId").getAsInt());
        matters.add(Json.obj("id", id, "userId", req.userId(), "matterType", type, "matterContent", content,
                "commitTime", time, "commitMan", Json.str(user, "userName"), "commitPhone", Json.str(user, "phone"),
                "exhibiName", house != null ? Json.str(house, "exhibiName") : Json.str(user, "exhibitionName"),
                "exhibiNo", Json.str(user, "exhibitionNo"), "isReply", 0, "replyMatter", null, "imageMatterList", kept));
        return Reply.ok("提交成功");
    }

    /** → data: the user's feedback with a reply not read yet. */
    private Object unreadReplies(Request req) {
        long n = myMatters(req).stream().filter(m -> m.get("replyMatter").isJsonObject()
                && m.getAsJsonObject("replyMatter").get("readStatus").getAsInt() == 0).count();
        return Json.put(Reply.ok(), "data", n);
    }

    private List<JsonObject> myMatters(Request req) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : objects(store.array("matters"))) {
            if (req.userId().equals(Json.str(m, "userId"))) mine.add(m);
        }
        return mine;
    }

    // ---- helpers ----

    /** One page of the sorted rows, each in the shape the screen reads. */
    private static JsonObject page(Request req, List<JsonObject> rows, Comparator<JsonObject> order,
                                   java.util.function.Function<JsonObject, JsonObject> shape) {
        rows.sort(order);
        return Reply.page(req, rows.stream().map(shape).toList());
    }

    /** Latest value of a time field first (texts "yyyy-MM-dd HH:mm:ss" sort as times; none last). */
    private static Comparator<JsonObject> newest(String field) {
        return Comparator.comparing((JsonObject o) -> Json.str(o, field), Comparator.nullsFirst(Comparator.<String>naturalOrder())).reversed();
    }

    private static boolean contains(JsonObject o, String field, String part) {
        String v = Json.str(o, field);
        return v != null && v.contains(part);
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private static int maxInt(JsonArray a, String field) {
        int max = 0;
        for (JsonObject o : objects(a)) {
            String v = Json.str(o, field);
            if (v != null && v.matches("\\d+")) max = Math.max(max, Integer.parseInt(v));
        }
        return max;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
