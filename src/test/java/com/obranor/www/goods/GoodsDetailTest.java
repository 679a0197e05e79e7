/*
 * Drives the goods detail screen, opened with goodsId and goodsSku extras, against the test store.
 * It checks what the screen shows for a spec, adding to the cart and buying now through the
 * bottom-sheet dialog, the refusals for off-sale, cloud and out-of-hours goods, and the arrival
 * reminder for sold-out goods. The open helper waits for the goods name to fill, which marks the
 * detail answer as arrived, before any button is tapped. Tests that change the store's declaring
 * hours or reminder lists write into store() directly and reset what they changed in finally where
 * needed.
 */
package com.obranor.www.goods;

import static com.obranor.www.goods.GoodsTestSupport.emptyCart;
import static com.obranor.www.goods.GoodsTestSupport.line;
import static com.obranor.www.goods.GoodsTestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.activity.goods.GoodsDetailActivity;
import com.obranor.www.activity.ordercommit.OrderCommitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class GoodsDetailTest extends AppTest {

    @Before
    public void setUp() {
        login(WAREHOUSE);
        emptyCart();
    }

    @After
    public void tearDown() {
        GoodsTestSupport.settle();
    }

    private GoodsDetailActivity open(String goodsId, String sku) {
        Intent intent = new Intent().putExtra("goodsId", goodsId).putExtra("goodsSku", sku);
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_goods_name);
        // The name is filled only from the detail answer, so tapping after this wait acts on a
        // loaded page.
        await(() -> name.getText().length() > 0);
        return activity;
    }

    /** The detail shows; add to cart through the sheet puts the purchase floor into the cart. */
    @Test
    public void showsTheGoodsAndAddsItToTheCartThroughTheSheet() {
        GoodsDetailActivity activity = open("1001", "SKU5001");
        assertEquals("草原羔羊肉卷", ((TextView) activity.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("大仓库存：120", ((TextView) activity.findViewById(R.id.tv_kucun)).getText().toString());
        assertEquals("赚30.00/箱", ((TextView) activity.findViewById(R.id.tv_xs_price_cj)).getText().toString());

        tap(activity.findViewById(R.id.tv_add_car));
        // Confirms the sheet without changing its quantity, so the purchase floor is what gets
        // added.
        tap(GoodsTestSupport.shownDialogView(R.id.buy_goods_dialog_tv_sure));
        await(() -> "添加成功".equals(lastToast()));
        assertEquals(2, line("SKU5001").get("goodsNum").getAsInt());
        TextView badge = activity.findViewById(R.id.tv_gouwuche_bage);
        // The badge shows the number of cart lines, 1, not the quantity of 2 that the line holds.
        await(() -> "1".equals(badge.getText().toString()));
    }

    /** A goods off sale leaves the page without data; the buy buttons then do nothing. */
    @Test
    public void buyButtonsWaitForTheDetail() {
        // Ids that match no goods in the store, so the detail request is answered with the
        // off-sale toast.
        Intent intent = new Intent().putExtra("goodsId", "9999").putExtra("goodsSku", "NOSKU");
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        await(() -> "该商品已下架".equals(lastToast()));
        tap(activity.findViewById(R.id.tv_add_car));
        tap(activity.findViewById(R.id.tv_buy_now));
        // Both buy taps land on a page without data; the only check is that the activity is not
        // closed.
        assertFalse(activity.isFinishing());
    }

    /** The spec picked in the sheet, not the preselected one, is the one added to the cart. */
    @Test
    public void addsThePickedSpec() {
        GoodsDetailActivity activity = open("1002", "SKU5002");
        tap(activity.findViewById(R.id.tv_add_car));
        RecyclerView specs = (RecyclerView) GoodsTestSupport.shownDialogView(R.id.buy_goods_dialog_recycle_spec);
        // Lays out the spec list so that its chips exist as children before the loop reads them.
        GoodsTestSupport.layout(specs);
        for (int i = 0; i < specs.getChildCount(); i++) {
            TextView chip = specs.getChildAt(i).findViewById(R.id.item_goods_detail_rv_spec_tv);
            // Taps only the chip with the second packing; the sheet opened preselected on SKU5002.
            if ("1kg*10袋/箱".equals(chip.getText().toString())) tap(chip);
        }
        tap(GoodsTestSupport.shownDialogView(R.id.buy_goods_dialog_tv_sure));
        await(() -> "添加成功".equals(lastToast()));
        assertEquals(1, line("SKU5003").get("goodsNum").getAsInt());
        // The preselected spec is not added as well, so only the picked SKU5003 has a cart line.
        assertNull(line("SKU5002"));
    }

    /** The detail opened from a row of the goods' second spec: that spec is the current one (price, stock, packing). */
    @Test
    public void opensOnTheSpecOfTheRow() {
        // SKU5003 is the second spec of goods 1002, the same spec picked in addsThePickedSpec;
        // price, stock and packing must all follow it.
        GoodsDetailActivity activity = open("1002", "SKU5003");
        assertEquals("1kg*10袋/箱", ((TextView) activity.findViewById(R.id.tv_baozhuang)).getText().toString());
        assertEquals("大仓库存：25", ((TextView) activity.findViewById(R.id.tv_kucun)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_price)).getText().toString().startsWith("188.00"));
    }

    /** Buy now opens the settlement with the sku and the quantity of the sheet. */
    @Test
    public void buyNowOpensTheSettlement() {
        GoodsDetailActivity activity = open("1005", "SKU5006");
        tap(activity.findViewById(R.id.tv_buy_now));
        tap(GoodsTestSupport.shownDialogView(R.id.buy_goods_dialog_tv_sure));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCommitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SKU5006", next.getStringExtra("sku"));
        assertEquals("6", next.getStringExtra("goodsNum")); // purchase floor 6, a multiple of 3
    }

    /** Outside the declaring hours buy now shows the backend's message and opens nothing. */
    @Test
    public void buyNowOutsideTheDeclaringHoursIsRefused() {
        // Open and close are both set to 00:00, so no time of day falls inside the declaring
        // hours; the finally block resets only close, to 24:00.
        store().object("declareHours").addProperty("open", "00:00");
        store().object("declareHours").addProperty("close", "00:00");
        try {
            GoodsDetailActivity activity = open("1001", "SKU5001");
            tap(activity.findViewById(R.id.tv_buy_now));
            tap(GoodsTestSupport.shownDialogView(R.id.buy_goods_dialog_tv_sure));
            // Checks only the prefix, because the backend's message continues after the fixed
            // opening text.
            await(() -> lastToast() != null && lastToast().startsWith("当前不在报货时间"));
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            store().object("declareHours").addProperty("close", "24:00");
        }
    }

    /** Cloud goods cannot be declared: the notice shows instead of the sheet and nothing is added. */
    @Test
    public void cloudGoodsShowTheNoticeInsteadOfTheSheet() {
        GoodsDetailActivity activity = open("1008", "SKU5009");
        tap(activity.findViewById(R.id.tv_add_car));
        // A dialog is showing, but it has no sheet confirm button, so it is the notice and not the
        // buy sheet.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(GoodsTestSupport.shownDialogView(R.id.buy_goods_dialog_tv_sure));
        assertNull(line("SKU5009"));
    }

    /** Sold out goods: no buy buttons; the arrival reminder is set and cancelled on the backend. */
    @Test
    public void soldOutGoodsOfferTheArrivalReminder() {
        // Starts the user's reminder list empty, so the one added below is at index 0.
        store().object("goodsReminders").add(GoodsTestSupport.USER, new JsonArray());
        // The WeChat openid and unionid are saved in preferences before the screen opens.
        com.obranor.www.sp.PreferenceManager.instance().saveWechat("openid-16");
        com.obranor.www.sp.PreferenceManager.instance().saveWechatUid("unionid-16");
        GoodsDetailActivity activity = open("1006", "SKU5007");
        assertFalse(activity.findViewById(R.id.ll_bottom_button).getVisibility() == View.VISIBLE);
        TextView remind = activity.findViewById(R.id.tv_sign_type);
        assertEquals("到货提醒", remind.getText().toString().trim());

        tap(remind);
        await(() -> "取消到货提醒".equals(remind.getText().toString().trim()));
        // Holds the live array from the store, so after the second tap the same reference is
        // expected to be empty.
        JsonArray skus = store().object("goodsReminders").getAsJsonArray(GoodsTestSupport.USER);
        assertEquals("SKU5007", skus.get(0).getAsString());
        tap(remind);
        await(() -> "到货提醒".equals(remind.getText().toString().trim()));
        assertEquals(0, skus.size());
    }
}
