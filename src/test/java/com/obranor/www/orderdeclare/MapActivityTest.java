/*
 * Tests of MapActivity, the logistics screen opened with an order's "orderSn" extra against the
 * DeclareOrders stub server. A status "2" order should show the driver, the receiver, the status
 * rows and the map. A status "1" order should show the empty view instead of the map.
 */
package com.obranor.www.orderdeclare;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.activity.logisticsdetail.MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.DeclareOrders;

/** The logistics of a shipped declare order. */
@RunWith(AppTestRunner.class)
public class MapActivityTest extends AppTest {

    @org.junit.Before
    public void clickable() {
    }

    private MapActivity open(String orderSn) {
        Intent intent = new Intent().putExtra("orderSn", orderSn);
        // setup() takes the screen through create and resume, after which its request for the
        // order's logistics runs.
        return Robolectric.buildActivity(MapActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheDriverTheReceiverAndTheStatusRowsOfAShippedOrder() {
        login(MERCHANT);
        JsonObject order = DeclareOrders.add(MERCHANT, "2", "LOGI1");
        MapActivity a = open(DeclareOrders.str(order, "orderSn"));
        RecyclerView rows = a.findViewById(R.id.logistics_detail_rv_list);
        // Exactly two status rows are expected for this seeded order. Waiting on the adapter count
        // also means the header texts below have been filled.
        await(() -> rows.getAdapter().getItemCount() == 2);

        assertEquals("司机姓名：赵师傅", ((TextView) a.findViewById(R.id.logistics_detail_tv_driver_name)).getText().toString());
        assertEquals("手机号码：13700002222", ((TextView) a.findViewById(R.id.logistics_detail_tv_driver_tel)).getText().toString());
        assertEquals("车牌号：川A·T0001", ((TextView) a.findViewById(R.id.logistics_detail_tv_driver_carnum)).getText().toString());
        assertEquals("四川省成都市青羊区测试路1号", ((TextView) a.findViewById(R.id.logistics_detail_tv_receiver_address)).getText().toString());
        // The map stays visible and the empty view hidden when a driver is present.
        assertEquals(View.VISIBLE, a.findViewById(R.id.map).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_empty).getVisibility());
        // measure(0, 0) gives an unspecified spec on both sides, so the rows are laid out at their
        // natural size and getChildAt(0) is the first status row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals("车辆已到达青羊区", ((TextView) rows.getChildAt(0).findViewById(R.id.item_logistics_detail_rv_list_tv_location)).getText().toString());
    }

    @Test
    public void anOrderWithoutAnAssignedDriverShowsTheEmptyView() {
        login(MERCHANT);
        JsonObject order = DeclareOrders.add(MERCHANT, "1", "LOGI1B");
        MapActivity a = open(DeclareOrders.str(order, "orderSn"));
        // The empty view only appears after the answer arrives, so the other two visibility checks
        // wait on it.
        await(() -> a.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_zt_top).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.map).getVisibility());
    }
}
