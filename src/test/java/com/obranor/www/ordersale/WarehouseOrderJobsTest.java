/*
 * Runs the cloud-warehouse order jobs through the app's own screens: the list of one declare
 * order's cloud orders, its detail, and the ship and pick-up screens that the detail opens. Each
 * test adds a cloud order with newCloudOrder, opens the screens from their extras or from the
 * Intent the previous screen started, answers the confirm dialogs, and checks the status the
 * backend stored and the text the screens show afterwards. The detail helper waits for the loaded
 * status text, so a test acts only on a detail whose buttons have been set up.
 */
package com.obranor.www.ordersale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.activity.orderwarehouse.WarehouseOrderDeliverGoodsActivity;
import com.obranor.www.activity.orderwarehouse.WarehouseOrderDetailActivity;
import com.obranor.www.activity.orderwarehouse.WarehouseOrderListActivity;
import com.obranor.www.activity.orderwarehouse.WarehouseOrderPickUpGoodsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The cloud-warehouse order jobs, tested through the app's own screens. */
@RunWith(AppTestRunner.class)
public class WarehouseOrderJobsTest extends SaleOrderTestSupport {

    @Before
    public void logIn() {
        // The warehouse user, whose permissions allow shipping, pick-up and ticket printing on
        // these screens.
        login(WAREHOUSE);
    }

    /** Opens the detail of a cloud order and waits until its status shows. */
    static Activity detail(JsonObject order, String statusText) {
        // The detail screen is opened with the order id and groupItemIndex 0; it fetches the order
        // itself, so the helper waits for the status line to read the expected text before
        // returning the screen.
        Activity activity = Robolectric.buildActivity(WarehouseOrderDetailActivity.class,
                SaleOrderJobsTest.extras(WarehouseOrderDetailActivity.class, "orderId", str(order, "orderId"),
                        "groupItemIndex", 0)).setup().get();
        await(() -> statusText.contentEquals(((TextView) view(activity, R.id.sale_order_detail_tv_sale_order_type)).getText()));
        return activity;
    }

    @Test
    public void cloudOrdersOfADeclareOrderOpenTheirDetail() {
        JsonObject order = newCloudOrder("1", "0", "P209901010001");
        // Also adds an order that has no parentSn, so the single row counted below shows that the
        // list asks only for this declare order's cloud orders.
        newOrder("1", "0"); // a shop order: not a cloud order of that declare order
        Activity activity = Robolectric.buildActivity(WarehouseOrderListActivity.class,
                SaleOrderJobsTest.extras(WarehouseOrderListActivity.class, "parentSn", "P209901010001")).setup().get();
        RecyclerView list = view(activity, R.id.fragment_warehouse_sale_order_rv_list);
        View row = SaleOrderJobsTest.orderRow(list, str(order, "orderSn"));

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("云仓", ((TextView) row.findViewById(R.id.item_sale_order_rv_group_tv_cangku_name)).getText().toString());
        assertEquals("待发货", ((TextView) row.findViewById(R.id.item_sale_order_rv_group_tv_order_type)).getText().toString());
        RecyclerView goods = row.findViewById(R.id.item_sale_order_rv_group_rv_list);
        // A tap on a goods line of the card opens the detail; the recorded Intent shows which
        // screen and which order id it asks for.
        press(goods.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WarehouseOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(str(order, "orderId"), next.getStringExtra("orderId"));
    }

    /**
     * Status "2" (待收货) shows a 配送完成 button; after it is confirmed, the card stays in the list and
     * is redrawn as 已完成 while the stored status becomes "3".
     */
    @Test
    public void deliveryCompletedKeepsTheCardWithItsNewStatus() {
        JsonObject order = newCloudOrder("2", "0", "P209901010005");
        Activity activity = Robolectric.buildActivity(WarehouseOrderListActivity.class,
                SaleOrderJobsTest.extras(WarehouseOrderListActivity.class, "parentSn", "P209901010005")).setup().get();
        RecyclerView list = view(activity, R.id.fragment_warehouse_sale_order_rv_list);
        press(text(SaleOrderJobsTest.orderRow(list, str(order, "orderSn")), "配送完成"));
        answer(true);
        await(() -> "已完成".contentEquals(((TextView) SaleOrderJobsTest.orderRow(list, str(order, "orderSn"))
                .findViewById(R.id.item_sale_order_rv_group_tv_order_type)).getText()));
        assertEquals("3", str(order, "orderStatus"));
    }

    /**
     * A pick-up order's detail shows 提货完成 on its right button; the left button prints a ticket,
     * which the backend records as one entry under the order's ticketPrints.
     */
    @Test
    public void detailOfACloudOrderPrintsItsTicket() {
        JsonObject order = newCloudOrder("5", "1", "P209901010002");
        Activity activity = detail(order, "订单待提货");
        assertEquals("提货完成", ((TextView) view(activity, R.id.sale_order_detail_tv_click_right)).getText().toString());

        press(view(activity, R.id.sale_order_detail_tv_click_left));
        await(() -> "打印小票成功".equals(lastToast()));
        assertEquals(1, prints(order));
    }

    /**
     * The detail's right button on a to-ship order opens the cloud ship screen; after shipping,
     * that screen finishes, the order is stored as "2" and the still-open detail reloads to 订单待收货.
     */
    @Test
    public void shipACloudOrderFromItsDetail() {
        JsonObject order = newCloudOrder("1", "0", "P209901010003");
        Activity detail = detail(order, "订单待发货");
        press(view(detail, R.id.sale_order_detail_tv_click_right));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(WarehouseOrderDeliverGoodsActivity.class.getName(), next.getComponent().getClassName());

        Activity ship = Robolectric.buildActivity(WarehouseOrderDeliverGoodsActivity.class, next).setup().get();
        SaleOrderJobsTest.chooseFirstDeliverer(ship);
        click(view(ship, R.id.sale_order_deliver_goods_stv_sure));
        // Until the first dialog is shown, getLatestDialog returns null, so the wait checks for it
        // before it reads the dialog's content.
        await(() -> ShadowDialog.getLatestDialog() != null && "确认发货？".equals(dialogText()));
        answer(true);
        await(ship::isFinishing);

        assertEquals("2", str(order, "orderStatus"));
        // the detail reloads on the shipped event
        await(() -> "订单待收货".contentEquals(((TextView) view(detail, R.id.sale_order_detail_tv_sale_order_type)).getText()));
    }

    /**
     * The pick-up screen is confirmed with the quantities it shows, with no difference and so no
     * refund; the order is stored as "3" and the detail, still open behind it, then reads 订单已完成.
     */
    @Test
    public void pickUpACloudOrderFromItsDetail() {
        JsonObject order = newCloudOrder("5", "1", "P209901010004");
        Activity detail = detail(order, "订单待提货");
        press(view(detail, R.id.sale_order_detail_tv_click_right));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(WarehouseOrderPickUpGoodsActivity.class.getName(), next.getComponent().getClassName());

        Activity pickUp = Robolectric.buildActivity(WarehouseOrderPickUpGoodsActivity.class, next).setup().get();
        click(view(pickUp, R.id.sale_order_pick_up_goods_stv_sure));
        await(() -> ShadowDialog.getLatestDialog() != null && "确认提货？".equals(dialogText()));
        answer(true);
        await(pickUp::isFinishing);

        assertEquals("3", str(order, "orderStatus"));
        await(() -> "订单已完成".contentEquals(((TextView) view(detail, R.id.sale_order_detail_tv_sale_order_type)).getText()));
    }
}
