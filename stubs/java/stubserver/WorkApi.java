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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Work and Mine tabs: work menu with counts, notices list and unread count,
 * wallet statement, login / pay password, phone number. Its seed data is /seed/work.json:
 * "workMenus" (menu groups per user type, with count rules), "wallets" (ExhibiWalletBean records,
 * one per user: userId, tpExhibiId = the user's exhibiId, and the user's pay password payPassword)
 * and "walletLogs" (the wallets' entries: logId, walletId, tpExhibiId, type 0..7, rechargeMoney
 * signed: + into the wallet, - out of it, money: the balance after, orderSn, createTime, createBy).
 * Notices are HomeApi's section "messages" (recipient userId).
 */
final class WorkApi implements Area {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Store store;

    @Override
    public void register(Router r, Store s) {
        this.store = s;
        s.loadSection("/seed/work.json");
        r.route("system/appMenu/getAppWorkbench/{userId}", this::workMenu);                // WORK_MENU
        r.route("store/exhibiMessage/listExhibiMessageAppNum", this::messageNum);           // MSG_NUM
        r.route("store/exhibiMessage/listExhibiMessageApp", this::messageList);             // MSG_LIST
        r.route("store/store/exhibiWallet/getExhibiWalletApp", this::walletStatement);      // EXHIBIWALLET
        r.route("auth/resetPwdApp", this::resetPassword);                                   // RESETPWDAPP
        r.route("system/user/getPayPasswordApp", this::hasPayPassword);                     // PAYPASSWORDAPP, HAS_SET_PASSWORD
        r.route("auth/resetPayPwdApp", this::resetPayPassword);                             // RESETPAYPWDAPP
        r.route("auth/judgePhoneNumberApp", this::judgePhone);                              // JUDGEPHONENUMBER
        r.route("auth/updatePhoneNumberApp", this::updatePhone);                            // UPDATEPHONENUMBER
    }

    // ---- work menu ----

    /**
     * The menu groups of the user's type (seed "workMenus"), each child with countNum: counted in
     * another area's section when its "count" rule names one that exists, else its seeded countNum.
     */
    private Object workMenu(Request req) {
        JsonObject user = req.user();
        if (!req.userId().equals(req.pathParam("userId"))) throw ApiError.fail("无权查看该用户的工作台");
        JsonElement groups = store.object("workMenus").get(Json.str(user, "userType"));
        JsonArray list = new JsonArray();
        if (groups != null && groups.isJsonArray()) {
            for (JsonElement g : groups.getAsJsonArray()) {
                JsonArray children = new JsonArray();
                for (JsonElement c : g.getAsJsonObject().getAsJsonArray("children")) {
                    JsonObject child = c.getAsJsonObject();
                    Integer counted = count(child.getAsJsonObject("count"), user);
                    String seeded = Json.str(child, "countNum");
                    children.add(Json.obj("menuName", Json.str(child, "menuName"), "menuId", child.get("menuId").getAsInt(),
                            "countNum", counted != null ? String.valueOf(counted) : seeded != null ? seeded : "0"));
                }
                list.add(Json.obj("parent", Json.str(g.getAsJsonObject(), "parent"), "children", children));
            }
        }
        return Json.put(Reply.ok(), "list", list);
    }

    /**
     * A count rule {from, where: {field: value | [values]}, mine: {recordField: userField}}: the
     * records of section "from" whose fields (dotted paths allowed) match "where" and belong to the
     * user by "mine". "from": "messages" counts the user's unread notices. Null when the rule or
     * its section is missing.
     */
    private Integer count(JsonObject rule, JsonObject user) {
        if (rule == null) return null;
        String from = Json.str(rule, "from");
        if ("messages".equals(from)) return store.data().has("messages") ? unreadCount(user) : null;
        if (from == null || !store.data().has(from) || !store.data().get(from).isJsonArray()) return null;
        int n = 0;
        for (JsonElement e : store.array(from)) {
            if (e.isJsonObject() && matches(e.getAsJsonObject(), rule, user)) n++;
        }
        return n;
    }

    private static boolean matches(JsonObject record, JsonObject rule, JsonObject user) {
        JsonObject where = rule.has("where") ? rule.getAsJsonObject("where") : new JsonObject();
        for (Map.Entry<String, JsonElement> w : where.entrySet()) {
            String value = path(record, w.getKey());
            boolean any = false;
            for (JsonElement v : w.getValue().isJsonArray() ? w.getValue().getAsJsonArray() : single(w.getValue())) {
                any |= v.getAsString().equals(value);
            }
            if (!any) return false;
        }
        JsonObject mine = rule.has("mine") ? rule.getAsJsonObject("mine") : new JsonObject();
        for (Map.Entry<String, JsonElement> m : mine.entrySet()) {
            String own = Json.str(user, m.getValue().getAsString());
            if (own == null || !own.equals(path(record, m.getKey()))) return false;
        }
        return true;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /** A dotted path ("replyMatter.readStatus") as text, or null. */
    private static String path(JsonObject o, String dotted) {
        String[] parts = dotted.split("\\.");
        for (int i = 0; i < parts.length - 1; i++) {
            JsonElement e = o == null ? null : o.get(parts[i]);
            o = e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }
        return Json.str(o, parts[parts.length - 1]);
    }

    // ---- notices ----

    /** {readsStatus "0"} → exhibiMessageDetail.messageNum: the user's notices in that read state. */
    private Object messageNum(Request req) {
        String status = req.paramOr("0", "readsStatus");
        int n = 0;
        for (JsonObject m : messagesOf(req.user())) {
            if (status.equals(readsStatus(m))) n++;
        }
        return Json.put(Reply.ok(), "exhibiMessageDetail", Json.obj("messageNum", n));
    }

    private int unreadCount(JsonObject user) {
        int n = 0;
        for (JsonObject m : messagesOf(user)) {
            if ("0".equals(readsStatus(m))) n++;
        }
        return n;
    }

    /** {pageNum, pageSize, optional readsStatus} → the user's notices, newest first, with totalPages. */
    private Object messageList(Request req) {
        String status = req.param("readsStatus");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : messagesOf(req.user())) {
            if (status == null || status.equals(readsStatus(m))) found.add(m);
        }
        found.sort(Comparator.comparing((JsonObject m) -> String.valueOf(Json.str(m, "createTime"))).reversed());
        return Reply.page(req, found);
    }

    /** The notices addressed to the user (their userId). */
    private List<JsonObject> messagesOf(JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : store.array("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (Json.str(user, "userId").equals(Json.str(m, "userId"))) mine.add(m);
        }
        return mine;
    }

    private static String readsStatus(JsonObject m) {
        String s = Json.str(m, "readsStatus");
        return s == null ? "0" : s;
    }


    // ---- wallet ----

    /**
     * {type (-1 all, 0..7), createTimeApp "yyyy-MM-01"} → exhibiWallet (the user's wallet, without
     * its pay password), the month's earningMonth and expenditureMonth (sums of the entries shown),
     * and list: one group a day, newest first {date, earning, expenditure, dateList[{type,
     * rechargeMoney, createTime, orderSn}]}.
     */
    private Object walletStatement(Request req) {
        JsonObject wallet = walletOf(req.user());
        int type = req.intParam("type", -1);
        String month = month(req.paramOr("", "createTimeApp"));
        List<JsonObject> logs = new ArrayList<>();
        for (JsonElement e : store.array("walletLogs")) {
            JsonObject log = e.getAsJsonObject();
            if (!Json.str(wallet, "walletId").equals(Json.str(log, "walletId"))) continue;
            if (type != -1 && log.get("type").getAsInt() != type) continue;
            if (!String.valueOf(Json.str(log, "createTime")).startsWith(month)) continue;
            logs.add(log);
        }
        logs.sort(Comparator.comparing((JsonObject l) -> Json.str(l, "createTime")).reversed());

        BigDecimal earning = BigDecimal.ZERO, expenditure = BigDecimal.ZERO;
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject log : logs) {
            BigDecimal amount = log.get("rechargeMoney").getAsBigDecimal();
            String date = Json.str(log, "createTime").substring(0, 10);
            JsonObject day = days.computeIfAbsent(date, d -> Json.obj("date", d, "earning", BigDecimal.ZERO,
                    "expenditure", BigDecimal.ZERO, "dateList", new JsonArray()));
            String sum = amount.signum() >= 0 ? "earning" : "expenditure";
            day.addProperty(sum, day.get(sum).getAsBigDecimal().add(amount.abs()));
            if (amount.signum() >= 0) earning = earning.add(amount);
            else expenditure = expenditure.add(amount.abs());
            int t = log.get("type").getAsInt();
            // 0 (recharge) and 7 (transfer out) are shown with their sign, the others unsigned:
            // the app adds the sign of types 1 to 6 itself
            BigDecimal shown = t == 0 || t == 7 ? amount : amount.abs();
            day.getAsJsonArray("dateList").add(Json.obj("type", t, "rechargeMoney", money(shown),
                    "createTime", Json.str(log, "createTime"), "orderSn", Json.str(log, "orderSn") == null ? "" : Json.str(log, "orderSn")));
        }
        JsonArray list = new JsonArray();
        for (JsonObject day : days.values()) {
            day.addProperty("earning", money(day.get("earning").getAsBigDecimal()));
            day.addProperty("expenditure", money(day.get("expenditure").getAsBigDecimal()));
            list.add(day);
        }
        JsonObject shown = wallet.deepCopy();
        shown.remove("payPassword");
        JsonObject answer = Reply.ok();
        answer.add("exhibiWallet", shown);
        answer.addProperty("earningMonth", earning.doubleValue());
        answer.addProperty("expenditureMonth", expenditure.doubleValue());
        answer.add("list", list);
        return answer;
    }

    /** "2024-03-01" (or "2024-3-1") → "2024-03"; the current month when empty. */
    private static String month(String createTimeApp) {
        if (createTimeApp.isEmpty()) return LocalDateTime.now().format(TIME).substring(0, 7);
        String[] p = createTimeApp.split("-");
        try {
            return String.format("%04d-%02d", Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()));
        } catch (RuntimeException e) {
            throw ApiError.fail("日期格式错误");
        }
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The user's wallet (by userId); an empty one, without pay password, is opened when it has none. */
    JsonObject walletOf(JsonObject user) {
        JsonArray wallets = store.array("wallets");
        int maxId = 0;
        for (JsonElement e : wallets) {
            JsonObject w = e.getAsJsonObject();
            if (Json.str(user, "userId").equals(Json.str(w, "userId"))) return w;
            maxId = Math.max(maxId, w.get("walletId").getAsInt());
        }
        String now = LocalDateTime.now().format(TIME);
        JsonObject w = Json.obj("walletId", maxId + 1, "userId", Json.str(user, "userId"),
                "tpExhibiId", Integer.parseInt(Json.str(user, "exhibiId")), "tpExhibiNo", Json.str(user, "exhibitionNo"),
                "rechargeMoney", 0.0, "giveMoney", 0.0, "freezMoney", 0.0, "money", 0.0, "integral", 0,
                "walletStatus", "0", "createBy", "system", "createTime", now, "updateBy", "system",
                "updateTime", now, "remark", "", "payPassword", "");
        wallets.add(w);
        return w;
    }

    // ---- passwords and phone ----

    /** {code, password (or newPassword), optional confirmPassword} → the login password, checked by an SMS code sent to the user's phone. */
    private Object resetPassword(Request req) {
        JsonObject user = req.user();
        String code = req.require("请输入验证码", "code", "smsCode");
        String password = req.require("请输入新密码", "password", "newPassword");
        String confirm = req.param("confirmPassword", "rePassword");
        if (password.length() < 6 || password.length() > 16) throw ApiError.fail("请输入6-16位密码");
        if (confirm != null && !confirm.equals(password)) throw ApiError.fail("两次输入的密码不一致");
        String phone = Json.str(user, "phone");
        if (!store.smsCodeMatches(phone, code)) throw ApiError.fail("验证码错误或已失效");
        store.useSmsCode(phone);
        user.addProperty("password", password);
        return Reply.ok("登录密码修改成功");
    }

    /** → isSetPayPassword: whether the user's wallet has a pay password. */
    private Object hasPayPassword(Request req) {
        String pay = Json.str(walletOf(req.user()), "payPassword");
        boolean set = pay != null && !pay.isEmpty();
        JsonObject answer = Reply.ok(set ? "已设置支付密码" : "未设置支付密码");
        answer.addProperty("isSetPayPassword", set);
        return answer;
    }

    /** {code, payPassword (6 digits), optional confirmPayPassword} → sets the wallet's pay password, checked by an SMS code sent to the user's phone. */
    private Object resetPayPassword(Request req) {
        JsonObject user = req.user();
        String code = req.require("请输入验证码", "code", "smsCode");
        String pay = req.require("请输入支付密码", "payPassword", "password");
        String confirm = req.param("confirmPayPassword", "confirmPassword");
        if (!pay.matches("\\d{6}")) throw ApiError.fail("支付密码为6位数字");
        if (confirm != null && !confirm.equals(pay)) throw ApiError.fail("两次输入的支付密码不一致");
        String phone = Json.str(user, "phone");
        if (!store.smsCodeMatches(phone, code)) throw ApiError.fail("验证码错误或已失效");
        store.useSmsCode(phone);
        JsonObject wallet = walletOf(user);
        wallet.addProperty("payPassword", pay);
        wallet.addProperty("updateTime", LocalDateTime.now().format(TIME));
        return Reply.ok("支付密码设置成功");
    }

    /** {phone} → 200 when the phone may become the user's new phone (not the user's, not taken). */
    private Object judgePhone(Request req) {
        String phone = phone(req);
        if (phone.equals(Json.str(req.user(), "phone"))) throw ApiError.fail("新手机号不能与原手机号相同");
        if (taken(phone, req.user())) throw ApiError.fail("该手机号已注册");
        return Reply.ok("该手机号可以使用");
    }

    /** {phone, code} → the user's phone (and login name, when it was the old phone) becomes phone; the code was sent to it. */
    private Object updatePhone(Request req) {
        JsonObject user = req.user();
        String phone = phone(req);
        String code = req.require("请输入验证码", "code", "smsCode");
        if (phone.equals(Json.str(user, "phone"))) throw ApiError.fail("新手机号不能与原手机号相同");
        if (taken(phone, user)) throw ApiError.fail("该手机号已注册");
        if (!store.smsCodeMatches(phone, code)) throw ApiError.fail("验证码错误或已失效");
        store.useSmsCode(phone);
        if (Json.str(user, "phone").equals(Json.str(user, "loginName"))) user.addProperty("loginName", phone);
        user.addProperty("phone", phone);
        return Reply.ok("手机号修改成功");
    }

    private boolean taken(String phone, JsonObject self) {
        for (JsonElement e : store.users()) {
            JsonObject u = e.getAsJsonObject();
            if (u != self && (phone.equals(Json.str(u, "phone")) || phone.equals(Json.str(u, "loginName")))) return true;
        }
        return false;
    }

    private static String phone(Request req) {
        String phone = req.require("请输入手机号", "phone", "mobile", "phoneNumber");
        if (!phone.matches("1\\d{10}")) throw ApiError.fail("请输入正确的手机号");
        return phone;
    }
}
