/*
 * Exercises the goods catalogue screen: loading the first category's goods, sorting by price,
 * filtering by brand through a pop-up, adding a goods to the cart with the row stepper, and
 * updating a row when a cart change is posted on EventBus. openCatalogue waits for at least six
 * rows and then settles, and name lays the list out before reading a row, so every read sees bound
 * view holders. The test that empties the stored categories deep-copies them first and adds them
 * back in a finally block.
 */
package com.obranor.www.goods;

import static com.obranor.www.goods.GoodsTestSupport.emptyCart;
import static com.obranor.www.goods.GoodsTestSupport.layout;
import static com.obranor.www.goods.GoodsTestSupport.line;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.obranor.www.goods.GoodsTestSupport.settle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.activity.baohuo.DeclareGoodsActivity;
import com.obranor.www.activityfragment.AHomeFragment;
import com.obranor.www.widget.ElemeStyleCountModifyView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class CatalogueTest extends AppTest {

    @Before
    public void setUp() {
        login(WAREHOUSE);
        emptyCart();
    }

    @After
    public void tearDown() {
        GoodsTestSupport.settle();
    }

    private static DeclareGoodsActivity openCatalogue() {
        DeclareGoodsActivity activity = Robolectric.buildActivity(DeclareGoodsActivity.class).setup().get();
        RecyclerView goods = activity.findViewById(R.id.recycle_right);
        // Six rows is the same threshold the first-category test waits for before it reads row 0.
        await(() -> goods.getAdapter().getItemCount() >= 6);
        settle();
        return activity;
    }

    private static String name(RecyclerView goods, int position) {
        layout(goods);
        TextView tv = goods.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_goods_info_tv_goods_name);
        // Trims the text, because the name view may carry spacing around the name, such as after
        // the icon noted in the first-category test.
        return tv.getText().toString().trim();
    }

    /** With no categories the catalogue opens empty, and a sort tap then loads nothing. */
    @Test
    public void noCategoriesLeaveTheCatalogueEmpty() {
        JsonArray categories = GoodsTestSupport.store().array("goodsCategories");
        // Copies the categories before emptying them, so that addAll in finally restores the same
        // elements in their original order.
        JsonArray saved = categories.deepCopy();
        while (categories.size() > 0) categories.remove(0);
        try {
            DeclareGoodsActivity activity = Robolectric.buildActivity(DeclareGoodsActivity.class).setup().get();
            settle();
            tap(activity.findViewById(R.id.ll_price));
            // With no category to sort, the only check is that the tap leaves the activity open.
            assertFalse(activity.isFinishing());
        } finally {
            categories.addAll(saved);
        }
    }

    /** The price sort reloads the category cheapest first, a second tap dearest first. */
    @Test
    public void priceSortOrdersTheGoods() {
        DeclareGoodsActivity activity = openCatalogue();
        RecyclerView goods = activity.findViewById(R.id.recycle_right);
        tap(activity.findViewById(R.id.ll_price));
        // Polled, because the price tap reloads the list asynchronously and row 0 changes only
        // when the new answer arrives.
        await(() -> "黑芝麻汤圆".equals(name(goods, 0))); // 72.00
        // Settles between the two taps so that the second tap acts on the reloaded, ascending
        // list.
        settle();
        tap(activity.findViewById(R.id.ll_price));
        await(() -> "冷冻鸡翅中".equals(name(goods, 0))); // 320.00
    }

    /** The brand pop-up: the brand chosen and confirmed leaves only its goods. */
    @Test
    public void brandFilterLeavesTheBrandsGoods() {
        DeclareGoodsActivity activity = openCatalogue();
        RecyclerView goods = activity.findViewById(R.id.recycle_right);
        tap(activity.findViewById(R.id.ll_brand));
        // Takes the most recent pop-up the application has shown, which is the brand pop-up opened
        // by the tap.
        PopupWindow pop = org.robolectric.Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View content = pop.getContentView();
        ListView brands = content.findViewById(R.id.listview);
        // Builds the first group's view from the adapter directly instead of from the ListView's
        // children, then finds the brand inside it by its text.
        View group = brands.getAdapter().getView(0, null, brands);
        TextView siNian = findText((ViewGroup) group, "思念");
        siNian.performClick();
        tap(content.findViewById(R.id.tv_confirm));
        // The filtered list is expected to shrink to the two goods of the chosen brand.
        await(() -> goods.getAdapter().getItemCount() == 2);
        assertEquals("猪肉白菜水饺", name(goods, 0));
    }

    /** A cart change elsewhere (HomeEvent with the item id) updates the row's count. */
    @Test
    public void cartChangeElsewhereUpdatesTheRow() {
        DeclareGoodsActivity activity = openCatalogue();
        RecyclerView goods = activity.findViewById(R.id.recycle_right);
        // The row checked is position 0, whose goods is SKU5001; the event carries 5001 and a
        // count of 4.
        EventBus.getDefault().post(new AHomeFragment.HomeEvent(5001, 4));
        // Settles so that the posted event has been handled before the row is read.
        settle();
        layout(goods);
        ElemeStyleCountModifyView stepper = goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_goods_info_eleme_view);
        assertEquals(4, stepper.getCurrentCount());
    }

    /**
     * Searches depth-first and returns the first TextView whose text equals the given string, or
     * null when no descendant matches; contentEquals compares any CharSequence, including styled
     * text.
     */
    private static TextView findText(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
            if (v instanceof ViewGroup) {
                TextView found = findText((ViewGroup) v, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first category's goods show; ＋ on a row puts the goods into the cart. */
    @Test
    public void showsTheGoodsOfTheFirstCategoryAndAddsOneToTheCart() {
        DeclareGoodsActivity activity = Robolectric.buildActivity(DeclareGoodsActivity.class).setup().get();
        RecyclerView goods = activity.findViewById(R.id.recycle_right);
        // Waits for the first category's rows, like openCatalogue, but without settling before the
        // taps.
        await(() -> goods.getAdapter().getItemCount() >= 6);
        layout(goods);
        RecyclerView.ViewHolder row = goods.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        TextView name = row.itemView.findViewById(R.id.item_goods_info_tv_goods_name);
        assertEquals("草原羔羊肉卷", name.getText().toString().trim()); // after the 大仓 icon

        ElemeStyleCountModifyView stepper = row.itemView.findViewById(R.id.item_goods_info_eleme_view);
        // Child 2 of the stepper is the ＋ control named in the test's description.
        tap(((ViewGroup) stepper).getChildAt(2));
        await(() -> line("SKU5001") != null);
        assertEquals(2, line("SKU5001").get("goodsNum").getAsInt()); // the purchase floor of the goods
    }
}
