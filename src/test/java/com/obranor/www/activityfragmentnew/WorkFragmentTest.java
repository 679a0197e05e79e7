/*
 * Robolectric test of the Work tab fragment, shown in a bare AppCompatActivity host against the
 * stub backend. It first adds an unpaid declare order to the store and derives the expected
 * counts: unpaid orders for exhibiId 3 and user 16's unread messages. The test registers itself on
 * the default EventBus to catch the bar's badge event, then checks the counts on screen. It then
 * taps items and reads the started intents. The finally block unregisters the listener and removes
 * the added order, so other tests see the store unchanged even after a failure.
 */
package com.obranor.www.activityfragmentnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.eventbus.MainEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Json;
import stubserver.Store;
import stubserver.TestBackend;

/**
 * The Work menu through WorkFragment.
 */
@RunWith(AppTestRunner.class)
public class WorkFragmentTest extends AppTest {
    /**
     * Set inside the test before open() reads started intents from it.
     */
    private AppCompatActivity host;
    /**
     * The last tag-100 MainEvent received while registered; it stays null if none came.
     */
    private MainEvent badge;

    /**
     * EventBus finds this method through the annotation once the test instance is registered.
     */
    @Subscribe
    public void onMainEvent(MainEvent event) {
        if (event.getTag() == 100) badge = event;
    }

    /** The menu item (or, with name null, the group's "all" link) of a group on screen. */
    private static View item(RecyclerView groups, String group, String name) {
        for (int i = 0; i < groups.getChildCount(); i++) {
            View g = groups.getChildAt(i);
            if (!group.equals(((TextView) g.findViewById(R.id.tv_item_title)).getText().toString())) continue;
            if (name == null) return g.findViewById(R.id.tv_all_menu);
            ViewGroup items = g.findViewById(R.id.rv);
            for (int j = 0; j < items.getChildCount(); j++) {
                View it = items.getChildAt(j);
                if (name.equals(((TextView) it.findViewById(R.id.tv_menu_title)).getText().toString())) return it;
            }
        }
        throw new AssertionError(group + "/" + name + " not shown");
    }

    /**
     * Idles before tapping so the intent taken afterwards belongs to this tap.
     */
    private Intent open(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        tap(v);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Groups with icons and capped count dots, 通知 with the unread notices, the bar's dot, and the screens items open. */
    @Test
    public void showsTheMenuWithCountsAndOpensItsScreens() {
        login(WAREHOUSE);
        Store store = TestBackend.server().store();
        // The nanoTime suffix keeps the parentSn unique, so the order cannot clash with stored
        // ones and the finally block removes exactly this object.
        JsonObject order = Json.obj("parentSn", "TWF" + System.nanoTime(), "userId", "16", "exhibiId", 3, "orderStatus", "0");
        int unpaid = 0, unread = 0;
        synchronized (store) {
            store.array("declareOrders").add(order);
            for (JsonElement e : store.array("declareOrders")) {
                JsonObject o = e.getAsJsonObject();
                if ("3".equals(Json.str(o, "exhibiId")) && "0".equals(Json.str(o, "orderStatus"))) unpaid++; // as the list
            }
            for (JsonElement e : store.array("messages")) {
                JsonObject m = e.getAsJsonObject();
                // Counts user 16's messages whose readsStatus is "0"; this is the number the 通知
                // dot should show.
                if ("16".equals(Json.str(m, "userId")) && "0".equals(Json.str(m, "readsStatus"))) unread++;
            }
        }
        // Registered before the fragment is built, so the badge event posted while the menu loads
        // is caught.
        EventBus.getDefault().register(this);
        try {
            host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new WorkFragment()).commitNow();
            RecyclerView groups = host.findViewById(R.id.rv);
            // Waits until the adapter has groups and more than one group row is laid out, so
            // item() can find rows beyond the first.
            await(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() > 0 && groups.getChildCount() > 1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("成都青羊城市仓", ((TextView) host.findViewById(R.id.tv_cangku)).getText().toString());

            View pay = item(groups, "报货订单", "待付款");
            TextView dot = pay.findViewById(R.id.tv_menu_dot);
            assertEquals(View.VISIBLE, dot.getVisibility());
            // The dot is capped at 99: 120 unpaid orders would show "99", 7 would show "7".
            assertEquals(String.valueOf(Math.min(unpaid, 99)), dot.getText().toString());
            // null stands for no unread notices, in which case the await checks that the dot is
            // not visible instead of checking its text.
            String notices = unread > 0 ? String.valueOf(Math.min(unread, 99)) : null;
            TextView noticeDot = item(groups, "常用", "通知").findViewById(R.id.tv_menu_dot);
            await(() -> notices == null ? noticeDot.getVisibility() != View.VISIBLE : notices.equals(noticeDot.getText().toString()));
            // Fails with a NullPointerException if no tag-100 event arrived, and fails the
            // assertion if the event's object is not true.
            assertTrue((Boolean) badge.getObject());
            assertEquals("全部订单", ((TextView) item(groups, "报货订单", null)).getText().toString());

            Intent list = open(pay.findViewById(R.id.ll_menu));
            assertEquals("com.obranor.www.activity.orderdeclare.DeclareOrderListActivity", list.getComponent().getClassName());
            // The 待付款 item opens the declare-order list on page 1; the group's all link below
            // opens it on page 0.
            assertEquals(1, list.getIntExtra("targetDeclarePageIndex", -1));
            Intent all = open(item(groups, "报货订单", null));
            assertEquals(0, all.getIntExtra("targetDeclarePageIndex", -1));
            assertEquals("com.obranor.www.activity.msg.MsgListActivity",
                    open(item(groups, "常用", "通知").findViewById(R.id.ll_menu)).getComponent().getClassName());
        } finally {
            // Runs even when an assertion fails, so the default bus, which outlives the test,
            // holds no reference to this instance.
            EventBus.getDefault().unregister(this);
            synchronized (store) {
                store.array("declareOrders").remove(order);
            }
        }
    }
}
