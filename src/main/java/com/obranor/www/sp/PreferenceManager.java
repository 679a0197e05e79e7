/*
 * Keeps every stored value as a String in one private preferences file, reached through a single
 * shared instance. init must run with a Context before any getter or saver, because sp is null
 * until then. Each getter and saver pair uses one fixed key, and saving goes through apply.
 */
package com.obranor.www.sp;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored values, all strings, in one SharedPreferences file; "" when never saved. */
public class PreferenceManager {
    /**
     * The instance is created when the class loads, so instance() never returns null. Only sp
     * waits for init.
     */
    private static final PreferenceManager INSTANCE = new PreferenceManager();
    private SharedPreferences sp;

    public static PreferenceManager instance() {
        return INSTANCE;
    }

    public void init(Context context) {
        sp = context.getSharedPreferences("obranor", Context.MODE_PRIVATE);
    }

    /**
     * Because of this default, callers cannot tell a key that was never saved from one saved as
     * empty.
     */
    private String get(String key) {
        return sp.getString(key, "");
    }

    private void save(String key, String value) {
        // A null value is stored as "", so a later get returns "" in both cases. apply writes to
        // disk in the background and returns at once, yet the next get already sees the new value.
        sp.edit().putString(key, value == null ? "" : value).apply();
    }

    /**
     * Each pair reads and writes one key with the same spelling. getstoreId and getexhibiId keep
     * their lowercase form, but their keys are "storeId" and "exhibiId".
     */
    public String getToken() { return get("token"); }
    public void saveToken(String v) { save("token", v); }
    public String getUserId() { return get("userId"); }
    public void saveUserId(String v) { save("userId", v); }
    public String getUserType() { return get("userType"); }
    public void saveUserType(String v) { save("userType", v); }
    public String getstoreId() { return get("storeId"); }
    public void savestoreId(String v) { save("storeId", v); }
    public String getexhibiId() { return get("exhibiId"); }
    public void saveexhibiId(String v) { save("exhibiId", v); }
    public String getExhibitionNo() { return get("exhibitionNo"); }
    public void saveExhibitionNo(String v) { save("exhibitionNo", v); }
    public String getExhibitionName() { return get("exhibitionName"); }
    public void saveExhibitionName(String v) { save("exhibitionName", v); }
    public String getNickName() { return get("nickName"); }
    public void saveNickName(String v) { save("nickName", v); }
    public String getPhoneNum() { return get("phoneNum"); }
    public void savePhoneNum(String v) { save("phoneNum", v); }
    public String getPwd() { return get("pwd"); }
    public void savePwd(String v) { save("pwd", v); }
    public String getWechat() { return get("wechat"); }
    public void saveWechat(String v) { save("wechat", v); }
    public String getWechatUid() { return get("wechatUid"); }
    public void saveWechatUid(String v) { save("wechatUid", v); }
    /**
     * The search histories are stored as single strings as well. Any list format inside them is up
     * to the callers.
     */
    public String getSearchHistory() { return get("searchHistory"); }
    public void saveSearchHistory(String v) { save("searchHistory", v); }
    public String getSearchCWHistory() { return get("searchCWHistory"); }
    public void saveSearchCWHistory(String v) { save("searchCWHistory", v); }
    public String getSearchDeclareOrderHistory() { return get("searchDeclareOrderHistory"); }
    public void saveSearchDeclareOrderHistory(String v) { save("searchDeclareOrderHistory", v); }
    public String getSearchDiffOrderHistory() { return get("searchDiffOrderHistory"); }
    public void saveSearchDiffOrderHistory(String v) { save("searchDiffOrderHistory", v); }
    public String getSearchKeHuHistory() { return get("searchKeHuHistory"); }
    public void saveSearchKeHuHistory(String v) { save("searchKeHuHistory", v); }
    public String getSearchSaleOrderHistory() { return get("searchSaleOrderHistory"); }
    public void saveSearchSaleOrderHistory(String v) { save("searchSaleOrderHistory", v); }
}
