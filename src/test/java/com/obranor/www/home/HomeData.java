package com.obranor.www.home;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicInteger;

import stubserver.Json;
import stubserver.Store;
import stubserver.TestBackend;

/**
 * Records of the Home tab's tests in the backend: each test makes a user with a store of its own,
 * so the dashboard, the rankings and the notices it sees hold only what the test adds.
 */
final class HomeData {
    private static final AtomicInteger SEQ = new AtomicInteger();

    private HomeData() {
    }

    static Store store() {
        return TestBackend.server().store();
    }

    /** A new user of that type ("01"/"02") with its own store; returns it (log in with its phone). */
    static JsonObject newUser(String userType) {
        int n = SEQ.incrementAndGet();
        JsonArray perms = new JsonArray();
        perms.add("1");
        JsonObject user = Json.obj("userId", "home" + n, "loginName", "1370000" + String.format("%04d", n),
                "phone", "1370000" + String.format("%04d", n), "password", "123456", "userType", userType,
                "userName", "首页测试" + n, "storeId", "homeStore" + n, "exhibiId", "3", "exhibitionNo", "CW0003",
                "exhibitionName", "测试城市仓" + n, "unionId", "", "openId", "");
        user.add("perms", perms);
        synchronized (store()) {
            store().users().add(user);
        }
        return user;
    }

    static String phone(JsonObject user) {
        return user.get("phone").getAsString();
    }

    /** One goods line of a sale: goodsName, classify1Name, goodsNum, discountTotal, realityTotal, costTotal. */
    static JsonObject line(String goodsName, String classify, double num, double discount, double reality, double cost) {
        return Json.obj("goodsName", goodsName, "classify1Name", classify, "goodsNum", num,
                "discountTotal", discount, "realityTotal", reality, "costTotal", cost);
    }

    /** Adds a sales record of the user's store on that day ("yyyy-MM-dd"). */
    static void sale(JsonObject user, String date, String isCloudOrder, String shop, String warehouse, String salesman,
                     double payable, double refund, JsonObject... lines) {
        JsonArray goods = new JsonArray();
        for (JsonObject l : lines) goods.add(l);
        JsonObject o = Json.obj("orderSn", "HT" + SEQ.incrementAndGet(), "storeId", user.get("storeId").getAsString(),
                "orderDate", date, "isCloudOrder", isCloudOrder, "shopName", shop, "exhibiName", warehouse,
                "userName", salesman, "payableTotal", payable, "refundPrice", refund);
        o.add("goods", goods);
        synchronized (store()) {
            store().array("salesRecords").add(o);
        }
    }

    /** Adds a notice for the user; returns its messageSn. */
    static String notice(JsonObject user, String title, String content, String createTime, String readsStatus) {
        String sn = "HTMSG" + SEQ.incrementAndGet();
        JsonObject m = Json.obj("messageSn", sn, "userId", user.get("userId").getAsString(), "messageTitle", title,
                "messageContent", content, "createTime", createTime, "readsStatus", readsStatus, "readTime", "");
        synchronized (store()) {
            store().array("messages").add(m);
        }
        return sn;
    }

    static JsonObject message(String messageSn) {
        synchronized (store()) {
            for (com.google.gson.JsonElement e : store().array("messages")) {
                if (messageSn.equals(Json.str(e.getAsJsonObject(), "messageSn"))) return e.getAsJsonObject();
            }
        }
        return null;
    }
}
