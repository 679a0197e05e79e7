/*
 * Drives the search screen and a banner's goods list on the stub backend by taps, waits for the
 * answers, then checks the cart lines in the backend store and the rows and badge on screen. Each
 * test logs in as the warehouse user and starts from an empty cart, so a goods count of 1 or 6
 * comes only from that test's own adds. After each test the main looper is idled, for the
 * debounced-click reason given in GoodsTestSupport.settle.
 */
package com.obranor.www.goods;

import static com.obranor.www.goods.GoodsTestSupport.emptyCart;
import static com.obranor.www.goods.GoodsTestSupport.layout;
import static com.obranor.www.goods.GoodsTestSupport.line;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.activity.collection.BannerListActivity;
import com.obranor.www.activity.goods.GoodsDetailActivity;
import com.obranor.www.activity.search.SearchActivity;
import com.obranor.www.widget.ClearEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class SearchAndBannerGoodsTest extends AppTest {

    @Before
    public void setUp() {
        login(WAREHOUSE);
        // A fresh cart matters because line() returns the first line of a sku: a line left by an
        // earlier test would make the goodsNum checks count on top of it.
        emptyCart();
    }

    @After
    public void tearDown() {
        GoodsTestSupport.settle();
    }

    /**
     * Lays the list out first, since findViewHolderForAdapterPosition gives null for a row that
     * has no view yet; the taps that follow on the same position rely on this layout too.
     */
    private static String title(RecyclerView rv, int position) {
        layout(rv);
        TextView tv = rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_goods_search_rv_grid_tv_title);
        return tv.getText().toString().trim();
    }

    /** Search by name, the add icon puts the goods into the cart and the badge counts it. */
    @Test
    public void searchesByNameAndAddsAResultToTheCart() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((ClearEditText) activity.findViewById(R.id.edit_search)).setText("牛");
        tap(activity.findViewById(R.id.search_stv_search));
        RecyclerView result = activity.findViewById(R.id.recycleViewResult);
        await(() -> result.getAdapter().getItemCount() == 3); // two skus of 肥牛卷 and 牛油火锅底料
        assertEquals("精品肥牛卷", title(result, 0)); // most sold first

        tap(result.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_goods_search_rv_grid_add_car));
        // The add goes to the backend, so the line is awaited in the store before its count is
        // read.
        await(() -> line("SKU5002") != null);
        assertEquals(1, line("SKU5002").get("goodsNum").getAsInt());
        TextView badge = activity.findViewById(R.id.search_shop_car_bage_num);
        await(() -> "1".equals(badge.getText().toString()));
    }

    /** A sold-out result is refused with '库存不足' and nothing is added. */
    @Test
    public void soldOutResultIsNotAdded() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((ClearEditText) activity.findViewById(R.id.edit_search)).setText("火锅底料");
        tap(activity.findViewById(R.id.search_stv_search));
        RecyclerView result = activity.findViewById(R.id.recycleViewResult);
        // Counts the adapter's data, so the wait ends only when the one result is in, not while
        // the list holds just its placeholder row.
        await(() -> ((BaseQuickAdapter<?, ?>) result.getAdapter()).getData().size() == 1); // not the empty view
        // No title() call has laid this list out, so it is done here before the row is looked up.
        layout(result);
        tap(result.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_goods_search_rv_grid_add_car));
        assertEquals("库存不足", lastToast());
        // Since the cart was emptied in setUp, a null line means the refused add wrote nothing.
        assertNull(line("SKU5011"));
    }

    /** The goods of a banner show; adding one starts at its purchase floor. */
    @Test
    public void showsTheGoodsOfABannerAndAddsOne() {
        Intent intent = new Intent().putExtra("slideId", "3").putExtra("slideShowName", "春季冻品节");
        BannerListActivity activity = Robolectric.buildActivity(BannerListActivity.class, intent).setup().get();
        assertEquals("春季冻品节", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        RecyclerView goods = activity.findViewById(R.id.rl_collected);
        await(() -> goods.getAdapter().getItemCount() == 5);
        assertEquals("猪肉白菜水饺", title(goods, 4));

        tap(goods.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.iv_goods_search_rv_grid_add_car));
        await(() -> line("SKU5006") != null);
        assertEquals(6, line("SKU5006").get("goodsNum").getAsInt()); // floor 6 although the step is 3
    }

    /** Back from a goods' detail the banner reloads: the next add counts on top of the detail's. */
    @Test
    public void comingBackFromTheDetailReloadsTheCounts() {
        Intent intent = new Intent().putExtra("slideId", "3").putExtra("slideShowName", "春季冻品节");
        // Keeps the controller so the banner can be paused, stopped and later restarted by hand,
        // as if the detail screen covered it.
        ActivityController<BannerListActivity> banner = Robolectric.buildActivity(BannerListActivity.class, intent).setup();
        RecyclerView goods = banner.get().findViewById(R.id.rl_collected);
        await(() -> goods.getAdapter().getItemCount() == 5);
        assertEquals("精品肥牛卷", title(goods, 1));
        tap(goods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_goods_search_rv_grid_root_view));
        banner.pause().stop();
        // Robolectric does not start the next activity itself, so the detail is built from the
        // intent that the banner's row tap recorded.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                shadowOf(banner.get()).getNextStartedActivity()).setup().get();
        // A non-empty name shows the detail has loaded its goods before the add button is used.
        await(() -> ((TextView) detail.findViewById(R.id.tv_goods_name)).getText().length() > 0);
        tap(detail.findViewById(R.id.tv_add_car));
        tap(GoodsTestSupport.shownDialogView(R.id.buy_goods_dialog_tv_sure));
        await(() -> line("SKU5002") != null);

        // Returning to the banner runs its restart and resume, which the test expects to reload
        // the list.
        banner.restart().start().resume();
        // Waits until no OkGo call is running, so the reload has finished and the row holds the
        // new count before its add icon is tapped.
        await(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        tap(goods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_goods_search_rv_grid_add_car));
        // The detail's add left goodsNum 1; one more add from the reloaded row makes 2.
        await(() -> line("SKU5002").get("goodsNum").getAsInt() == 2); // 1 when the row kept its old count
    }
}
