package com.obranor.www.ordersale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obranor.www.AppTest;
import com.obranor.www.R;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.Json;
import stubserver.Store;
import stubserver.TestBackend;

/** Orders made for one test in the backend, and taps on what the screens show. */
@Config(qualifiers = "w400dp-h3000dp")
abstract class SaleOrderTestSupport extends AppTest {
    /**
     * A new order of the seed users' store, newest of all: a copy of seed order 1002 (goods
     * SKU1001 ×3 at 52.00, SKU1002 ×2 at 89.90, SKU1004 ×12.5 at 3.20 sold by weight, and a gift).
     */
    static JsonObject newOrder(String status, String pickThe) {
        Store store = TestBackend.server().store();
        synchronized (store) {
            JsonObject o = find("orderId", "1002").deepCopy();
            int n = store.array("saleOrders").size(); // grows with each order: unique across test classes
            o.addProperty("orderId", String.valueOf(7000 + n));
            o.addProperty("orderSn", "S20990101" + (7000 + n));
            o.addProperty("orderStatus", status);
            o.addProperty("pickThe", pickThe);
            o.addProperty("addTime", String.format("2099-01-01 %02d:%02d:00", n / 60, n % 60));
            o.addProperty("deliverMan", "");
            o.addProperty("deliverPhone", "");
            store.array("saleOrders").add(o);
            return o;
        }
    }

    /** A new cloud-warehouse order of a declare order (isCloudOrder "1", parentSn). */
    static JsonObject newCloudOrder(String status, String pickThe, String parentSn) {
        JsonObject o = newOrder(status, pickThe);
        synchronized (TestBackend.server().store()) {
            o.addProperty("isCloudOrder", "1");
            o.addProperty("parentSn", parentSn);
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        synchronized (TestBackend.server().store()) {
            return Json.str(o, key);
        }
    }

    static JsonObject find(String key, String value) {
        Store store = TestBackend.server().store();
        synchronized (store) {
            for (JsonElement e : store.array("saleOrders")) {
                if (value.equals(Json.str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** How many ticket prints the backend recorded for the order. */
    static int prints(JsonObject order) {
        synchronized (TestBackend.server().store()) {
            return order.has("ticketPrints") ? order.getAsJsonArray("ticketPrints").size() : 0;
        }
    }

    /** The stored shipped quantity of the order's goods line with that sku. */
    static String deliveryNum(JsonObject order, String sku) {
        synchronized (TestBackend.server().store()) {
            for (JsonElement e : order.getAsJsonArray("orderGoodsList")) {
                if (sku.equals(Json.str(e.getAsJsonObject(), "sku"))) return Json.str(e.getAsJsonObject(), "deliveryNum");
            }
        }
        return null;
    }

    /** The last refund order prepared for the order. */
    static JsonObject refundOf(String orderSn) {
        Store store = TestBackend.server().store();
        JsonObject found = null;
        synchronized (store) {
            for (JsonElement e : store.array("saleRefunds")) {
                if (orderSn.equals(Json.str(e.getAsJsonObject(), "orderSn"))) found = e.getAsJsonObject();
            }
        }
        return found;
    }

    /**
     * Lets the screen draw its frames (the test screens are tall: every row of a list is laid out),
     * so that lists bind their rows and headers and footers are attached.
     */
    static void layout(View root) {
        for (int frame = 0; frame < 3; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The view with that id on the laid-out screen (list headers and footers included). */
    @SuppressWarnings("unchecked")
    static <T extends View> T view(android.app.Activity activity, int id) {
        layout(activity.getWindow().getDecorView());
        return (T) activity.findViewById(id);
    }

    /** The row view of the list at an adapter position (headers count). */
    static View row(RecyclerView rv, int position) {
        layout(rv.getRootView());
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The first view under root showing exactly that text, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())
                && root.getVisibility() == View.VISIBLE) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = text(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Clicks a view of a laid-out screen after the main looper has run what is due (ButterKnife
     * takes a click only once its previous one has been handled).
     */
    static void click(View v) {
        layout(v.getRootView());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Like {@link #click}, for the views whose clicks pass the app's double-tap guard. */
    static void press(View v) {
        layout(v.getRootView());
        tap(v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button of the dialog on top (CommomDialog: positive or negative). */
    static void answer(boolean positive) {
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(positive ? R.id.dialog_commom_tv_positive : R.id.dialog_commom_tv_negative));
    }

    /** The text of the dialog on top (CommomDialog content), "" for another dialog. */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView content = d == null ? null : d.findViewById(R.id.dialog_commom_tv_content);
        return content == null ? "" : content.getText().toString();
    }
}
