/*
 * Tests of the sale-order screens (list, search, detail, ship and pick-up) as a WAREHOUSE user,
 * driven through their views against the stub server. Each test seeds an order with newOrder,
 * opens a screen with extras built by extras, and finds the order's row with tabList and orderRow.
 * It then presses buttons or answers dialogs and checks the views and the seeded JsonObject.
 * Assertions read fields of that object after the screen acts, so the tests expect the stub server
 * to change the same object. Edits to seeded orders are made inside a block synchronized on the
 * server's store.
 */
package com.obranor.www.ordersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.activity.ordersale.SaleOrderDeliverGoodsActivity;
import com.obranor.www.activity.ordersale.SaleOrderDetailActivity;
import com.obranor.www.activity.ordersale.SaleOrderListActivity;
import com.obranor.www.activity.ordersale.SaleOrderPickUpGoodsActivity;
import com.obranor.www.activity.search.SearchSaleOrderActivity;
import com.obranor.www.activityfragment.ordersale.SaleOrderFragment;
import com.obranor.www.sp.PreferenceManager;
import com.obranor.www.util.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The sale-order jobs, tested through the app's own screens. */
@RunWith(AppTestRunner.class)
public class SaleOrderJobsTest extends SaleOrderTestSupport {

    @Before
    public void logIn() {
        // Every test in this class starts logged in as WAREHOUSE.
        login(WAREHOUSE);
    }

    /** The list of a tab: the fragment whose filter code is code. */
    static RecyclerView tabList(FragmentActivity activity, int code) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments are chosen by their mOrderType code, not by pager position. The print test
            // opens page index 5 and then looks up code 4.
            if (f instanceof SaleOrderFragment && ((SaleOrderFragment) f).mOrderType == code && f.getView() != null) {
                return f.getView().findViewById(R.id.fragment_sale_order_rv_list);
            }
        }
        // Null means no fragment with that code has a view yet.
        return null;
    }

    /** The row of the list showing the order number's goods, by the order in the adapter data. */
    static View orderRow(RecyclerView rv, String orderSn) {
        // Waits for the adapter and for the order to appear in its data, then lays out that row.
        await(() -> rv.getAdapter() != null && indexOf(rv, orderSn) >= 0);
        return row(rv, indexOf(rv, orderSn));
    }

    static int indexOf(RecyclerView rv, String orderSn) {
        // Any BaseQuickAdapter works, whatever its bean type, since items are compared through
        // their JSON.
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> a = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter();
        for (int i = 0; i < a.getData().size(); i++) {
            // An item matches when its JSON holds the exact "orderSn":"value" pair. The first
            // match in adapter order wins.
            if (JsonUtils.toJsonString(a.getData().get(i)).contains("\"orderSn\":\"" + orderSn + "\"")) return i;
        }
        return -1;
    }

    static Intent extras(Class<?> cls, Object... kv) {
        // An explicit component is set so the intent names the screen under test.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        // kv holds key and value pairs. An odd length overruns the array, and a value that is
        // neither Integer nor String fails its cast.
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Integer) intent.putExtra((String) kv[i], (Integer) kv[i + 1]);
            else intent.putExtra((String) kv[i], (String) kv[i + 1]);
        }
        return intent;
    }

    @Test
    public void listOpensAtTheTabTheWorkMenuAsksForWithItsOrdersAndButtons() {
        JsonObject order = newOrder("1", "0");
        SaleOrderListActivity activity = Robolectric.buildActivity(SaleOrderListActivity.class,
                extras(SaleOrderListActivity.class, "targetSalePageIndex", 2)).setup().get();
        // Page index 2 is expected to carry filter code 2.
        RecyclerView list = tabList(activity, 2);
        View row = orderRow(list, str(order, "orderSn"));

        assertEquals("待发货", ((TextView) row.findViewById(R.id.item_sale_order_rv_group_tv_order_type)).getText().toString());
        // The goods count line reads "共4件商品" for this seeded order.
        assertEquals("共4件商品", ((TextView) row.findViewById(R.id.item_sale_order_rv_group_tv_goods_count)).getText().toString());
        assertNotNull(text(row, "打印小票"));
        assertNotNull(text(row, "发货"));
        // Only the left and right buttons are expected for this status, with the middle one
        // hidden.
        assertEquals(View.GONE, row.findViewById(R.id.item_sale_order_rv_group_bottom_tv_middle).getVisibility());
        // the tab shows only orders waiting for shipping
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> a = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        for (Object o : a.getData()) assertTrue(JsonUtils.toJsonString(o).contains("\"orderStatus\":\"1\""));
    }

    @Test
    public void aOneGoodsOrderExpandsAndCollapsesFromItsFooter() {
        JsonObject order = newOrder("1", "0");
        // Cutting the goods list to one item happens under the store's lock, so the stub server
        // never reads it halfway through.
        synchronized (stubserver.TestBackend.server().store()) {
            JsonArray goods = order.getAsJsonArray("orderGoodsList");
            while (goods.size() > 1) goods.remove(1);
        }
        SaleOrderListActivity activity = Robolectric.buildActivity(SaleOrderListActivity.class,
                extras(SaleOrderListActivity.class, "targetSalePageIndex", 2)).setup().get();
        View row = orderRow(tabList(activity, 2), str(order, "orderSn"));
        // The first press expands and the second collapses. With one goods item, the inner list
        // still holds exactly one row.
        press(row.findViewById(R.id.item_order_list_footer_expand_view_rl));
        press(row.findViewById(R.id.item_order_list_footer_expand_view_rl));

        assertEquals(1, ((RecyclerView) row.findViewById(R.id.item_sale_order_rv_group_rv_list)).getAdapter().getItemCount());
    }

    @Test
    public void searchByPhoneFindsTheOrderAndEmptyInputAsksForText() {
        JsonObject order = newOrder("2", "0");
        SearchSaleOrderActivity activity = Robolectric.buildActivity(SearchSaleOrderActivity.class,
                extras(SearchSaleOrderActivity.class, "type", 3)).setup().get();
        click(view(activity, R.id.search_stv_search));
        // Searching with an empty field only shows the toast.
        assertEquals("请输入搜索内容", lastToast());

        ((EditText) view(activity, R.id.edit_search)).setText(str(order, "orderSn"));
        click(view(activity, R.id.search_stv_search));
        RecyclerView result = view(activity, R.id.recycleViewResult);
        View row = orderRow(result, str(order, "orderSn"));
        assertEquals(1, result.getAdapter().getItemCount());
        assertEquals("待收货", ((TextView) row.findViewById(R.id.item_sale_order_rv_group_tv_order_type)).getText().toString());
        assertEquals(View.VISIBLE, view(activity, R.id.search_ll_search_view).getVisibility());
    }

    @Test
    public void detailShowsReceiverDeliveryAmountsStatusGoodsAndButtons() {
        JsonObject order = newOrder("1", "1");
        Activity activity = Robolectric.buildActivity(SaleOrderDetailActivity.class,
                extras(SaleOrderDetailActivity.class, "orderId", str(order, "orderId"))).setup().get();
        // The status title changes only after the detail answer arrives, so waiting on it waits
        // for the whole page.
        await(() -> "订单待发货".contentEquals(((TextView) view(activity, R.id.sale_order_detail_tv_sale_order_type)).getText()));

        assertEquals(str(order, "consignee"), ((TextView) view(activity, R.id.sale_order_detail_tv_receiver_name)).getText().toString());
        assertEquals("到店自提", ((TextView) view(activity, R.id.sale_order_detail_tv_delivery_type)).getText().toString());
        // The subtotal is the order's totalAmount prefixed with "¥".
        assertEquals("¥" + str(order, "totalAmount"), ((TextView) view(activity, R.id.sale_order_detail_tv_subtotal)).getText().toString());
        assertEquals("仓库备货中，准备出库", ((TextView) view(activity, R.id.sale_order_detail_tv_sale_order_status_des)).getText().toString());
        assertEquals("打印小票", ((TextView) view(activity, R.id.sale_order_detail_tv_click_left)).getText().toString());
        assertEquals("发货", ((TextView) view(activity, R.id.sale_order_detail_tv_click_right)).getText().toString());
        RecyclerView goods = view(activity, R.id.sale_order_detail_rv_list);
        // Row 0 of the detail goods list is the first goods item.
        View first = row(goods, 0);
        assertEquals("金龙鱼大米", ((TextView) first.findViewById(R.id.item_order_detail_rv_list_tv_goods_name)).getText().toString());
        assertEquals("x3袋", ((TextView) first.findViewById(R.id.item_order_detail_rv_list_tv_goods_count)).getText().toString());
    }

    /** Opens the ship screen with the order's JSON, as the list's 发货 button does. */
    static SaleOrderDeliverGoodsActivity shipScreen(JsonObject order) {
        return Robolectric.buildActivity(SaleOrderDeliverGoodsActivity.class,
                extras(SaleOrderDeliverGoodsActivity.class, "dataJson", json(order), "groupItemIndex", 0,
                        "pageTag", "")).setup().get();
    }

    /** Picks the first salesman in the picker, as a tap on the deliverer field and 确定 do. */
    static void chooseFirstDeliverer(Activity activity) {
        click(view(activity, R.id.sale_order_deliver_goods_tv_deliver_man));
        // The picker's confirm button only exists once the picker is shown, so the helper waits
        // for it before tapping.
        await(() -> view(activity, R.id.tv_sure) != null);
        click(view(activity, R.id.tv_sure));
    }

    @Test
    public void shipWithTheChosenDelivererAndNoDifference() {
        JsonObject order = newOrder("1", "0");
        SaleOrderDeliverGoodsActivity activity = shipScreen(order);
        // Confirming before a deliverer is chosen is refused with a toast and sends nothing.
        click(view(activity, R.id.sale_order_deliver_goods_stv_sure));
        assertEquals("请先选择配送员", lastToast());

        chooseFirstDeliverer(activity);
        // The first salesman of the logged-in store fills both the name and the phone fields.
        assertEquals("周强", ((TextView) view(activity, R.id.sale_order_deliver_goods_tv_deliver_man)).getText().toString());
        assertEquals("13688880001", ((TextView) view(activity, R.id.sale_order_deliver_goods_et_deliver_del)).getText().toString());
        click(view(activity, R.id.sale_order_deliver_goods_stv_sure));
        // A confirmation dialog comes first, and only a yes sends the shipment and closes the
        // screen.
        await(() -> ShadowDialog.getLatestDialog() != null && "确认发货？".equals(dialogText()));
        answer(true);
        await(activity::isFinishing);

        assertEquals("操作成功", lastToast());
        // The seeded order itself is expected to now hold status "2" and the chosen deliverer's
        // name and phone.
        assertEquals("2", str(order, "orderStatus"));
        assertEquals("周强", str(order, "deliverMan"));
        assertEquals("13688880001", str(order, "deliverPhone"));
    }

    @Test
    public void confirmingThePickerWithNoSalesmanLeavesTheDelivererEmpty() {
        PreferenceManager.instance().savestoreId("99"); // a store without salesmen
        // The store id is saved before the ship screen opens, so the picker uses it.
        SaleOrderDeliverGoodsActivity activity = shipScreen(newOrder("1", "0"));
        chooseFirstDeliverer(activity);

        // With an empty picker, confirming leaves the field blank rather than failing.
        assertEquals("", ((TextView) view(activity, R.id.sale_order_deliver_goods_tv_deliver_man)).getText().toString());
    }

    @Test
    public void pickUpWithoutDifferenceCompletesTheOrder() {
        JsonObject order = newOrder("5", "1");
        // The pick-up screen takes the same three extras as the ship screen.
        Activity activity = Robolectric.buildActivity(SaleOrderPickUpGoodsActivity.class,
                extras(SaleOrderPickUpGoodsActivity.class, "dataJson", json(order), "groupItemIndex", 0, "pageTag", ""))
                .setup().get();
        click(view(activity, R.id.sale_order_pick_up_goods_stv_sure));
        await(() -> ShadowDialog.getLatestDialog() != null && "确认提货？".equals(dialogText()));
        answer(true);
        await(activity::isFinishing);

        assertEquals("操作成功", lastToast());
        // A confirmed pick-up is expected to move the order to status "3".
        assertEquals("3", str(order, "orderStatus"));
    }

    @Test
    public void printTicketFromTheListIsRecordedOnTheOrder() {
        JsonObject order = newOrder("3", "0");
        SaleOrderListActivity activity = Robolectric.buildActivity(SaleOrderListActivity.class,
                extras(SaleOrderListActivity.class, "targetSalePageIndex", 5)).setup().get();
        // Page index 5 is opened, but its fragment carries filter code 4.
        View row = orderRow(tabList(activity, 4), str(order, "orderSn"));
        press(text(row, "打印小票"));
        // The toast is awaited because printing answers asynchronously.
        await(() -> "打印小票成功".equals(lastToast()));

        // The order is expected to count exactly one print.
        assertEquals(1, prints(order));
    }

    @Test
    public void delivererInfoOfAShippedOrderAndCallHim() {
        JsonObject order = newOrder("2", "0");
        // The deliverer fields are set before the list opens, so the loaded row already carries
        // them.
        synchronized (stubserver.TestBackend.server().store()) {
            order.addProperty("deliverMan", "吴磊");
            order.addProperty("deliverPhone", "13688880002");
        }
        SaleOrderListActivity activity = Robolectric.buildActivity(SaleOrderListActivity.class,
                extras(SaleOrderListActivity.class, "targetSalePageIndex", 3)).setup().get();
        View row = orderRow(tabList(activity, 3), str(order, "orderSn"));
        press(text(row, "配送信息"));
        // The delivery dialog is recognised by its name field, because another dialog could be the
        // latest one.
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sale_order_delivery_et_name) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("吴磊", ((TextView) dialog.findViewById(R.id.dialog_sale_order_delivery_et_name)).getText().toString());
        assertEquals("13688880002", ((TextView) dialog.findViewById(R.id.dialog_sale_order_delivery_et_tel)).getText().toString());

        // The dialog's submit starts a dial intent with a tel: URI of the shown phone, not a call.
        click(dialog.findViewById(R.id.dialog_sale_order_delivery_tv_submit));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13688880002", dial.getData().toString());
    }

    @Test
    public void aListsDelivererDialogShowsTheAskedOrderAfterADetailsDialog() {
        JsonObject first = newOrder("2", "0");
        JsonObject second = newOrder("2", "0");
        synchronized (stubserver.TestBackend.server().store()) {
            // Only the second order has a deliverer, so its name tells which order the list's
            // dialog shows.
            second.addProperty("deliverMan", "周强");
        }
        SaleOrderListActivity list = Robolectric.buildActivity(SaleOrderListActivity.class,
                extras(SaleOrderListActivity.class, "targetSalePageIndex", 3)).setup().get();
        press(text(orderRow(tabList(list, 3), str(first, "orderSn")), "配送信息"));
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sale_order_delivery_et_name) != null);
        Dialog listDialog = ShadowDialog.getLatestDialog();
        // The list's dialog is closed, and the same dialog object is kept for the final check.
        click(listDialog.findViewById(R.id.dialog_sale_order_delivery_tv_cancel));
        Activity detail = Robolectric.buildActivity(SaleOrderDetailActivity.class,
                extras(SaleOrderDetailActivity.class, "orderId", str(first, "orderId"))).setup().get();
        TextView middle = view(detail, R.id.sale_order_detail_tv_click_middle);
        // The detail's middle button shows "配送信息" only after its data loads.
        await(() -> "配送信息".contentEquals(middle.getText()));
        press(middle);

        // After the detail's own dialog, the list's button for the second order is pressed. The
        // earlier list dialog's name field is expected to show "周强", so the list is expected to
        // refill that same dialog.
        press(text(orderRow(tabList(list, 3), str(second, "orderSn")), "配送信息"));
        TextView name = listDialog.findViewById(R.id.dialog_sale_order_delivery_et_name);
        await(() -> "周强".contentEquals(name.getText()));
    }

    @Test
    public void deliveryCompletedFromTheDetailAfterItsDialog() {
        JsonObject order = newOrder("2", "0");
        Activity activity = Robolectric.buildActivity(SaleOrderDetailActivity.class,
                extras(SaleOrderDetailActivity.class, "orderId", str(order, "orderId"))).setup().get();
        TextView right = view(activity, R.id.sale_order_detail_tv_click_right);
        // For this order, the detail's right button is expected to read "配送完成" once loaded.
        await(() -> "配送完成".contentEquals(right.getText()));
        press(right);
        // The press opens a confirmation dialog, and the order only changes after a yes.
        assertEquals("确认客户已收到货物", dialogText());
        answer(true);
        TextView type = view(activity, R.id.sale_order_detail_tv_sale_order_type);
        await(() -> "订单已完成".contentEquals(type.getText()));

        // Completing delivery from the detail is expected to set the seeded order's status to "3".
        assertEquals("3", str(order, "orderStatus"));
    }

    /** Sets the shipped quantity of the first goods row through its quantity dialog. */
    static void changeFirstQuantity(Activity activity, int rvId, String number) {
        RecyclerView rv = view(activity, rvId);
        View row = row(rv, 1); // row 0 is the header
        // Pressing the quantity cell opens a decimal-count dialog. The new number is typed into it
        // and then confirmed with its positive button.
        press(row.findViewById(R.id.item_sale_order_deliver_goods_tv_shiqu_count));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_decimal_count_et_number)).setText(number);
        click(d.findViewById(R.id.dialog_decimal_count_tv_positive));
    }

    @Test
    public void aDifferenceRefundsTheShownAmountAndShips() {
        JsonObject order = newOrder("1", "0");
        SaleOrderDeliverGoodsActivity activity = shipScreen(order);
        chooseFirstDeliverer(activity);
        // Shipping 2 of the first goods creates a difference, so the confirmation shows a refund
        // amount before anything ships.
        changeFirstQuantity(activity, R.id.sale_order_deliver_goods_rv_list, "2");
        click(view(activity, R.id.sale_order_deliver_goods_stv_sure));
        await(() -> ShadowDialog.getLatestDialog() != null && dialogText().startsWith("发货差异数量将退款"));
        assertEquals("发货差异数量将退款52.0元给客户，是否确认发货？", dialogText());
        answer(true);
        await(activity::isFinishing);

        assertEquals("2", str(order, "orderStatus"));
        // After a yes, the refund for the order is expected at returnStatus "3" and SKU1001's
        // delivered quantity at "2".
        assertEquals("3", str(refundOf(str(order, "orderSn")), "returnStatus"));
        assertEquals("2", deliveryNum(order, "SKU1001"));
    }

    @Test
    public void answeringNoCancelsThePreparedRefundAndStays() {
        JsonObject order = newOrder("1", "0");
        SaleOrderDeliverGoodsActivity activity = shipScreen(order);
        chooseFirstDeliverer(activity);
        // A quantity of 1 also creates a difference, so the refund dialog appears.
        changeFirstQuantity(activity, R.id.sale_order_deliver_goods_rv_list, "1");
        click(view(activity, R.id.sale_order_deliver_goods_stv_sure));
        await(() -> ShadowDialog.getLatestDialog() != null && dialogText().startsWith("发货差异数量将退款"));
        answer(false);
        // A no is expected to cancel the prepared refund, moving it to returnStatus "4". The test
        // waits because that change arrives asynchronously.
        await(() -> "4".equals(str(refundOf(str(order, "orderSn")), "returnStatus")));

        assertEquals("1", str(order, "orderStatus"));
        assertTrue(!activity.isFinishing());
        // The order keeps status "1", the screen stays open and SKU1001's delivered quantity stays
        // "0".
        assertEquals("0", deliveryNum(order, "SKU1001"));
    }
}
