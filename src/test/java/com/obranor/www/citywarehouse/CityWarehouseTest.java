/*
 * Drives the city warehouse, warehouse search, distribution area and recharge screens under
 * Robolectric and checks what they show and start against the stub backend's store. Each test
 * signs in, builds an activity with setup(), waits for its list to fill, then reads rows through
 * row(), which lays the RecyclerView out so view holders exist, and text(). wallet() finds a
 * warehouse's wallet record in the store; the tests compare it with the recharge intent's extras
 * and, after a recharge, read the same JsonObject again, so they expect the backend to change that
 * record in place. The paging checks expect the store to hold more than ten warehouses but no more
 * than twenty, since one load more must bring all of them.
 */
package com.obranor.www.citywarehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obranor.www.AppApplication;
import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.activity.citywarehouse.CityWarehouseActivity;
import com.obranor.www.activity.citywarehousesearch.CityWarehouseSearchActivity;
import com.obranor.www.activity.distributionarea.DistributionAreaActivity;
import com.obranor.www.activity.recharge.RechargeActivity;
import com.obranor.www.activity.recharge.RechargeListActivity;
import com.obranor.www.adapter.CommentAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubserver.Json;
import stubserver.TestBackend;

/** City warehouses, their search, distribution areas and the recharge of their wallets. */
@RunWith(AppTestRunner.class)
public class CityWarehouseTest extends AppTest {

    /**
     * Returns the text as a String, so assertEquals compares the content and not a CharSequence
     * instance of some other class.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Measures and lays the list out at a fixed 1080 by 10000 pixels so the RecyclerView binds
     * holders for its rows; without this layout pass findViewHolderForAdapterPosition returns null
     * and reading itemView throws a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        // The position is the adapter position, from 0; a row that does not fit in the 10000 pixel
        // height also has no holder and fails the same way.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The wallet of a city warehouse in the backend. */
    private static JsonObject wallet(int exhibiId) {
        // Scans every wallet in the store and compares the id as text, String.valueOf(exhibiId)
        // against Json.str of tpExhibiId, taking the first match.
        for (JsonElement e : TestBackend.server().store().array("wallets")) {
            if (String.valueOf(exhibiId).equals(Json.str(e.getAsJsonObject(), "tpExhibiId"))) return e.getAsJsonObject();
        }
        // With no match the test fails with this message instead of getting null back and failing
        // later on a field read.
        throw new AssertionError("no wallet of " + exhibiId);
    }

    /** The warehouses page by ten; a row opens its recharge and its distribution areas. */
    @Test
    public void warehousesPageAndOpenRechargeAndAreas() {
        login(WAREHOUSE);
        // setup() runs create, start and resume, so the screen sends its first page request here,
        // before the waits below.
        CityWarehouseActivity activity = Robolectric.buildActivity(CityWarehouseActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleview);
        await(() -> list.getAdapter().getItemCount() == 10);
        View first = row(list, 0);
        assertEquals("成都青羊城市仓", text(first, R.id.tv_city_warehouse_name));
        assertEquals("028-86120003", text(first, R.id.tv_phone));
        assertEquals("四川省 成都市 青羊区 清江东路360号冷链园A座", text(first, R.id.tv_address_str));
        ((SmartRefreshLayout) activity.findViewById(R.id.message_list_srl)).autoLoadMore();
        // One load more must bring every warehouse in the store, so with ten per page the store
        // may hold from 11 to 20 of them.
        await(() -> list.getAdapter().getItemCount() == TestBackend.server().store().array("cityWarehouses").size());

        // Row 1 is the warehouse with id 4, so the store must hold a wallet for it or wallet(4)
        // throws.
        row(list, 1).findViewById(R.id.tv_recharge).performClick();
        // getNextStartedActivity takes the intent off the queue, so the later call for the areas
        // button returns only that one.
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The default of -1 cannot be a wallet id here, so a missing extra fails the comparison
        // instead of passing by chance.
        assertEquals(wallet(4).get("walletId").getAsInt(), recharge.getIntExtra("walletId", -1));
        assertEquals(4, recharge.getIntExtra("tpExhibiId", -1));
        assertEquals("成都金牛城市仓", recharge.getStringExtra("exhibiName"));
        // The balance travels as a double, compared with a 0.001 tolerance instead of exactly.
        assertEquals(wallet(4).get("money").getAsDouble(), recharge.getDoubleExtra("money", -1), 0.001);

        row(list, 1).findViewById(R.id.tv_distribution_area).performClick();
        Intent areas = shadowOf(activity).getNextStartedActivity();
        assertEquals(DistributionAreaActivity.class.getName(), areas.getComponent().getClassName());
        assertEquals(4, areas.getIntExtra("tpExhibiId", -1));
    }

    /** Without the recharge permission (48) the button only says so. */
    @Test
    public void rechargeNeedsItsPermission() {
        login(WAREHOUSE);
        // Replaces the application's permission list with 47 alone, so the recharge check for 48
        // fails on this screen.
        AppApplication.permissionArray = new ArrayList<>(Arrays.asList("47"));
        CityWarehouseActivity activity = Robolectric.buildActivity(CityWarehouseActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleview);
        await(() -> list.getAdapter().getItemCount() > 0);
        row(list, 0).findViewById(R.id.tv_recharge).performClick();
        assertEquals("没有充值权限", lastToast());
        // Null means the click started no activity, so the toast came in place of the recharge
        // screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Empty input is refused; a name part finds its warehouses and stays in the history. */
    @Test
    public void searchWarehousesByName() {
        login(WAREHOUSE);
        CityWarehouseSearchActivity activity = Robolectric.buildActivity(CityWarehouseSearchActivity.class).setup().get();
        // The box is still empty here, which gives the empty-input toast.
        activity.findViewById(R.id.search_stv_search).performClick();
        assertEquals("请输入搜索内容", lastToast());

        ((TextView) activity.findViewById(R.id.edit_search)).setText("成都");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the looper ran
        activity.findViewById(R.id.search_stv_search).performClick();
        RecyclerView result = activity.findViewById(R.id.recycleViewResult);
        // The key matches two warehouses; row 1 below is the second of them.
        await(() -> result.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_ll_search_view).getVisibility());
        assertEquals("成都金牛城市仓", text(row(result, 1), R.id.tv_city_warehouse_name));
        // One key searched gives one history entry.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycleViewHistory)).getAdapter().getItemCount());
    }

    /**
     * The results page by ten; load more brings the next page, not the first again, and closes the
     * footer. After the last page of one key, a new key pages again.
     */
    @Test
    public void searchResultsLoadTheNextPage() {
        login(WAREHOUSE);
        CityWarehouseSearchActivity activity = Robolectric.buildActivity(CityWarehouseSearchActivity.class).setup().get();
        SmartRefreshLayout srl = activity.findViewById(R.id.smartrefreshlayout);
        // Each poll moves the main looper clock on by 500 ms so the footer's finish runs, and
        // reports true once the layout is back in RefreshState.None.
        BooleanSupplier footerClosed = () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return srl.getState() == RefreshState.None;
        };
        ((TextView) activity.findViewById(R.id.edit_search)).setText("城市仓");
        activity.findViewById(R.id.search_stv_search).performClick();
        RecyclerView result = activity.findViewById(R.id.recycleViewResult);
        // This key matches every warehouse, so the first page is full with ten rows.
        await(() -> result.getAdapter().getItemCount() == 10);
        srl.autoLoadMore();
        int all = TestBackend.server().store().array("cityWarehouses").size();
        // Waits with >= so that a first page appended again, which would also make the count at
        // least all, ends the wait and is caught by the exact check below instead of hanging it.
        await(() -> result.getAdapter().getItemCount() >= all);
        // Runs the pending main-looper work, so any further append lands before the exact count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(all, result.getAdapter().getItemCount());
        // The last row must be the last warehouse, which a repeated first page would push off that
        // place.
        assertEquals("遂宁船山城市仓", text(row(result, all - 1), R.id.tv_city_warehouse_name));
        await(footerClosed);
        srl.autoLoadMore(); // past the last page: no more data
        // The footer must also close when no more data comes back.
        await(footerClosed);

        ((TextView) activity.findViewById(R.id.edit_search)).setText("仓");
        activity.findViewById(R.id.search_stv_search).performClick();
        // Ten rows again, not all plus ten, shows the new key replaced the old results and reset
        // the page.
        await(() -> result.getAdapter().getItemCount() == 10);
        srl.autoLoadMore();
        await(() -> result.getAdapter().getItemCount() == all);
    }

    /** The areas of a warehouse, ten a page. */
    @Test
    public void distributionAreasPage() {
        login(WAREHOUSE);
        // The screen takes the warehouse name and id from the intent; id 3 goes with the name
        // given here.
        DistributionAreaActivity activity = Robolectric.buildActivity(DistributionAreaActivity.class,
                new Intent().putExtra("exhibiName", "成都青羊城市仓").putExtra("tpExhibiId", 3)).setup().get();
        // The name comes from the intent extra, so it is there without waiting for a request.
        assertEquals("成都青羊城市仓", text(activity.getWindow().getDecorView(), R.id.tv_exhibi_name));
        RecyclerView list = activity.findViewById(R.id.recycleView);
        await(() -> list.getAdapter().getItemCount() == 10);
        View first = row(list, 0);
        assertEquals("四川省", text(first, R.id.tv_province));
        assertEquals("成都市", text(first, R.id.tv_city));
        assertEquals("青羊区", text(first, R.id.tv_area));
        ((SmartRefreshLayout) activity.findViewById(R.id.smartrefreshlayout)).autoLoadMore();
        // Warehouse 3 has 13 areas: ten on the first page and three on the second.
        await(() -> list.getAdapter().getItemCount() == 13);
    }

    /** The amount is checked; a recharge raises the balance and shows in the wallet's records. */
    @Test
    public void rechargeRaisesTheBalanceAndIsRecorded() {
        login(WAREHOUSE);
        // The wallet of warehouse 13 is read before the screen opens, and money as BigDecimal so
        // the sum below is exact.
        JsonObject wallet = wallet(13);
        int walletId = wallet.get("walletId").getAsInt();
        BigDecimal before = wallet.get("money").getAsBigDecimal();
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class, new Intent()
                .putExtra("walletId", walletId).putExtra("tpExhibiId", 13).putExtra("exhibiName", "自贡自流井城市仓")
                .putExtra("money", before.doubleValue())).setup().get();
        View root = activity.getWindow().getDecorView();
        assertEquals("自贡自流井城市仓", text(root, R.id.tv_exhibi_name));
        TextView amount = activity.findViewById(R.id.et_recharge_money);

        // No amount typed yet, so the first click gives the empty-amount toast.
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入充值金额", lastToast());
        // Zero, three decimals and a lone point each get the wrong-amount toast; wrong is the
        // assertion message, so a failure names the input.
        for (String wrong : new String[]{"0", "1.234", "."}) {
            amount.setText(wrong);
            activity.findViewById(R.id.tv_commit).performClick();
            assertEquals(wrong, "请输入正确的充值金额", lastToast());
        }
        // compareTo and not equals, since BigDecimal.equals also compares scale, which would tell
        // 100.5 from 100.50; the refused amounts left the balance unchanged.
        assertEquals(0, before.compareTo(wallet.get("money").getAsBigDecimal()));

        amount.setText("100.5");
        activity.findViewById(R.id.tv_commit).performClick();
        await(() -> "充值成功".equals(lastToast()));
        // For example, a wallet that held 20 must now hold 120.5.
        BigDecimal after = before.add(new BigDecimal("100.5"));
        assertEquals(0, after.compareTo(wallet.get("money").getAsBigDecimal()));
        // The shown balance has two decimals: 120.5 is shown as 120.50.
        assertEquals(String.format("%.2f", after.doubleValue()), text(root, R.id.tv_balance));

        activity.findViewById(R.id.tv_recharge_record).performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeListActivity.class.getName(), records.getComponent().getClassName());
        // The started intent builds the records screen, so it gets the same extras the recharge
        // screen put in.
        RechargeListActivity list = Robolectric.buildActivity(RechargeListActivity.class, records).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycleview);
        // Exactly one record, the recharge just made, so wallet 13 must have had no records
        // before.
        await(() -> ((CommentAdapter<?>) rows.getAdapter()).getData().size() == 1); // not the empty view
        View first = row(rows, 0);
        assertEquals("充值", text(first, R.id.tv_type));
        // The record shows the amount signed and with two decimals: 100.5 becomes +100.50.
        assertEquals("+100.50", text(first, R.id.tv_money));
    }
}
