/*
 * Tests of SearchDeclareOrderActivity, opened with a "type" extra, against the DeclareOrders stub
 * server. search types a key, taps the search button and waits until the result panel is visible
 * and the activity's mDatas holds rows. The tests cover matching across statuses, the history
 * saved as a JSON array string in PreferenceManager, history taps, refusal of an empty key,
 * cancelling from a result row through its dialog, and a response that arrives after the screen is
 * destroyed.
 */
package com.obranor.www.orderdeclare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.activity.search.SearchDeclareOrderActivity;
import com.obranor.www.adapter.orderdeclare.DeclareOrderListGroupAdapter;
import com.obranor.www.sp.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.DeclareOrders;

/** Search declare orders by keyword, with the history and the row buttons. */
@RunWith(AppTestRunner.class)
public class SearchDeclareOrderActivityTest extends AppTest {

    @org.junit.Before
    public void clickable() {
    }

    private static SearchDeclareOrderActivity open(int type) {
        return Robolectric.buildActivity(SearchDeclareOrderActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    private static void search(SearchDeclareOrderActivity a, String key) {
        ((EditText) a.findViewById(R.id.edit_search)).setText(key);
        tap(a.findViewById(R.id.search_stv_search));
        // Both the panel and non-empty data are required, so this helper only suits keys that
        // match at least one order.
        await(() -> a.findViewById(R.id.search_ll_search_view).getVisibility() == View.VISIBLE
                && !a.mDatas.isEmpty());
    }

    @Test
    public void findsTheOrdersOfAGoodsNameInEveryStatusAndKeepsTheKey() {
        login(MERCHANT);
        // The nanoTime tag gives each run a distinct keyword, so only the orders seeded here can
        // match.
        String tag = "SRCH" + System.nanoTime();
        JsonObject unpaid = DeclareOrders.add(MERCHANT, "0", tag);
        JsonObject shipped = DeclareOrders.add(MERCHANT, "2", tag);
        SearchDeclareOrderActivity a = open(3);
        // The screen's type is 3, yet orders with statuses "0" and "2" are both expected in the
        // results.
        search(a, tag + "五花肉");

        assertEquals(2, a.mDatas.size());
        assertTrue(a.mDatas.stream().anyMatch(o -> o.getOrderSn().equals(DeclareOrders.str(unpaid, "orderSn"))));
        assertTrue(a.mDatas.stream().anyMatch(o -> o.getOrderSn().equals(DeclareOrders.str(shipped, "orderSn"))));
        // The new key is expected first in the stored JSON array of history strings.
        assertTrue(PreferenceManager.instance().getSearchDeclareOrderHistory().startsWith("[\"" + tag + "五花肉\""));
    }

    @Test
    public void aHistoryKeyShowsItsOwnOrdersAfterAnother() {
        login(MERCHANT);
        String tag = "SRCHH" + System.nanoTime();
        JsonObject first = DeclareOrders.add(MERCHANT, "0", tag + "A");
        JsonObject other = DeclareOrders.add(MERCHANT, "0", tag + "B");
        // History is saved before the screen opens, so its history list starts with the B key.
        PreferenceManager.instance().saveSearchDeclareOrderHistory("[\"" + tag + "B苹果\"]");
        SearchDeclareOrderActivity a = open(0);
        EditText field = a.findViewById(R.id.edit_search);
        field.setText(tag + "A苹果");
        // The keyboard's search action is a second way to submit, besides the search button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> a.mDatas.size() == 1 && a.mDatas.get(0).getOrderSn().equals(DeclareOrders.str(first, "orderSn")));
        // Each history tap must replace the results. Every wait checks that mDatas holds exactly
        // one order, the one for the tapped key.
        tapHistory(a, tag + "B苹果");
        await(() -> a.mDatas.size() == 1 && a.mDatas.get(0).getOrderSn().equals(DeclareOrders.str(other, "orderSn")));
        tapHistory(a, tag + "A苹果");
        await(() -> a.mDatas.size() == 1 && a.mDatas.get(0).getOrderSn().equals(DeclareOrders.str(first, "orderSn")));
    }

    private static void tapHistory(SearchDeclareOrderActivity a, String key) {
        RecyclerView rv = a.findViewById(R.id.recycleViewHistory);
        // The history list is laid out at a fixed size so its rows exist as children to search.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 5000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.item_tv_search_content);
            // contentEquals compares against the view's CharSequence. Every row whose text equals
            // the key is clicked.
            if (key.contentEquals(t.getText())) t.performClick();
        }
    }

    @Test
    public void anEmptyKeyIsRefused() {
        login(MERCHANT);
        SearchDeclareOrderActivity a = open(0);
        // The search field is still empty here.
        tap(a.findViewById(R.id.search_stv_search));
        await(() -> true);
        assertEquals("请输入搜索内容", lastToast());
        assertEquals(View.GONE, a.findViewById(R.id.search_ll_search_view).getVisibility());
    }

    @Test
    public void cancellingFromARowOfTheAllSearchMarksItCancelled() {
        login(MERCHANT);
        String tag = "SRCHC" + System.nanoTime();
        JsonObject order = DeclareOrders.add(MERCHANT, "0", tag);
        SearchDeclareOrderActivity a = open(0);
        // The order's own orderSn is used as the key, so exactly one result is expected.
        search(a, DeclareOrders.str(order, "orderSn"));
        assertEquals(1, a.mDatas.size());

        RecyclerView rv = a.findViewById(R.id.recycleViewResult);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 5000);
        View left = rv.getChildAt(0).findViewById(R.id.item_declare_order_rv_group_bottom_tv_left);
        assertEquals("取消订单", ((TextView) left).getText().toString());
        tap(left);
        // The left button opens a confirmation dialog, and its positive button sends the cancel.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commom_tv_positive).performClick();
        // The in-memory row changes only after the answer, so the test waits for status "4".
        await(() -> "4".equals(a.mDatas.get(0).getOrderStatus()));
        assertEquals("操作成功", lastToast());
        // The stub store's own copy of the order must also have status "4", not only the screen's
        // data.
        assertEquals("4", DeclareOrders.str(DeclareOrders.find(DeclareOrders.str(order, "orderSn")), "orderStatus"));
        assertTrue(rv.getAdapter() instanceof DeclareOrderListGroupAdapter);
    }

    /** A result that arrives after the screen is closed is dropped without touching its views. */
    @Test
    public void aResultArrivingAfterTheScreenClosedIsIgnored() {
        login(MERCHANT);
        // The controller is kept so the lifecycle can be driven after the search starts.
        ActivityController<SearchDeclareOrderActivity> c = Robolectric.buildActivity(SearchDeclareOrderActivity.class,
                new Intent().putExtra("type", 0)).setup();
        EditText field = c.get().findViewById(R.id.edit_search);
        field.setText("五花肉");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The screen is destroyed while the search request may still be running.
        c.pause().stop().destroy();
        // Waits until OkHttp has no running calls, then idles the main looper so a queued callback
        // runs against the destroyed screen. The test passes if that raises nothing.
        await(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
