/*
 * Opens each Home ranking screen directly with the extras the dashboard sends (timeStart, an
 * optional timeEnd, isCloudOrder) and reads its table, whose item 0 is the head. The users' sales
 * come from HomeData. loginWithMaySales gives most tests one data set in which only the shop-scope
 * sales of 1 and 2 May fall in range, and the expected money values follow from it. settle
 * replaces await here so the refresh layout's animations can run between checks.
 */
package com.obranor.www.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.activity.homenewdetail.HomeNewBusinessDetailActivity;
import com.obranor.www.activity.homenewdetail.HomeNewCityWarehouseDetailActivity;
import com.obranor.www.activity.homenewdetail.HomeNewClassifyDetailActivity;
import com.obranor.www.activity.homenewdetail.HomeNewCustomerDetailActivity;
import com.obranor.www.activity.homenewdetail.HomeNewDetailActivity;
import com.obranor.www.activity.homenewdetail.HomeNewGrossMarginDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(AppTestRunner.class)
public class HomeRankingScreensTest extends AppTest {
    private Activity screen;

    /** Like await, but lets the clock run too (the refresh layout animates). */
    private static void settle(BooleanSupplier condition) {
        // A wall-clock limit of ten seconds; each pass also moves the looper's clock on by 200 ms,
        // so timed animation steps run.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
        }
    }

    private void open(Class<? extends Activity> cls, String timeStart, String timeEnd, String isCloudOrder) {
        Intent intent = new Intent().putExtra("timeStart", timeStart).putExtra("isCloudOrder", isCloudOrder);
        // Single-day screens get no timeEnd extra at all.
        if (timeEnd != null) intent.putExtra("timeEnd", timeEnd);
        screen = Robolectric.buildActivity(cls, intent).setup().get();
    }

    private int rows() {
        RecyclerView rv = screen.findViewById(R.id.recycleView);
        return rv.getAdapter().getItemCount() - 1; // the table head is the first item
    }

    /** The text of a cell of data row i (0 = first row under the head). */
    private String cell(int i, int id) {
        RecyclerView rv = screen.findViewById(R.id.recycleView);
        // i + 1 skips the head item; the row must already be laid out, or findViewByPosition
        // returns null.
        View row = rv.getLayoutManager().findViewByPosition(i + 1);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A store with sales of 1 and 2 May 2017 in the shop scope, and others that must not count. */
    private void loginWithMaySales() {
        JsonObject user = HomeData.newUser("02");
        HomeData.sale(user, "2017-05-01", "0", "甲店", "一号仓", "张三", 500, 0, HomeData.line("牛排", "肉类", 2, 500, 480, 300));
        HomeData.sale(user, "2017-05-02", "0", "乙店", "二号仓", "李四", 300, 0, HomeData.line("虾饺", "面点", 10, 300, 300, 200));
        HomeData.sale(user, "2017-05-02", "0", "甲店", "一号仓", "张三", 200, 0, HomeData.line("虾饺", "面点", 5, 200, 190, 100));
        // This cloud sale and the 3 May sale below fall outside scope 0 or outside the range, so
        // 5000 and 9000 never appear in the totals.
        HomeData.sale(user, "2017-05-02", "1", "丙店", "三号仓", "王五", 5000, 0, HomeData.line("龙虾", "海鲜", 1, 5000, 5000, 1000));
        HomeData.sale(user, "2017-05-03", "0", "丁店", "四号仓", "赵六", 9000, 0, HomeData.line("鲍鱼", "海鲜", 1, 9000, 9000, 1000));
        login(HomeData.phone(user));
    }

    /** Ten rows a page, load more until the last page, then no more; refresh starts over. */
    @Test
    public void goodsRankingPagesThroughAllRows() {
        JsonObject user = HomeData.newUser("02");
        for (int i = 1; i <= 12; i++) {
            // Sale i has i goods, received i × 100 and cost i × 50, so 商品12 leads with 1200 of the
            // 7800 received in all: 15.38%.
            HomeData.sale(user, "2017-04-05", "0", "甲店", "一号仓", "张三", i * 100, 0,
                    HomeData.line("商品" + i, "肉类", i, i * 100, i * 100, i * 50));
        }
        login(HomeData.phone(user));
        open(HomeNewDetailActivity.class, "2017.4.5", null, "2");
        assertEquals("2017.4.5", ((TextView) screen.findViewById(R.id.tv_exhibi_time)).getText().toString());
        settle(() -> rows() == 10);
        assertEquals("商品12", cell(0, R.id.tv_goods_name));
        assertEquals("12", cell(0, R.id.tv_goods_num_total));
        assertEquals("￥1200.00", cell(0, R.id.tv_reality_total));
        assertEquals("15.38%", cell(0, R.id.tv_rate));

        SmartRefreshLayout srl = screen.findViewById(R.id.smartrefreshlayout);
        // Loads page two, which holds the remaining two rows.
        srl.autoLoadMore();
        settle(() -> rows() == 12 && srl.getState() == RefreshState.None);
        srl.autoLoadMore(); // past the last page: no request, "no more data"
        settle(() -> srl.getState() == RefreshState.None);
        // Once the last page is in, autoLoadMore returns false and starts nothing.
        assertFalse(srl.autoLoadMore());
        assertEquals(12, rows());

        // The refresh waits until the layout is back at rest.
        settle(() -> srl.getState() == RefreshState.None);
        srl.autoRefresh();
        // Refresh starts again from page one, so the count drops back to ten.
        settle(() -> rows() == 10);
    }

    /** Customers of the range and scope, best first. */
    @Test
    public void customerRanking() {
        loginWithMaySales();
        open(HomeNewCustomerDetailActivity.class, "2017.5.1", "2017.5.2", "0");
        // A range shows as the start and the end joined by a hyphen.
        assertEquals("2017.5.1-2017.5.2", ((TextView) screen.findViewById(R.id.tv_exhibi_time)).getText().toString());
        settle(() -> rows() == 2);
        assertEquals("甲店", cell(0, R.id.tv_shipping_name));
        assertEquals("一号仓", cell(0, R.id.tv_store_name));
        assertEquals("2", cell(0, R.id.tv_order_count));
        // 甲店's two sales: 480 + 190 = 670 received.
        assertEquals("￥670.0", cell(0, R.id.tv_sale_price));
    }

    /** City warehouses by order amount, with their gross margin. */
    @Test
    public void cityWarehouseRanking() {
        loginWithMaySales();
        open(HomeNewCityWarehouseDetailActivity.class, "2017.5.1", "2017.5.2", "0");
        settle(() -> rows() == 2);
        assertEquals("一号仓", cell(0, R.id.tv_exhibi_name));
        assertEquals("2", cell(0, R.id.tv_order_count));
        // Order amount adds the payable totals (500 + 200 = 700); gross margin is (480 − 300) +
        // (190 − 100) = 270.
        assertEquals("￥700.0", cell(0, R.id.tv_order_amount));
        assertEquals("￥270.00", cell(0, R.id.tv_reality_grossmargin));
    }

    /** Salesmen by received amount, with their gross margin. */
    @Test
    public void salesmanRanking() {
        loginWithMaySales();
        open(HomeNewBusinessDetailActivity.class, "2017.5.1", "2017.5.2", "0");
        settle(() -> rows() == 2);
        assertEquals("张三", cell(0, R.id.tv_user_name));
        assertEquals("一号仓", cell(0, R.id.tv_exhibi_name));
        assertEquals("￥670.0", cell(0, R.id.tv_reality_total));
        assertEquals("270.00", cell(0, R.id.tv_reality_grossmargin));
        // 李四's 300 received ranks below 张三's 670.
        assertEquals("李四", cell(1, R.id.tv_user_name));
    }

    /** Goods by gross margin, with their share of the whole margin. */
    @Test
    public void grossMarginRanking() {
        loginWithMaySales();
        open(HomeNewGrossMarginDetailActivity.class, "2017.5.1", "2017.5.2", "0");
        settle(() -> rows() == 2);
        assertEquals("虾饺", cell(0, R.id.tv_goods_name));
        // 虾饺 received 300 + 190 = 490 with a margin of 100 + 90 = 190; 牛排 adds 180, so the share
        // is 190 / 370 = 51.35%.
        assertEquals("￥490.00", cell(0, R.id.tv_reality_total));
        assertEquals("￥190.00", cell(0, R.id.tv_reality_grossmargin_total));
        assertEquals("51.35%", cell(0, R.id.tv_rate));
    }

    /** Categories by received amount; a single day when no end is given. */
    @Test
    public void categoryRanking() {
        loginWithMaySales();
        open(HomeNewClassifyDetailActivity.class, "2017.5.2", null, "0");
        settle(() -> rows() == 1);
        assertEquals("面点", cell(0, R.id.tv_classify1_name));
        // Only 2 May counts here: both 面点 sales, 300 + 190 = 490, make up the whole of that day's
        // shop-scope received amount, hence 100.00%.
        assertEquals("￥490.0", cell(0, R.id.tv_reality_total));
        assertEquals("100.00%", cell(0, R.id.tv_rate));
    }
}
