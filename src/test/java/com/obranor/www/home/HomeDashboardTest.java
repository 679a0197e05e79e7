/*
 * Checks the Home dashboard fragment, hosted in a plain FragmentActivity, against sales records
 * that each test writes for a user of its own, so every total comes only from those records.
 * openHome logs in, attaches the fragment and waits for its first answer. click and pick then
 * drive the date dialogs and the scope tabs. The assertions read the totals, the first rows of the
 * ranking lists and the intent sent to the goods ranking screen. Received amounts add up
 * realityTotal, costs add costTotal, and the rates divide by the received sum.
 */
package com.obranor.www.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.activity.homenewdetail.HomeNewDetailActivity;
import com.obranor.www.activityfragmentnew.HomeNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class HomeDashboardTest extends AppTest {
    /**
     * The host activity is kept for reading the intent that a tap starts; root is the fragment's
     * view that every lookup goes through.
     */
    private FragmentActivity host;
    private View root;

    /** HomeNewFragment in a plain FragmentActivity, after its first dashboard answer (today: nothing). */
    private void openHome(JsonObject user) {
        // Logs in before the fragment exists, so its first dashboard request is made for this
        // user.
        login(HomeData.phone(user));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeNewFragment fragment = new HomeNewFragment();
        // commitNow attaches at once, so getView on the next line already returns the view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
        // A new user has no sales today, so the refund label reading 0.00元 marks that the first
        // answer has arrived.
        await(() -> "0.00元".equals(text(R.id.home_new_tv_refund_amount)));
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        await(() -> true);
    }

    /** Picks a date in the bottom dialog that is open and confirms it (month 1 to 12). */
    private static void pick(String title, int year, int month, int day) {
        // The latest dialog is the one the preceding click opened; its title tells the single-day
        // picker from the start and end pickers. DatePicker counts months from 0, hence month - 1.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ((DatePicker) dialog.findViewById(R.id.date_picker_view_picker)).updateDate(year, month - 1, day);
        dialog.findViewById(R.id.tv_sure).performClick();
        await(() -> true);
    }

    private String firstRow(int recyclerId, int cellId) {
        RecyclerView rv = root.findViewById(recyclerId);
        // findViewByPosition gives only a row that has been laid out, so callers read rows after
        // awaiting the totals.
        View row = rv.getLayoutManager().findViewByPosition(0);
        return ((TextView) row.findViewById(cellId)).getText().toString();
    }

    /** A picked day shows that day's totals and rankings; the scope tabs filter them. */
    @Test
    public void showsTheTotalsOfThePickedDayAndScope() {
        JsonObject user = HomeData.newUser("02");
        // Only the two sales of 15 June count. Received is 980 + 200 = 1180 and cost is 700 + 120
        // = 820, so gross profit is 1180 − 820 = 360 and the rate is 360 / 1180 = 30.51%. The
        // payable totals 1000 + 200 give 1200, and the refund of 50 comes from the first sale.
        HomeData.sale(user, "2019-06-15", "0", "测试店甲", "测试一号仓", "测试业务员", 1000, 50,
                HomeData.line("测试牛排", "测试肉类", 4, 1000, 980, 700));
        HomeData.sale(user, "2019-06-15", "1", "测试店乙", "测试二号仓", "测试业务员", 200, 0,
                HomeData.line("测试虾饺", "测试面点", 10, 200, 200, 120));
        HomeData.sale(user, "2019-06-16", "0", "测试店甲", "测试一号仓", "测试业务员", 77, 0,
                HomeData.line("测试牛排", "测试肉类", 1, 77, 77, 50));
        openHome(user);
        assertEquals(user.get("exhibitionName").getAsString(), text(R.id.tv_cangku));
        // With no sales on the shown day the ranking block stays hidden.
        assertEquals(View.GONE, root.findViewById(R.id.ll_item).getVisibility());

        click(R.id.ll_time);
        pick("选择日期", 2019, 6, 15);
        await(() -> "2".equals(text(R.id.home_new_tv_order_total_count)));
        assertEquals("2019.6.15", text(R.id.tv_time_start));
        assertEquals("1200.00元", text(R.id.home_new_tv_actual_recv_amount));
        assertEquals("1180.00元", text(R.id.home_new_tv_real_amount));
        assertEquals("1200.00元", text(R.id.home_new_tv_sale_amount));
        assertEquals("820.00元", text(R.id.home_new_tv_order_amount_cost));
        assertEquals("360.00元", text(R.id.home_new_tv_new_gross_profit));
        assertEquals("30.51%", text(R.id.home_new_tv_new_gross_profit_rate));
        assertEquals("2", text(R.id.home_new_tv_new_customer_count));
        assertEquals("50.00元", text(R.id.home_new_tv_refund_amount));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_item).getVisibility());
        // Ranking rates are shares of the day's received sum: 980 / 1180 = 83.05%.
        assertEquals("测试牛排", firstRow(R.id.recycleView, R.id.tv_goods_name));
        assertEquals("4", firstRow(R.id.recycleView, R.id.tv_goods_num_total));
        assertEquals("￥980.00", firstRow(R.id.recycleView, R.id.tv_reality_total));
        assertEquals("83.05%", firstRow(R.id.recycleView, R.id.tv_rate));
        assertEquals("测试店甲", firstRow(R.id.recycleView_customer, R.id.tv_shipping_name));
        assertEquals("测试一号仓", firstRow(R.id.recycleView_city_warehouse, R.id.tv_exhibi_name));
        // 280 is the first sale's 980 − 700, so these rows hold that sale alone, not the day's
        // 360.
        assertEquals("￥280.00", firstRow(R.id.recycleView_business, R.id.tv_reality_grossmargin));
        assertEquals("￥280.00", firstRow(R.id.recycleView_gross_margin, R.id.tv_reality_grossmargin_total));
        assertEquals("测试肉类", firstRow(R.id.recycleView_classify, R.id.tv_classify1_name));

        // The cloud tab keeps only isCloudOrder 1, leaving the 200 sale and its single goods row.
        click(R.id.tv_cloud);
        await(() -> "1".equals(text(R.id.home_new_tv_order_total_count)));
        assertEquals("200.00元", text(R.id.home_new_tv_real_amount));
        assertEquals("测试虾饺", firstRow(R.id.recycleView, R.id.tv_goods_name));
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.recycleView)).getAdapter().getItemCount());
    }

    /** Pull to refresh asks again: a sale stored meanwhile shows. */
    @Test
    public void pullToRefreshShowsNewSales() throws Exception {
        JsonObject user = HomeData.newUser("02");
        openHome(user);
        // Stored after openHome with today's date, so only a fresh request can see it.
        HomeData.sale(user, java.time.LocalDate.now().toString(), "1", "测试店丙", "测试一号仓", "测试业务员", 66, 0,
                HomeData.line("测试鱼丸", "测试丸滑", 3, 66, 60, 30));
        // Reads the listener the fragment set on the SwipeRefreshLayout and calls it directly, the
        // same call a finished pull makes, since no drag is simulated.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(root.findViewById(R.id.swipeRefre))).onRefresh();
        await(() -> "1".equals(text(R.id.home_new_tv_order_total_count)));
        assertEquals("60.00元", text(R.id.home_new_tv_real_amount));
        // The spinner must be stopped once the answer has been shown.
        assertEquals(false, ((SwipeRefreshLayout) root.findViewById(R.id.swipeRefre)).isRefreshing());
    }

    /**
     * Range checks: a start after the end, or more than six calendar months, is refused with
     * its toast and the labels keep the last good range; a good range reaches the ranking screens.
     */
    @Test
    public void dateRangeChecks() {
        JsonObject user = HomeData.newUser("02");
        HomeData.sale(user, "2018-03-10", "0", "测试店甲", "测试一号仓", "测试业务员", 10, 0,
                HomeData.line("测试牛排", "测试肉类", 1, 10, 10, 5));
        HomeData.sale(user, "2018-09-05", "1", "测试店乙", "测试一号仓", "测试业务员", 20, 0,
                HomeData.line("测试牛排", "测试肉类", 1, 20, 20, 5));
        openHome(user);
        // Switches to range mode, where the end label shows and ll_time opens a start picker
        // followed by an end picker.
        click(R.id.tv_time_period);
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_time_end).getVisibility());

        click(R.id.ll_time);
        pick("选择开始时间", 2018, 3, 1);
        pick("选择结束时间", 2018, 9, 30); // 6 months apart: accepted
        await(() -> "2".equals(text(R.id.home_new_tv_order_total_count)));
        assertEquals("2018.3.1", text(R.id.tv_time_start));
        assertEquals("2018.9.30", text(R.id.tv_time_end));

        click(R.id.ll_time);
        pick("选择开始时间", 2018, 10, 1);
        pick("选择结束时间", 2018, 9, 29);
        assertEquals("开始时间不能大于结束时间", lastToast());

        click(R.id.ll_time);
        // Mar 1 to Sep 30 spans 213 days yet passed, while Feb 1 to Sep 1 spans 212 days and is
        // refused, so the limit goes by calendar months, not days.
        pick("选择开始时间", 2018, 2, 1);
        pick("选择结束时间", 2018, 9, 1);
        assertEquals("开始时间和结束时间相差超过6个月", lastToast());
        // After both refusals the labels and the count still belong to the 2018.3.1–2018.9.30
        // range accepted first.
        assertEquals("2018.3.1", text(R.id.tv_time_start));
        assertEquals("2018.9.30", text(R.id.tv_time_end));
        assertEquals("2", text(R.id.home_new_tv_order_total_count));

        // rel_return opens the goods ranking screen with the labels' range; isCloudOrder 2 is what
        // is sent while no scope tab has been tapped.
        click(R.id.rel_return);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(HomeNewDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2018.3.1", next.getStringExtra("timeStart"));
        assertEquals("2018.9.30", next.getStringExtra("timeEnd"));
        assertEquals("2", next.getStringExtra("isCloudOrder"));

        click(R.id.tv_cloud); // asks for the labels' range, not the refused one
        await(() -> "1".equals(text(R.id.home_new_tv_order_total_count)));
        // Only the cloud sale of 5 September, realityTotal 20, falls in that range and scope.
        assertEquals("20.00元", text(R.id.home_new_tv_real_amount));
    }

    /** Amounts of ten million or more are shown in 万元. */
    @Test
    public void largeAmountsAreShownInTenThousands() {
        JsonObject user = HomeData.newUser("01");
        // One sale on a leap day: realityTotal 12345678.9 and cost 2345678.9 give a gross profit
        // of exactly 10000000.
        HomeData.sale(user, "2016-02-29", "0", "测试店甲", "测试一号仓", "测试业务员", 12345678.9, 0,
                HomeData.line("测试整车", "测试肉类", 1, 12345678.9, 12345678.9, 2345678.9));
        openHome(user);
        // For a type 01 user the label shows 冻品批 instead of the store's exhibitionName.
        assertEquals("冻品批", text(R.id.tv_cangku));
        click(R.id.ll_time);
        pick("选择日期", 2016, 2, 29);
        await(() -> "1".equals(text(R.id.home_new_tv_order_total_count)));
        // 12345678.9 / 10000 = 1234.56789, shown rounded to two places.
        assertEquals("1234.57万元", text(R.id.home_new_tv_real_amount));
        // Ten million itself is already shown in 万元.
        assertEquals("1000.00万元", text(R.id.home_new_tv_new_gross_profit));
    }
}
