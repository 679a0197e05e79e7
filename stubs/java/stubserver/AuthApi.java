// Part of the replacement backend (stand-in for the app's server, which cannot be had).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Login, permissions, logout, forgot password (SMS code) and the app version check.
 * Seed sections: "users" (accounts with their "perms") and "appVersion"; the update package its
 * url names is a file of the seed (/seed/app/...).
 */
final class AuthApi implements Area {
    /** The LoginBean fields the app stores after login (LoginActivity). */
    private static final String[] LOGIN_FIELDS = {"userId", "storeId", "exhibiId", "exhibitionNo",
            "userName", "exhibitionName", "unionId", "openId", "userType"};

    private Store store;

    @Override
    public void register(Router r, Store store) {
        this.store = store;
        r.open("auth/loginLook", this::login);                            // LOGIN_NEW
        r.route("system/appMenu/getMenusApp", this::permissions);         // GET_USER_PERMISSION
        r.route("auth/logout", this::logout);                             // LOGOUT
        r.open("system/user/sendMsg", this::sendSms);                     // SENDMSG
        r.open("store/exhibiPassword/verifyPhoneAndCode", this::verify);  // VERIFYPHONECODE
        r.open("auth/forgetPassword", this::forgetPassword);              // FORGERPASSCODE
        r.open("store/dppApp/version/checkNewVersion", this::checkVersion); // BBGX
        r.open("app/{name}", this::updatePackage);                         // appVersion.url
    }

    /** {username, password, userType "01"|"02", registrationId} → token and the LoginBean fields. */
    private Object login(Request req) {
        String account = req.require("请输入登录账号", "username", "userName");
        String password = req.require("请输入密码", "password");
        String userType = req.param("userType");
        List<JsonObject> accounts = usersWhere("loginName", account);
        if (accounts.isEmpty()) accounts = usersWhere("phone", account);
        accounts.removeIf(u -> !password.equals(Json.str(u, "password")));
        if (accounts.isEmpty()) throw ApiError.fail("账号或密码错误");
        JsonObject user = accounts.stream()
                .filter(u -> userType == null || userType.equals(Json.str(u, "userType")))
                .findFirst().orElseThrow(() -> ApiError.fail(
                        "该账号不是" + ("01".equals(userType) ? "商户" : "仓位号") + "账号，请切换登录类型"));
        String regId = req.param("registrationId");
        if (regId != null) user.addProperty("registrationId", regId);

        JsonObject bean = Json.obj("token", store.newToken(user));
        for (String f : LOGIN_FIELDS) Json.put(bean, f, Json.str(user, f) == null ? "" : Json.str(user, f));
        JsonObject answer = Reply.ok("登录成功");
        bean.entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
        answer.add("data", bean); // the same fields nested too, in case the bean reads them from data
        return answer;
    }

    /** → perms: the permission codes (strings) of the token's user. */
    private Object permissions(Request req) {
        JsonElement perms = req.user().get("perms");
        return Json.put(Reply.ok(), "perms", perms != null && perms.isJsonArray() ? perms.deepCopy() : new JsonArray());
    }

    /** Ends the session of the token. */
    private Object logout(Request req) {
        store.revokeToken(req.header("token"));
        return Reply.ok("退出成功");
    }

    /**
     * {phone} → sends (logs) a new 6-digit code. Before login the phone must belong to an account
     * (forgot password); with a valid token any phone is allowed (e.g. a new phone number).
     */
    private Object sendSms(Request req) {
        String phone = phone(req);
        if (req.user() == null && usersWhere("phone", phone).isEmpty()) throw ApiError.fail("该手机号未注册");
        store.newSmsCode(phone);
        return Reply.ok("验证码已发送");
    }

    /** {phone, code} → 200 when code is the unused code last sent to phone. */
    private Object verify(Request req) {
        String phone = phone(req);
        String code = req.require("请输入验证码", "code", "smsCode", "verifyCode");
        if (!store.smsCodeMatches(phone, code)) throw ApiError.fail("验证码错误或已失效");
        return Reply.ok("验证成功");
    }

    /**
     * {phone, code, password (or newPassword), optional confirmPassword, optional userType} → sets
     * the password of the phone's accounts (of that type, if given) and uses up the code.
     */
    private Object forgetPassword(Request req) {
        String phone = phone(req);
        String code = req.require("请输入验证码", "code", "smsCode", "verifyCode");
        String password = req.require("请输入新密码", "password", "newPassword");
        String confirm = req.param("confirmPassword", "rePassword");
        if (password.length() < 6 || password.length() > 20) throw ApiError.fail("密码长度为6-20位");
        if (confirm != null && !confirm.equals(password)) throw ApiError.fail("两次输入的密码不一致");
        if (!store.smsCodeMatches(phone, code)) throw ApiError.fail("验证码错误或已失效");
        String userType = req.param("userType");
        List<JsonObject> accounts = usersWhere("phone", phone);
        accounts.removeIf(u -> userType != null && !userType.equals(Json.str(u, "userType")));
        if (accounts.isEmpty()) throw ApiError.fail("该手机号未注册");
        accounts.forEach(u -> u.addProperty("password", password));
        store.useSmsCode(phone);
        return Reply.ok("密码修改成功");
    }

    /**
     * {versionCode} or {versionName|version} (optional; platform ignored) compared with the seed's
     * "appVersion" → hasUpdate (true only when the sent version is older) and the current version
     * (versionCode, versionName, content, url, forceUpdate) both top-level and in "data".
     */
    private Object checkVersion(Request req) {
        JsonObject current = store.object("appVersion").deepCopy();
        current.addProperty("url", "http://" + req.header("Host") + "/" + Json.str(current, "url")); // on this server
        String sentCode = req.param("versionCode");
        String sentName = req.param("versionName", "version");
        int cmp = 0; // sent vs current
        try {
            if (sentCode != null) {
                cmp = Integer.compare(Integer.parseInt(sentCode.trim()), current.get("versionCode").getAsInt());
            } else if (sentName != null) {
                cmp = compareVersions(sentName, Json.str(current, "versionName"));
            }
        } catch (NumberFormatException e) {
            throw ApiError.fail("版本号格式错误");
        }
        boolean update = cmp < 0;
        JsonObject answer = Reply.ok(update ? "发现新版本" : "已是最新版本");
        answer.addProperty("hasUpdate", update);
        current.entrySet().forEach(e -> answer.add(e.getKey(), e.getValue().deepCopy()));
        answer.add("data", current.deepCopy()); // the same fields nested (AppUpdateUtils reads data)
        return answer;
    }

    /** The update package that "appVersion".url names, read from the seed files. */
    private Object updatePackage(Request req) throws IOException {
        String path = "app/" + req.pathParam("name");
        try (InputStream in = path.equals(Json.str(store.object("appVersion"), "url"))
                ? AuthApi.class.getResourceAsStream("/seed/" + path) : null) {
            if (in == null) throw new ApiError(404, "安装包不存在");
            return new Reply.Raw("application/vnd.android.package-archive", in.readAllBytes());
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.trim().replaceFirst("^[vV]", "").split("\\.");
        String[] y = b.trim().replaceFirst("^[vV]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static String phone(Request req) {
        String phone = req.require("请输入手机号", "phone", "mobile", "phoneNumber");
        if (!phone.matches("1\\d{10}")) throw ApiError.fail("请输入正确的手机号");
        return phone;
    }

    private List<JsonObject> usersWhere(String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.users()) {
            if (value.equals(Json.str(e.getAsJsonObject(), field))) found.add(e.getAsJsonObject());
        }
        return found;
    }
}
