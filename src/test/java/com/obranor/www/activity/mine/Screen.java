package com.obranor.www.activity.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import stubserver.Store;
import stubserver.TestBackend;

/** Test helpers of the Work/Mine area: texts on screen, wallet entries on the backend. */
public final class Screen {
    private Screen() {
    }

    /** Whether a shown TextView under root has exactly this text. */
    public static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The wallet of the user with that userId. */
    public static JsonObject wallet(String userId) {
        Store store = TestBackend.server().store();
        synchronized (store) {
            for (var e : store.array("wallets")) {
                if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no wallet of user " + userId);
    }

    /** Adds an entry (signed amount) to the user's wallet at that time, with a new order number, which it returns. */
    public static String addLog(String userId, int type, String amount, LocalDateTime time) {
        Store store = TestBackend.server().store();
        String sn = "T" + System.nanoTime();
        synchronized (store) {
            store.array("walletLogs").add(stubserver.Json.obj("logId", 100000 + store.array("walletLogs").size(),
                    "walletId", wallet(userId).get("walletId").getAsInt(), "tpExhibiId", 3, "type", type,
                    "rechargeMoney", amount, "money", wallet(userId).get("money").getAsString(), "orderSn", sn,
                    "createTime", time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), "createBy", "test"));
        }
        return sn;
    }
}
