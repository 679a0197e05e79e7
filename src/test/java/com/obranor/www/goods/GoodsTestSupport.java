package com.obranor.www.goods;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.Store;
import stubserver.TestBackend;

/** Backend data of the goods area that the tests set up and read. */
final class GoodsTestSupport {
    /** The warehouse user (13900000000) of the seed: its wallet has pay password 123456. */
    static final String USER = "16";

    private GoodsTestSupport() {
    }

    static Store store() {
        return TestBackend.server().store();
    }

    /** Empties the user's cart and returns it (live). */
    static JsonArray emptyCart() {
        JsonArray cart = new JsonArray();
        store().object("carts").add(USER, cart);
        return cart;
    }

    static JsonArray cart() {
        return store().object("carts").getAsJsonArray(USER);
    }

    /** The cart line of a sku, or null. */
    static JsonObject line(String sku) {
        JsonArray cart = cart();
        if (cart == null) return null;
        for (JsonElement e : cart) if (sku.equals(e.getAsJsonObject().get("sku").getAsString())) return e.getAsJsonObject();
        return null;
    }

    /** Puts a line into the user's cart. */
    static void addLine(int cartId, int itemId, String sku, int num, int selected) {
        JsonObject line = new JsonObject();
        line.addProperty("cartId", cartId);
        line.addProperty("itemId", itemId);
        line.addProperty("sku", sku);
        line.addProperty("goodsNum", num);
        line.addProperty("selected", selected);
        cart().add(line);
    }

    /** The item (sku) record of the seed goods. */
    static JsonObject item(String sku) {
        for (JsonElement g : store().array("goods")) {
            for (JsonElement i : g.getAsJsonObject().getAsJsonArray("items")) {
                if (sku.equals(i.getAsJsonObject().get("sku").getAsString())) return i.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject wallet() {
        for (JsonElement e : store().array("wallets")) {
            if (USER.equals(e.getAsJsonObject().get("userId").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject order(String parentSn) {
        for (JsonElement e : store().array("declareOrders")) {
            if (parentSn.equals(e.getAsJsonObject().get("parentSn").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Runs what the last tap left on the main looper: ButterKnife's DebouncingOnClickListener turns
     * clicks on again from there, and its switch is static, so a test that ends right after a tap
     * would leave the next test's first tap dropped.
     */
    static void settle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A view of a dialog that shows now (the newest first), or null. */
    static android.view.View shownDialogView(int id) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.app.Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(id) != null) return d.findViewById(id);
        }
        return null;
    }

    /** Lays the list out so that its rows are views (Robolectric does not draw). */
    static void layout(RecyclerView rv) {
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }
}
