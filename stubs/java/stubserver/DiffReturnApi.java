// Part of the replacement backend (stand-in for the app's server, which cannot be had).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Difference orders, return orders (退货) with their shipment info, customers'
 * browsing records, and the image upload the app's photo screens share. Seed data:
 * /seed/diffreturn.json with "diffOrders", "returnOrders" and "visitRecords". Difference and
 * return orders belong to a store ("storeId", the token user's); browsing records to a city
 * warehouse ("exhibiNo", the token user's exhibitionNo). Uploaded images are kept in memory.
 */
final class DiffReturnApi implements Area {
    private static final String DIFF = "diffOrders";
    private static final String RETURNS = "returnOrders";
    private static final String VISITS = "visitRecords";

    /** Uploaded images by file name (the last segment of the URL the upload answers). */
    private final Map<String, Reply.Raw> images = new ConcurrentHashMap<>();
    private Store store;

    @Override
    public void register(Router r, Store s) {
        store = s;
        s.loadSection("/seed/diffreturn.json");
        r.route("order/differenceOrder/listDifferenceOrder", this::diffList);        // DIFFERENCE_ORDER
        r.route("order/differenceOrder/getDifferenceOrderInfo", this::diffInfo);     // DIFFERENCE_ORDER_INFO
        r.route("order/differenceOrder/updateDifferenceOrder", this::diffUpdate);    // DIFFERENCE_ORDER_UPDATE
        r.route("order/differenceOrder/deleteDifferenceOrder", this::diffDelete);    // DIFFERENCE_ORDER_DELETE
        r.route("order/thOrder/app/list", this::returnList);                         // TUIHUOLIST
        r.route("order/thOrder/app/detail", this::returnDetail);                     // TUIHUODETAIL
        r.route("order/thOrder/app/sales/return", this::returnShip);                 // TUIHUOITEMADD
        r.route("order/thOrder/app/deliver/info", this::returnShipment);             // TUIHUOITEMLOOK
        r.route("order/thOrder/updateThOrder", this::returnDelete);                  // TUIHUOITEMDELETE
        r.route("report/visitRecord/listappVisitRecord", this::visitList);           // LIULAN
        r.route("report/visitRecord/addVisitRecord", this::visitAdd);                // ADDLIULAN
        r.route("file/file/uploadimg", this::upload);                                // UPLOAD_IMG
        r.open("file/file/img/{name}", this::image);                                 // the uploaded images (Glide sends no token)
    }

    // ---- difference orders ----

    /**
     * Creates a pending difference order (examineState "1") of the user's store and stores it in
     * "diffOrders"; used when a receipt is confirmed with differences. fields: orderSn, parentSn,
     * isCloudOrder ("0"/"1"), refund, differencesReason, differencesExplain, differenceImg
     * (comma-joined URLs), differenceOrderGoods [{goodsSn, sku, goodsName, thumbnailImageUrl,
     * goodsPrice, specKeyName, sellingUnitName, goodsReceivableNum (ordered), dgoodsNum
     * (difference)}]. Fills id, differenceSn, storeId, exhibiId, examineState, differenceTime and the
     * goods' did/dorderSn. Returns the stored record.
     */
    static JsonObject newDiffOrder(Store store, JsonObject user, JsonObject fields) {
        JsonArray orders = store.array(DIFF);
        JsonObject order = fields.deepCopy();
        int id = nextId(orders, "id");
        String sn = "D" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + String.format("%04d", id);
        Json.put(order, "id", String.valueOf(id));
        Json.put(order, "differenceSn", sn);
        Json.put(order, "storeId", Json.str(user, "storeId"));
        Json.put(order, "exhibiId", Json.str(user, "exhibiId"));
        Json.put(order, "examineState", "1");
        Json.put(order, "differenceTime", now());
        Json.put(order, "auditTime", "");
        Json.put(order, "refuseReason", "");
        if (!order.has("isCloudOrder")) Json.put(order, "isCloudOrder", "0");
        JsonArray goods = order.has("differenceOrderGoods") ? order.getAsJsonArray("differenceOrderGoods") : new JsonArray();
        int did = 1;
        for (JsonElement g : goods) {
            Json.put(g.getAsJsonObject(), "did", id + "-" + did++);
            Json.put(g.getAsJsonObject(), "dorderSn", sn);
        }
        order.add("differenceOrderGoods", goods);
        orders.add(order);
        return order;
    }

    /** {pageNum, pageSize, examineState (0 = all), searchValue (difference no., order no. or goods name)}. */
    private Object diffList(Request req) {
        String state = req.paramOr("0", "examineState");
        String key = req.paramOr("", "searchValue");
        List<JsonObject> rows = mine(DIFF, req, o -> ("0".equals(state) || state.equals(Json.str(o, "examineState")))
                && (key.isEmpty() || contains(o, "differenceSn", key) || contains(o, "orderSn", key)
                || anyGoods(o, "differenceOrderGoods", g -> contains(g, "goodsName", key))));
        Collections.reverse(rows); // of one second, the later added comes first
        rows.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "differenceTime")).reversed());
        return Reply.page(req, rows);
    }

    /** {differenceSn} → the order under the key "differenceSn". */
    private Object diffInfo(Request req) {
        String sn = req.require("差异单号不能为空", "differenceSn");
        JsonObject order = find(DIFF, req, "differenceSn", sn);
        if (order == null) throw ApiError.fail("差异单不存在");
        return Json.put(Reply.ok(), "differenceSn", order.deepCopy());
    }

    /** {id, examineState "4"}: the applicant may only cancel a pending (1) application. */
    private Object diffUpdate(Request req) {
        JsonObject order = find(DIFF, req, "id", req.require("差异单id不能为空", "id"));
        if (order == null) throw ApiError.fail("差异单不存在");
        if (!"4".equals(req.param("examineState"))) throw ApiError.fail("不支持的审核状态");
        if (!"1".equals(Json.str(order, "examineState"))) throw ApiError.fail("只有待审核的差异单可以取消申请");
        Json.put(order, "examineState", "4");
        return Reply.ok();
    }

    /** {id, deletedDifferenceOrder "1"}: a refused (3) or cancelled (4) order leaves the lists. */
    private Object diffDelete(Request req) {
        JsonObject order = find(DIFF, req, "id", req.require("差异单id不能为空", "id"));
        if (order == null) throw ApiError.fail("差异单不存在");
        String state = Json.str(order, "examineState");
        if (!"3".equals(state) && !"4".equals(state)) throw ApiError.fail("只有审核拒绝或已取消的差异单可以删除");
        store.array(DIFF).remove(order);
        return Reply.ok();
    }

    // ---- return orders ----

    /** {pageNum, pageSize, thStatus (absent = all)}; deleted orders (thDel 1) are left out. */
    private Object returnList(Request req) {
        String status = req.param("thStatus");
        List<JsonObject> rows = mine(RETURNS, req, o -> !"1".equals(Json.str(o, "thDel"))
                && (status == null || status.equals(Json.str(o, "thStatus"))));
        Collections.reverse(rows); // of one second, the later added comes first
        rows.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "addTime")).reversed());
        return Reply.page(req, rows);
    }

    /** {thOrderId} → detail. */
    private Object returnDetail(Request req) {
        return Json.put(Reply.ok(), "detail", returnOrder(req).deepCopy());
    }

    /**
     * {thOrderId, thOrderSn, carType, deliverMan, deliverPhone, licencePlate, thOrderGoods [{id,
     * thDeliverNum}], thOrderDeliverImage [{imageUrl}]}: ships a return order waiting for it (1): it
     * becomes 2 (待收货) with the shipped quantities and their money, and the shipment is kept.
     */
    private Object returnShip(Request req) {
        JsonObject order = returnOrder(req);
        JsonObject body = req.json();
        if (!"1".equals(Json.str(order, "thStatus"))) throw ApiError.fail("该退货单不是待退货状态");
        String man = req.require("请填写司机名字", "deliverMan");
        String phone = req.require("请填写手机号", "deliverPhone");
        if (!phone.matches("\\d{11}")) throw ApiError.fail("请填写正确手机号");
        String plate = req.require("请填写车牌号", "licencePlate");
        JsonArray shipped = body.has("thOrderGoods") && body.get("thOrderGoods").isJsonArray()
                ? body.getAsJsonArray("thOrderGoods") : new JsonArray();
        JsonArray images = body.has("thOrderDeliverImage") && body.get("thOrderDeliverImage").isJsonArray()
                ? body.getAsJsonArray("thOrderDeliverImage") : new JsonArray();
        if (images.isEmpty()) throw ApiError.fail("请上传退货图片");
        Map<JsonObject, BigDecimal> nums = new LinkedHashMap<>();
        for (JsonElement e : shipped) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = null;
            for (JsonElement g : order.getAsJsonArray("thOrderGoodsList")) {
                if (g.getAsJsonObject().get("id").getAsString().equals(Json.str(line, "id"))) goods = g.getAsJsonObject();
            }
            if (goods == null) throw ApiError.fail("退货商品不存在");
            BigDecimal num = new BigDecimal(Json.str(line, "thDeliverNum"));
            if (num.signum() <= 0) throw ApiError.fail("退货数量不能为0");
            if (num.compareTo(new BigDecimal(Json.str(goods, "thNum"))) > 0) throw ApiError.fail("实退货数量不能超过退货数量");
            nums.put(goods, num);
        }
        if (nums.size() != order.getAsJsonArray("thOrderGoodsList").size()) throw ApiError.fail("请填写每个商品的实退数量");
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<JsonObject, BigDecimal> e : nums.entrySet()) {
            BigDecimal money = new BigDecimal(Json.str(e.getKey(), "goodsPrice")).multiply(e.getValue()).setScale(2, RoundingMode.HALF_UP);
            Json.put(e.getKey(), "thDeliverNum", e.getValue().doubleValue());
            Json.put(e.getKey(), "thDeliverMoney", money.toPlainString());
            total = total.add(money);
        }
        int orderId = order.get("id").getAsInt();
        JsonArray deliverImages = new JsonArray();
        int imageId = 1;
        for (JsonElement e : images) {
            String url = Json.str(e.getAsJsonObject(), "imageUrl");
            if (url == null || url.isEmpty()) throw ApiError.fail("请上传退货图片");
            deliverImages.add(Json.obj("id", orderId * 100 + imageId++, "imageUrl", url, "thOrderDeliverId", orderId,
                    "thumbnailImageUrl", url));
        }
        String carType = req.paramOr("1", "carType");
        order.add("thOrderDeliver", Json.obj("id", orderId, "thOrderId", orderId, "carType", Integer.parseInt(carType),
                "deliverMan", man, "deliverPhone", phone, "licencePlate", plate, "createTime", now(),
                "operator", Json.str(req.user(), "userName"), "deliverImages", deliverImages));
        Json.put(order, "thMoneyDeliver", total.toPlainString());
        Json.put(order, "deliverTime", now());
        Json.put(order, "thStatus", 2);
        return Reply.ok("提交成功");
    }

    /** {thOrderId} → thOrderDeliver: the shipment submitted, or null before that. */
    private Object returnShipment(Request req) {
        JsonElement deliver = returnOrder(req).get("thOrderDeliver");
        return Json.put(Reply.ok(), "thOrderDeliver", deliver == null ? null : deliver.deepCopy());
    }

    /** {thOrderSn, thDel "1"}: a cancelled (0) return order is deleted (hidden from the list). */
    private Object returnDelete(Request req) {
        JsonObject order = find(RETURNS, req, "thOrderSn", req.require("退货单号不能为空", "thOrderSn"));
        if (order == null || "1".equals(Json.str(order, "thDel"))) throw ApiError.fail("退货单不存在");
        if (!"1".equals(req.param("thDel"))) throw ApiError.fail("不支持的操作");
        if (!"0".equals(Json.str(order, "thStatus"))) throw ApiError.fail("只有已取消的退货单可以删除");
        Json.put(order, "thDel", "1");
        return Reply.ok();
    }

    private JsonObject returnOrder(Request req) {
        JsonObject order = find(RETURNS, req, "id", req.require("退货单id不能为空", "thOrderId"));
        if (order == null || "1".equals(Json.str(order, "thDel"))) throw ApiError.fail("退货单不存在");
        return order;
    }

    // ---- browsing records ----

    /**
     * The browsing records of the customers of the user's city warehouse, newest first, one entry
     * a day (lookTime) with the customers who looked that day (recirdUsersList), each with the goods
     * they looked at (visitRecordList).
     */
    private Object visitList(Request req) {
        String exhibiNo = Json.str(req.user(), "exhibitionNo");
        List<JsonObject> visits = new ArrayList<>();
        for (JsonElement e : store.array(VISITS)) {
            if (exhibiNo != null && exhibiNo.equals(Json.str(e.getAsJsonObject(), "exhibiNo"))) visits.add(e.getAsJsonObject());
        }
        visits.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "lookTime")).reversed());
        Map<String, JsonObject> days = new LinkedHashMap<>();
        Map<String, JsonObject> users = new LinkedHashMap<>();
        for (JsonObject v : visits) {
            String day = Json.str(v, "lookTime").split(" ")[0];
            JsonObject entry = days.computeIfAbsent(day, d -> Json.obj("lookTime", Json.str(v, "lookTime"),
                    "exhibiNo", exhibiNo, "params", new JsonObject(), "recirdUsersList", new JsonArray()));
            JsonObject user = users.computeIfAbsent(day + "/" + Json.str(v, "userId"), k -> {
                JsonObject u = Json.obj("userId", v.get("userId"), "shopName", Json.str(v, "shopName"),
                        "realname", Json.str(v, "realname"), "mobile", Json.str(v, "mobile"),
                        "headPic", Json.str(v, "headPic"), "visitRecordList", new JsonArray());
                entry.getAsJsonArray("recirdUsersList").add(u);
                return u;
            });
            user.getAsJsonArray("visitRecordList").add(v.deepCopy());
        }
        JsonArray list = new JsonArray();
        days.values().forEach(list::add);
        JsonObject answer = Reply.ok();
        Json.put(answer, "pageNum", 1);
        Json.put(answer, "pageSize", list.size());
        answer.add("list", list);
        return answer;
    }

    /**
     * {sku, goodsName, keyName, thumbnailImageUrl, sellingUnitName, duration; shopName, realname,
     * mobile, headPic of the customer (default: the token user's)}: records that the token user
     * looked at a goods, now, for the user's city warehouse.
     */
    private Object visitAdd(Request req) {
        JsonObject user = req.user();
        String sku = req.require("商品sku不能为空", "sku");
        JsonArray visits = store.array(VISITS);
        JsonObject v = Json.obj("id", nextId(visits, "id"), "userId", Integer.parseInt(Json.str(user, "userId")),
                "exhibiNo", Json.str(user, "exhibitionNo"), "exhibiName", Json.str(user, "exhibitionName"),
                "sku", sku, "goodsName", req.paramOr("", "goodsName"), "keyName", req.paramOr("", "keyName"),
                "thumbnailImageUrl", req.paramOr("", "thumbnailImageUrl"),
                "sellingUnitName", req.paramOr("", "sellingUnitName"), "duration", req.paramOr("0", "duration"),
                "shopName", req.paramOr(Json.str(user, "exhibitionName"), "shopName"),
                "realname", req.paramOr(Json.str(user, "userName"), "realname"),
                "mobile", req.paramOr(Json.str(user, "phone"), "mobile"), "headPic", req.paramOr("", "headPic"),
                "lookTime", now());
        visits.add(v);
        return Reply.ok();
    }

    // ---- images ----

    /** multipart "file" → imageUrl (also in data), an address on this server that serves the bytes. */
    private Object upload(Request req) {
        Request.Upload file = req.file("file");
        if (file == null || file.bytes().length == 0) throw ApiError.fail("请选择图片");
        String name = file.fileName() == null ? "" : file.fileName();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".jpg";
        if (!ext.matches("\\.(jpg|jpeg|png|gif|webp|bmp)")) throw ApiError.fail("只能上传图片");
        String stored = Long.toHexString(System.nanoTime()) + images.size() + ext;
        String type = file.contentType() != null ? file.contentType() : "image/" + ext.substring(1);
        images.put(stored, new Reply.Raw(type, file.bytes()));
        String url = "http://" + req.header("Host") + "/file/file/img/" + stored;
        JsonObject answer = Reply.ok("上传成功");
        Json.put(answer, "imageUrl", url);
        answer.add("data", Json.obj("imageUrl", url));
        return answer;
    }

    private Object image(Request req) {
        Reply.Raw raw = images.get(req.pathParam("name"));
        if (raw == null) throw new ApiError(404, "图片不存在");
        return raw;
    }

    // ---- helpers ----

    /** The records of the section that belong to the token user's store and pass the filter. */
    private List<JsonObject> mine(String section, Request req, Predicate<JsonObject> filter) {
        String storeId = Json.str(req.user(), "storeId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.array(section)) {
            JsonObject o = e.getAsJsonObject();
            if (storeId != null && storeId.equals(Json.str(o, "storeId")) && filter.test(o)) rows.add(o);
        }
        return rows;
    }

    private JsonObject find(String section, Request req, String field, String value) {
        List<JsonObject> rows = mine(section, req, o -> value.equals(Json.str(o, field)));
        return rows.isEmpty() ? null : rows.get(0);
    }


    private static boolean contains(JsonObject o, String field, String key) {
        String v = Json.str(o, field);
        return v != null && v.contains(key);
    }

    private static boolean anyGoods(JsonObject o, String field, Predicate<JsonObject> test) {
        if (!o.has(field) || !o.get(field).isJsonArray()) return false;
        for (JsonElement g : o.getAsJsonArray(field)) if (test.test(g.getAsJsonObject())) return true;
        return false;
    }

    private static int nextId(JsonArray rows, String field) {
        int max = 0;
        for (JsonElement e : rows) {
            try {
                max = Math.max(max, Integer.parseInt(Json.str(e.getAsJsonObject(), field)));
            } catch (NumberFormatException | NullPointerException ignored) {
                // ids that are not numbers do not count
            }
        }
        return max + 1;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
