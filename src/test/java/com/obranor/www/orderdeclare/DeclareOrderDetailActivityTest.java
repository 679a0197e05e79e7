/*
 * Tests the detail screen of a declare order seeded in the stub store. open starts the screen with
 * the order's status, numbers and a list position and page tag, then waits for the detail to load.
 * The tests read the screen's public views for the status texts and goods rows, and the bottom
 * buttons for the intents or dialogs they start. They then check the stub store, the toasts, and
 * the DeclareOrderDetailEvent posts that the cancel test collects.
 */
package com.obranor.www.orderdeclare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obranor.www.AppApplication;
import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.activity.confirmgoods.ConfirmgoodsActivity;
import com.obranor.www.activity.logisticsdetail.MapActivity;
import com.obranor.www.activity.ordercommit.PayOderActivity;
import com.obranor.www.activity.orderdeclare.DeclareOrderDetailActivity;
import com.obranor.www.eventbus.DeclareOrderDetailEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import stubserver.DeclareOrders;

/** The detail of a declare order; cancel and delete from it. */
@RunWith(AppTestRunner.class)
public class DeclareOrderDetailActivityTest extends AppTest {

    @org.junit.Before
    public void clickable() {
    }

    /**
     * Filled only while the cancel test has this instance registered on the default bus.
     */
    private final List<DeclareOrderDetailEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(DeclareOrderDetailEvent e) {
        events.add(e);
    }

    /**
     * Waits until either the bottom bar is visible or the status text is filled. The second
     * condition covers the permission test, where the bar stays hidden.
     */
    static DeclareOrderDetailActivity open(JsonObject order, int groupItemIndex, String pageTag) {
        Intent intent = new Intent()
                .putExtra("orderStatus", DeclareOrders.str(order, "orderStatus"))
                .putExtra("parentSn", DeclareOrders.str(order, "parentSn"))
                .putExtra("orderSn", DeclareOrders.str(order, "orderSn"))
                .putExtra("groupItemIndex", groupItemIndex)
                .putExtra("pageTag", pageTag);
        DeclareOrderDetailActivity a = Robolectric.buildActivity(DeclareOrderDetailActivity.class, intent).setup().get();
        await(() -> a.rlBottom.getVisibility() == View.VISIBLE || a.tvOrderStatus.length() > 0);
        return a;
    }

    /**
     * Clicks the positive button of the newest dialog, so a tap that opens a dialog must come
     * first.
     */
    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_commom_tv_positive).performClick();
    }

    @Test
    public void showsAnUnpaidOrderWithItsGoodsAndPaysIt() {
        login(MERCHANT);
        JsonObject order = DeclareOrders.add(MERCHANT, "0", "DECL3");
        DeclareOrderDetailActivity a = open(order, 1, "");

        assertEquals("订单待付款", a.tvOrderStatus.getText().toString());
        // The amount text is built from the order's totalAmount.
        assertEquals("应付金额：¥" + DeclareOrders.str(order, "totalAmount"), a.tvOrderStatusDes.getText().toString());
        assertEquals("主单单号：", a.tvOrderNoType.getText().toString());
        assertEquals(DeclareOrders.str(order, "orderSn"), a.tvOrderNo.getText().toString());
        assertEquals("测试收货人", a.tvReceiverName.getText().toString());
        assertEquals("取消订单", a.tvBottomClickLeft.getText().toString());
        assertEquals("立即支付", a.tvBottomClickRight.getText().toString());
        assertEquals(View.GONE, a.tvBottomClickWarehouseDetail.getVisibility());
        RecyclerView goods = a.rvList;
        assertEquals(2, goods.getAdapter().getItemCount() - 1); // + the footer
        // measure(0, 0) passes unspecified specs for both sides; the layout that follows creates
        // the rows read below.
        goods.measure(0, 0);
        goods.layout(0, 0, 1000, 3000);
        assertEquals("DECL3苹果", ((TextView) goods.getChildAt(0).findViewById(R.id.item_order_detail_rv_list_tv_goods_name)).getText().toString());
        assertEquals("购买数量:10箱", ((TextView) goods.getChildAt(0).findViewById(R.id.item_order_detail_rv_list_stv_count_des)).getText().toString());

        // The pay intent carries parentSn, totalAmount as orderParentAmount, and the
        // groupItemIndex 1 passed to open.
        tap(a.tvBottomClickRight);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayOderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(DeclareOrders.str(order, "parentSn"), pay.getStringExtra("parentSn"));
        assertEquals(DeclareOrders.str(order, "totalAmount"), pay.getStringExtra("orderParentAmount"));
        assertEquals(1, pay.getIntExtra("groupItemIndex", -1));
    }

    @Test
    public void aShippedOrderOffersLogisticsAndReceiptAndShowsDeliveredCounts() {
        login(MERCHANT);
        JsonObject order = DeclareOrders.add(MERCHANT, "2", "DECL3B");
        DeclareOrderDetailActivity a = open(order, -1, "");

        assertEquals("订单待收货", a.tvOrderStatus.getText().toString());
        assertEquals("订单编号：", a.tvOrderNoType.getText().toString());
        assertEquals(View.VISIBLE, a.cangku.getVisibility());
        a.rvList.measure(0, 0);
        a.rvList.layout(0, 0, 1000, 3000);
        // Row 1 shows both a bought and a delivered count of 2.5.
        assertEquals("购买数量:2.5千克  实发数量:2.5千克",
                ((TextView) a.rvList.getChildAt(1).findViewById(R.id.item_order_detail_rv_list_stv_count_des)).getText().toString());

        // For this order the left button opens the map screen, passing orderSn.
        tap(a.tvBottomClickLeft);
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(DeclareOrders.str(order, "orderSn"), map.getStringExtra("orderSn"));

        await(() -> true);
        tap(a.tvBottomClickRight);
        Intent receipt = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfirmgoodsActivity.class.getName(), receipt.getComponent().getClassName());
        // The receipt intent's dataJson includes the goods, as the DECL3B goods name shows.
        assertTrue(receipt.getStringExtra("dataJson").contains("DECL3B五花肉"));
    }

    @Test
    public void withoutThePermissionsTheButtonsAreHidden() {
        login(MERCHANT);
        JsonObject order = DeclareOrders.add(MERCHANT, "0", "DECL3C");
        // all keeps the original list object; a copy without "25" and "26" is installed, and the
        // finally block puts all back so that later code sees the full list.
        List<String> all = AppApplication.permissionArray;
        List<String> without = new ArrayList<>(all);
        without.removeAll(Arrays.asList("25", "26"));
        AppApplication.permissionArray = without;
        try {
            DeclareOrderDetailActivity a = open(order, -1, "");
            assertEquals("订单待付款", a.tvOrderStatus.getText().toString());
            // The bottom bar stays hidden, so open's wait ended on the filled status text.
            assertEquals(View.GONE, a.rlBottom.getVisibility());
        } finally {
            AppApplication.permissionArray = all;
        }
    }

    @Test
    public void cancelsAnUnpaidOrderAfterItsDialog() {
        login(MERCHANT);
        JsonObject order = DeclareOrders.add(MERCHANT, "0", "DECL5");
        // Registered only in this test and unregistered in finally, so a failed assertion still
        // leaves the default bus clean.
        EventBus.getDefault().register(this);
        try {
            DeclareOrderDetailActivity a = open(order, 3, "全部");
            tap(a.tvBottomClickLeft);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("确定取消此订单？", ((TextView) dialog.findViewById(R.id.dialog_commom_tv_content)).getText().toString());
            confirmDialog();
            // After the backend cancels the order, the screen updates its status text and relabels
            // the left button.
            await(() -> "订单已取消".equals(a.tvOrderStatus.getText().toString()));

            assertEquals("4", DeclareOrders.str(DeclareOrders.find(DeclareOrders.str(order, "orderSn")), "orderStatus"));
            assertEquals("操作成功", lastToast());
            assertEquals("删除订单", a.tvBottomClickLeft.getText().toString());
            assertEquals(1, events.size());
            // Tag 0; the map carries the index 3 and the page tag passed to open.
            assertEquals(0, events.get(0).getTag());
            HashMap<?, ?> map = (HashMap<?, ?>) events.get(0).getObject();
            assertEquals("DecOrderCancel", map.get("doTag"));
            assertEquals(3, map.get("groupItemIndex"));
            assertEquals("全部", map.get("pageTag"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void deletesACancelledOrderAndCloses() {
        login(MERCHANT);
        JsonObject order = DeclareOrders.add(MERCHANT, "4", "DECL6");
        DeclareOrderDetailActivity a = open(order, 0, "全部");
        assertEquals("订单已取消", a.tvOrderStatus.getText().toString());
        tap(a.tvBottomClickLeft);
        assertEquals("确定删除此订单？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commom_tv_content)).getText().toString());
        confirmDialog();
        await(a::isFinishing);
        // After the delete, find returns null, so the order is gone from the store.
        assertNull(DeclareOrders.find(DeclareOrders.str(order, "orderSn")));
        assertEquals("操作成功", lastToast());
    }

    @Test
    public void cancellingAnOrderThatIsNoLongerUnpaidShowsTheServersMessage() {
        login(MERCHANT);
        JsonObject order = DeclareOrders.add(MERCHANT, "0", "DECL5B");
        DeclareOrderDetailActivity a = open(order, -1, "");
        // The status changes after the screen has loaded, so the screen still offers cancelling.
        // The backend sees the change and refuses, and its message appears as the toast while the
        // screen stays as it was.
        synchronized (stubserver.TestBackend.server().store()) {
            order.addProperty("orderStatus", "1"); // paid meanwhile (e.g. on another device)
        }
        tap(a.tvBottomClickLeft);
        confirmDialog();
        await(() -> "只有待付款的订单可以取消".equals(lastToast()));
        assertEquals("订单待付款", a.tvOrderStatus.getText().toString());
        assertFalse(a.isFinishing());
    }
}
