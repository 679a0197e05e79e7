/*
 * Checks the sale-order list, detail, ship, pick-up and search screens against the rules the stub
 * backend keeps: which status each tab fetches, which buttons a missing permission hides, how a
 * shipped row updates or leaves a list, when a ship or pick-up refund is refused or how much it
 * is, and how search history is ordered. Each test first adds its own order to the shared store
 * with newOrder, drives the screens through the support helpers, and then reads the order's stored
 * fields back, because the backend changes those same objects when it handles a request. The
 * permission list is static app state, so it is saved before each test and put back after it.
 */
package com.obranor.www.ordersale;

import static com.obranor.www.ordersale.SaleOrderJobsTest.chooseFirstDeliverer;
import static com.obranor.www.ordersale.SaleOrderJobsTest.extras;
import static com.obranor.www.ordersale.SaleOrderJobsTest.indexOf;
import static com.obranor.www.ordersale.SaleOrderJobsTest.orderRow;
import static com.obranor.www.ordersale.SaleOrderJobsTest.tabList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.obranor.www.AppApplication;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.activity.ordersale.SaleOrderDeliverGoodsActivity;
import com.obranor.www.activity.ordersale.SaleOrderDetailActivity;
import com.obranor.www.activity.ordersale.SaleOrderListActivity;
import com.obranor.www.activity.ordersale.SaleOrderPickUpGoodsActivity;
import com.obranor.www.activity.orderwarehouse.WarehouseOrderDeliverGoodsActivity;
import com.obranor.www.activity.search.SearchSaleOrderActivity;
import com.obranor.www.util.JsonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.TestBackend;

/** The rules the sale-order jobs rest on: tab codes, permissions, list updates, refunds, search. */
@RunWith(AppTestRunner.class)
public class SaleOrderRulesTest extends SaleOrderTestSupport {
    private List<String> savedPermissions;

    @Before
    public void logIn() {
        // Every test here runs as the warehouse user; its permission list is captured only after
        // login has set it.
        login(WAREHOUSE);
        // Holds the permissions as login left them, so a test can replace
        // AppApplication.permissionArray with a changed copy.
        savedPermissions = AppApplication.permissionArray;
    }

    @After
    public void restorePermissions() {
        // Puts the static list back so that a permission removed by one test does not hide buttons
        // in the tests that follow.
        AppApplication.permissionArray = savedPermissions;
    }

    /**
     * The page opened is 4 (待提货), but its orders turn up in the list tabList reaches with index 5,
     * and after showing page 5 (已完成) the status "3" orders are in the list reached with index 4;
     * in the last two tabs, tab position and list index cross over.
     */
    @Test
    public void theLastTwoTabsAskForPickUpAndDoneWhoseCodesAreSwapped() {
        // One pick-up order (status "5", pickThe "1") and one done order (status "3"), so each of
        // the two tabs has a row whose status can be checked.
        newOrder("5", "1");
        newOrder("3", "0");
        SaleOrderListActivity activity = Robolectric.buildActivity(SaleOrderListActivity.class,
                extras(SaleOrderListActivity.class, "targetSalePageIndex", 4)).setup().get();
        assertOnlyStatus(tabList(activity, 5), "5"); // position 4, 待提货
        showTab(activity, 5);
        assertOnlyStatus(tabList(activity, 4), "3"); // position 5, 已完成
    }

    /**
     * Moves the ViewPager to a page and runs a few frames so that page's fragment creates its list
     * and binds the rows.
     */
    static void showTab(SaleOrderListActivity activity, int position) {
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(position);
        layout(activity.getWindow().getDecorView());
    }

    private static void assertOnlyStatus(RecyclerView list, String status) {
        // Waits for at least one row; without it the loop below would pass on an empty list and
        // prove nothing.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Each row's data is turned back into JSON and must carry exactly this status, so a
            // single row of another status fails the test.
            assertTrue(JsonUtils.toJsonString(o).contains("\"orderStatus\":\"" + status + "\""));
        }
    }

    /**
     * Takes the ship permission away from a copy of the user's list; the row keeps its
     * print-ticket button but loses 发货, and the detail screen hides its right-hand action.
     */
    @Test
    public void buttonsWithoutTheirPermissionAreHidden() {
        JsonObject order = newOrder("1", "0");
        // Copies the list so the saved one that restorePermissions puts back is left untouched.
        List<String> perms = new ArrayList<>(savedPermissions);
        perms.remove("39"); // ship
        AppApplication.permissionArray = perms;
        SaleOrderListActivity list = Robolectric.buildActivity(SaleOrderListActivity.class,
                extras(SaleOrderListActivity.class, "targetSalePageIndex", 2)).setup().get();
        View row = orderRow(tabList(list, 2), str(order, "orderSn"));
        assertNotNull(text(row, "打印小票"));
        // text only matches visible views, so null here means the 发货 button is missing or hidden.
        assertNull(text(row, "发货"));

        Activity detail = Robolectric.buildActivity(SaleOrderDetailActivity.class,
                extras(SaleOrderDetailActivity.class, "orderId", str(order, "orderId"))).setup().get();
        // The detail loads the order asynchronously; the status text showing is the sign that the
        // buttons have been set up before their visibility is checked.
        await(() -> "订单待发货".contentEquals(((TextView) view(detail, R.id.sale_order_detail_tv_sale_order_type)).getText()));
        assertEquals(View.GONE, view(detail, R.id.sale_order_detail_tv_click_right).getVisibility());
    }

    /**
     * On the All tab a shipped row stays and is redrawn as 待收货 with a 配送信息 button, while on the
     * 待发货 tab a shipped row is removed.
     */
    @Test
    public void aShippedOrderStaysOnTheAllTabAsToReceiveAndLeavesTheToShipTab() {
        JsonObject first = newOrder("1", "0");
        SaleOrderListActivity list = Robolectric.buildActivity(SaleOrderListActivity.class,
                extras(SaleOrderListActivity.class, "targetSalePageIndex", 0)).setup().get();
        RecyclerView all = tabList(list, 0);
        ship(list, orderRow(all, str(first, "orderSn")));
        View row = orderRow(all, str(first, "orderSn"));
        assertEquals("待收货", ((TextView) row.findViewById(R.id.item_sale_order_rv_group_tv_order_type)).getText().toString());
        assertNotNull(text(row, "配送信息"));

        // The second order is added after the list has loaded, so the wait below relies on the 待发货
        // tab fetching when it is shown.
        JsonObject second = newOrder("1", "0");
        showTab(list, 2);
        RecyclerView toShip = tabList(list, 2);
        await(() -> indexOf(toShip, str(second, "orderSn")) >= 0);
        ship(list, orderRow(toShip, str(second, "orderSn")));
        assertEquals(-1, indexOf(toShip, str(second, "orderSn")));
        // The order object is the one held in the store, so this reads the status the backend
        // wrote when it handled the ship request.
        assertEquals("2", str(second, "orderStatus"));
    }

    /**
     * Ships an order from the search screen while the 待发货 list is open, and checks that the list
     * still shows its newest order first rather than dropping the row at the position the searched
     * order had in the search results.
     */
    @Test
    public void shippingASearchResultLeavesTheOtherOrdersOfTheListBehind() {
        JsonObject searched = newOrder("1", "0");
        JsonObject newest = newOrder("1", "0");
        SaleOrderListActivity list = Robolectric.buildActivity(SaleOrderListActivity.class,
                extras(SaleOrderListActivity.class, "targetSalePageIndex", 2)).setup().get();
        RecyclerView toShip = tabList(list, 2);
        // The order added last has the latest addTime, so it is expected at the top of the list.
        await(() -> indexOf(toShip, str(newest, "orderSn")) == 0);
        SearchSaleOrderActivity search = Robolectric.buildActivity(SearchSaleOrderActivity.class,
                extras(SearchSaleOrderActivity.class, "type", 2)).setup().get();
        ((EditText) view(search, R.id.edit_search)).setText(str(searched, "orderSn"));
        click(view(search, R.id.search_stv_search));
        ship(search, orderRow(view(search, R.id.recycleViewResult), str(searched, "orderSn")));
        assertEquals("2", str(searched, "orderStatus"));
        // The searched order was row 0 of the search list; if the list removed its own row 0 on
        // the shipped event, the newest order would be gone from here.
        assertEquals(0, indexOf(toShip, str(newest, "orderSn"))); // row 0 of the search list was another order
    }

    /** Taps 发货 on the row and ships with the first deliverer and no difference. */
    private static void ship(Activity list, View row) {
        // The tap starts the ship screen through an Intent; Robolectric only records it, so the
        // screen is built from that Intent by hand.
        press(text(row, "发货"));
        Intent intent = shadowOf(list).getNextStartedActivity();
        SaleOrderDeliverGoodsActivity ship = Robolectric.buildActivity(SaleOrderDeliverGoodsActivity.class, intent).setup().get();
        chooseFirstDeliverer(ship);
        click(view(ship, R.id.sale_order_deliver_goods_stv_sure));
        // Waits for the confirm dialog the ship screen shows before it sends the request, then
        // answers yes.
        await(() -> "确认发货？".equals(dialogText()));
        answer(true);
        // The ship screen finishes only after the backend accepts the shipment; laying out the
        // list afterwards lets it rebind to the new state.
        await(ship::isFinishing);
        layout(list.getWindow().getDecorView());
    }

    /**
     * Ships fewer than bought to trigger a refund prompt, and while that prompt is open the order
     * is cancelled in the store; the server then refuses the request, the message appears in a
     * one-button dialog, no refund is completed and the ship screen stays open.
     */
    @Test
    public void aRefundTheServerRefusesShowsItsMessageAndLeavesTheOrder() {
        JsonObject order = newOrder("1", "0");
        SaleOrderDeliverGoodsActivity ship = SaleOrderJobsTest.shipScreen(order);
        chooseFirstDeliverer(ship);
        SaleOrderJobsTest.changeFirstQuantity(ship, R.id.sale_order_deliver_goods_rv_list, "2");
        click(view(ship, R.id.sale_order_deliver_goods_stv_sure));
        await(() -> dialogText().startsWith("发货差异数量将退款"));
        // The backend's threads use the same JSON objects, so the change is made while holding the
        // store's lock, as the support helpers do.
        synchronized (TestBackend.server().store()) {
            order.addProperty("orderStatus", "4"); // cancelled meanwhile on another device
        }
        answer(true);
        await(() -> "订单状态已变更，请刷新后重试".equals(dialogText()));

        Dialog info = ShadowDialog.getLatestDialog();
        // The negative button is hidden, leaving only an OK button on the information dialog.
        assertEquals(View.GONE, info.findViewById(R.id.dialog_commom_tv_negative).getVisibility());
        // A refund record exists for the order, but its returnStatus is still "0".
        assertEquals("0", str(refundOf(str(order, "orderSn")), "returnStatus"));
        assertEquals("4", str(order, "orderStatus"));
        assertTrue(!ship.isFinishing());
    }

    /**
     * On the shop ship screen the quantity dialog itself refuses a number above the bought one; on
     * the cloud-order ship screen the number is accepted and the server returns the same message
     * when shipping, leaving the order at status "1" with no refund record.
     */
    @Test
    public void quantitiesAboveTheBoughtOnesAreRefusedByTheDialogOrTheServer() {
        JsonObject order = newOrder("1", "0");
        SaleOrderDeliverGoodsActivity ship = SaleOrderJobsTest.shipScreen(order);
        SaleOrderJobsTest.changeFirstQuantity(ship, R.id.sale_order_deliver_goods_rv_list, "4");
        assertEquals("发货数量不能大于购买数量", lastToast());

        // the cloud-order ship screen sets no limit in its dialog: the server refuses
        JsonObject cloud = newCloudOrder("1", "0", "P209901010005");
        Activity cloudShip = Robolectric.buildActivity(WarehouseOrderDeliverGoodsActivity.class,
                extras(WarehouseOrderDeliverGoodsActivity.class, "dataJson", json(cloud), "groupItemIndex", 0)).setup().get();
        chooseFirstDeliverer(cloudShip);
        SaleOrderJobsTest.changeFirstQuantity(cloudShip, R.id.sale_order_deliver_goods_rv_list, "4");
        click(view(cloudShip, R.id.sale_order_deliver_goods_stv_sure));
        await(() -> "发货数量不能大于购买数量".equals(lastToast()));
        assertEquals("1", str(cloud, "orderStatus"));
        assertNull(refundOf(str(cloud, "orderSn")));
    }

    /**
     * Picks up 10.25 of the 12.5 bought of SKU1004 at 3.20; the refund prompt is for (12.5 −
     * 10.25) × 3.20 = 2.25 × 3.20 = 7.2, the stored refund has refundMoney "7.20", the order
     * becomes "3" and the line stores 10.25 as shipped.
     */
    @Test
    public void aPickUpDifferenceOfGoodsSoldByWeightIsRefundedToTheCent() {
        JsonObject order = newOrder("5", "1");
        Activity pickUp = Robolectric.buildActivity(SaleOrderPickUpGoodsActivity.class,
                extras(SaleOrderPickUpGoodsActivity.class, "dataJson", json(order), "groupItemIndex", 0, "pageTag", ""))
                .setup().get();
        RecyclerView rv = view(pickUp, R.id.sale_order_pick_up_goods_rv_list);
        // Position 3 of the goods list counts any header row.
        press(row(rv, 3).findViewById(R.id.item_sale_order_deliver_goods_tv_shiqu_count)); // 12.5斤 of sugar
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_decimal_count_et_number)).setText("10.25");
        click(d.findViewById(R.id.dialog_decimal_count_tv_positive));
        click(view(pickUp, R.id.sale_order_pick_up_goods_stv_sure));
        await(() -> dialogText().startsWith("提货差异数量将退款"));
        assertEquals("提货差异数量将退款7.2元给客户，是否确认提货？", dialogText());
        answer(true);
        await(pickUp::isFinishing);

        assertEquals("3", str(order, "orderStatus"));
        assertEquals("10.25", deliveryNum(order, "SKU1004"));
        assertEquals("7.20", str(refundOf(str(order, "orderSn")), "refundMoney"));
    }

    /**
     * Two searches are made, one that finds nothing and then one by the order's mobile number; a
     * new search screen lists the mobile number first and the failed search second, so failed
     * searches are kept too, and tapping an entry searches again.
     */
    @Test
    public void searchHistoryKeepsTheNewestFirstAndATapSearchesAgain() {
        // Status "0" with search type 0, so the search covers all orders and the order is found.
        JsonObject order = newOrder("0", "0");
        SearchSaleOrderActivity search = Robolectric.buildActivity(SearchSaleOrderActivity.class,
                extras(SearchSaleOrderActivity.class, "type", 0)).setup().get();
        EditText key = view(search, R.id.edit_search);
        key.setText("no such order");
        click(view(search, R.id.search_stv_search));
        key.setText(str(order, "mobile"));
        click(view(search, R.id.search_stv_search));
        await(() -> indexOf(view(search, R.id.recycleViewResult), str(order, "orderSn")) >= 0);

        // A second screen instance shows the history that the first screen saved.
        SearchSaleOrderActivity again = Robolectric.buildActivity(SearchSaleOrderActivity.class,
                extras(SearchSaleOrderActivity.class, "type", 0)).setup().get();
        RecyclerView history = view(again, R.id.recycleViewHistory);
        TextView newest = row(history, 0).findViewById(R.id.item_tv_search_content);
        assertEquals(str(order, "mobile"), newest.getText().toString());
        assertEquals("no such order", ((TextView) row(history, 1).findViewById(R.id.item_tv_search_content)).getText().toString());
        click(newest);
        await(() -> indexOf(view(again, R.id.recycleViewResult), str(order, "orderSn")) >= 0);
    }

    /**
     * The All tab loads ten orders on its first page; a load-more on the enclosing
     * SmartRefreshLayout must add a second page.
     */
    @Test
    public void loadMoreBringsTheNextPageOfTheAllTab() {
        SaleOrderListActivity list = Robolectric.buildActivity(SaleOrderListActivity.class,
                extras(SaleOrderListActivity.class, "targetSalePageIndex", 0)).setup().get();
        RecyclerView all = tabList(list, 0);
        await(() -> all.getAdapter().getItemCount() >= 10);
        // Exactly ten rows, so the first request brought a single full page and left the rest for
        // load-more.
        assertEquals(10, ((BaseQuickAdapter<?, ?>) all.getAdapter()).getData().size());
        // Walks up from the list to the refresh layout that wraps it, because autoLoadMore is
        // called on that layout.
        View srl = all;
        while (!(srl instanceof SmartRefreshLayout)) srl = (View) srl.getParent();
        ((SmartRefreshLayout) srl).autoLoadMore();
        await(() -> {
            layout(all); // the pull animation runs on frames
            return ((BaseQuickAdapter<?, ?>) all.getAdapter()).getData().size() > 10;
        });
    }
}
