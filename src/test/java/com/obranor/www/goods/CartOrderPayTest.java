/*
 * Drives the cart, settlement, order and wallet payment screens under Robolectric, then checks
 * both what the screens show and what the test store holds afterwards. Every test logs in as
 * WAREHOUSE with an empty cart, seeds cart lines with addLine, and reads orders, cart lines and
 * the wallet back through order, line and wallet. The helpers chain together: openCart waits for
 * the cart rows, buyNow builds the settlement from an intent and submits it, openPay waits for the
 * balance and pay-password state, and next waits for the activity a screen launched and consumes
 * it. Tests that change shared store data (addresses, wallet money, pay password) put it back in a
 * finally block, so later tests see the original values.
 */
package com.obranor.www.goods;

import static com.obranor.www.goods.GoodsTestSupport.addLine;
import static com.obranor.www.goods.GoodsTestSupport.emptyCart;
import static com.obranor.www.goods.GoodsTestSupport.layout;
import static com.obranor.www.goods.GoodsTestSupport.line;
import static com.obranor.www.goods.GoodsTestSupport.order;
import static com.obranor.www.goods.GoodsTestSupport.shownDialogView;
import static com.obranor.www.goods.GoodsTestSupport.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.activity.gouwuche.GouWuCheActivity;
import com.obranor.www.activity.ordercommit.OrderCommitActivity;
import com.obranor.www.activity.ordercommit.PayOderActivity;
import com.obranor.www.activity.ordercommit.PayResultActivity;
import com.obranor.www.activity.orderdeclare.DeclareOrderListActivity;
import com.obranor.www.activityfragment.orderdeclare.DeclareOrderFragment;
import com.obranor.www.adapter.orderdeclare.DeclareOrderListGroupAdapter;
import com.obranor.www.bean.DeclareOrderOuterBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.math.BigDecimal;

@RunWith(AppTestRunner.class)
public class CartOrderPayTest extends AppTest {

    @Before
    public void setUp() {
        // Every test starts from the same user and an empty cart, so the row counts and totals
        // asserted below depend only on the lines that test adds.
        login(WAREHOUSE);
        emptyCart();
    }

    @After
    public void tearDown() {
        // Runs after each test even when an assertion failed, because JUnit always calls @After
        // methods.
        GoodsTestSupport.settle();
    }

    private static Intent next(Activity activity) {
        // Polls with peek first, then pops the intent, so a later call to next returns the
        // following start and not this one again.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static GouWuCheActivity openCart() {
        GouWuCheActivity activity = Robolectric.buildActivity(GouWuCheActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recycleView);
        // Returns only once the adapter has at least one row, so callers must seed at least one
        // line that the cart lists as valid.
        await(() -> rows.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** Valid and invalid lines, the total, + on a line, then settle opens the settlement. */
    @Test
    public void showsTheCartChangesALineAndSettles() {
        addLine(1, 5001, "SKU5001", 2, 1);
        addLine(2, 5011, "SKU5011", 1, 0); // sold out
        addLine(3, 5012, "SKU5012", 2, 0); // no longer on sale
        GouWuCheActivity activity = openCart();
        RecyclerView rows = activity.findViewById(R.id.recycleView);
        // Three lines were added but only one row is listed; the sold out and off-sale lines are
        // counted in tv_invalidNum instead.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("2件失效商品", ((TextView) activity.findViewById(R.id.tv_invalidNum)).getText().toString());
        // 336 is 2 × 168, the one valid line at its quantity of 2.
        assertTrue(((TextView) activity.findViewById(R.id.tv_all_price)).getText().toString().contains("336"));

        // Lays out the list first so that findViewHolderForAdapterPosition(0) has a bound holder
        // to return.
        layout(rows);
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goods_num_iv_jia));
        await(() -> line("SKU5001").get("goodsNum").getAsInt() == 4); // one more step of minBuy 2

        tap(activity.findViewById(R.id.tv_jiesuan));
        // Only the target class is checked here; the submit test covers what the settlement screen
        // then shows.
        assertEquals(OrderCommitActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    /** The stock check answers 205 for a quantity above the stock: its dialog names the goods. */
    @Test
    public void settlingMoreThanTheStockShowsTheStockDialog() {
        addLine(1, 5004, "SKU5004", 40, 1); // stock 30
        GouWuCheActivity activity = openCart();
        tap(activity.findViewById(R.id.tv_jiesuan));
        await(() -> shownDialogView(R.id.tv_content) != null);
        // The expected dialog text includes the trailing newline that the screen appends after the
        // goods name.
        assertEquals("冷冻鸡翅中，报货数量超出库存范围\n", ((TextView) shownDialogView(R.id.tv_content)).getText().toString());
        // A null next start confirms that the stock refusal kept the settlement screen from
        // opening.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Settle with nothing selected is refused before any request. */
    @Test
    public void settlingWithNothingSelectedIsRefused() {
        addLine(1, 5001, "SKU5001", 2, 0);
        GouWuCheActivity activity = openCart();
        tap(activity.findViewById(R.id.tv_jiesuan));
        // The toast is read right after the tap without await, because the refusal happens before
        // any request is made.
        assertEquals("您还没有选择商品哦", lastToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A settlement that is refused leaves the order page without data; submit then does nothing. */
    @Test
    public void submitWaitsForTheSettlement() {
        // Opened with no extras while the cart is empty (from setUp), so the settlement request is
        // refused with the toast awaited below.
        OrderCommitActivity activity = Robolectric.buildActivity(OrderCommitActivity.class).setup().get();
        await(() -> "您还没有选择商品哦".equals(lastToast()));
        // Submit is tapped with no settlement data loaded, and the assertion expects it to start
        // no activity.
        tap(activity.findViewById(R.id.tv_jiesuan));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The settlement of the selected lines with the default address; submit makes the order. */
    @Test
    public void submitsTheSelectedLinesAsADeclareOrder() {
        addLine(1, 5001, "SKU5001", 2, 1);
        addLine(2, 5004, "SKU5004", 1, 1);
        addLine(3, 5006, "SKU5006", 6, 0);
        OrderCommitActivity activity = Robolectric.buildActivity(OrderCommitActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.order_tv_should_pay_price);
        // Waits for the total and the consignee name separately before reading either of them.
        await(() -> total.getText().length() > 0);
        TextView name = activity.findViewById(R.id.order_commit_tv_name);
        await(() -> name.getText().length() > 0);
        assertEquals("王建国", name.getText().toString()); // the default address
        // Counts only the two selected lines; SKU5006 is in the cart but is left out of the
        // settlement.
        assertEquals("2件", ((TextView) activity.findViewById(R.id.order_sta_tv_count)).getText().toString());
        assertEquals("¥5.00", ((TextView) activity.findViewById(R.id.order_sta_tv_yunfei)).getText().toString());
        assertEquals("¥ 661.00", total.getText().toString()); // 2 × 168 + 320 + 5 freight

        tap(activity.findViewById(R.id.tv_jiesuan));
        Intent pay = next(activity);
        assertEquals(PayOderActivity.class.getName(), pay.getComponent().getClassName());
        // The amount extra is the bare decimal string, without the currency sign or the space
        // shown on screen.
        assertEquals("661.00", pay.getStringExtra("orderParentAmount"));
        JsonObject order = order(pay.getStringExtra("parentSn"));
        // A newly made order has status "0", the unpaid state that the wrong-password test expects
        // to remain.
        assertEquals("0", order.get("orderStatus").getAsString());
        assertEquals(2, order.getAsJsonArray("orderGoodsList").size());
        // Lines that were ordered leave the cart, so SKU5001 no longer has a line.
        assertNull(line("SKU5001"));
        assertNotNull(line("SKU5006")); // not selected: stays in the cart
    }

    /** With no default address the screen shows the last one listed, and the order goes there. */
    @Test
    public void theOrderGoesToTheAddressShown() {
        // Clears isDefault on the first stored address so that no address is the default; the
        // finally block sets it back to 1 whether or not the test passes.
        JsonObject first = GoodsTestSupport.store().array("addresses").get(0).getAsJsonObject();
        first.addProperty("isDefault", 0);
        try {
            Intent pay = buyNow("SKU5001", "2");
            assertEquals("李秀英", order(pay.getStringExtra("parentSn")).get("consignee").getAsString());
        } finally {
            first.addProperty("isDefault", 1);
        }
    }

    /**
     * Buy now settles the one goods, shows the address and makes an order to pay; returns the
     * payment intent.
     */
    private static Intent buyNow(String sku, String num) {
        // Both extras are strings, the same form the detail screen's buy now passes in sku and
        // goodsNum.
        Intent intent = new Intent().putExtra("sku", sku).putExtra("goodsNum", num);
        OrderCommitActivity activity = Robolectric.buildActivity(OrderCommitActivity.class, intent).setup().get();
        TextView total = activity.findViewById(R.id.order_tv_should_pay_price);
        TextView name = activity.findViewById(R.id.order_commit_tv_name);
        // Submit is tapped only after the total and the address have both filled, since
        // submitWaitsForTheSettlement shows that submit does nothing before the settlement has
        // loaded.
        await(() -> total.getText().length() > 0 && name.getText().length() > 0);
        tap(activity.findViewById(R.id.tv_jiesuan));
        return next(activity);
    }

    /** The parentSns listed by the shown tab of the declare orders (status 1 only). */
    private static java.util.List<String> toShip(DeclareOrderListActivity orders) {
        java.util.List<String> sns = new java.util.ArrayList<>();
        // Walks every fragment of the activity and keeps only a resumed DeclareOrderFragment that
        // has a view, which is the tab currently shown.
        for (androidx.fragment.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeclareOrderFragment && f.isResumed() && f.getView() != null) {
                RecyclerView rv = f.getView().findViewById(R.id.fragment_declare_order_rv_list);
                // The adapter may not be attached yet; skipping it returns an empty list, and the
                // caller's await then tries again.
                if (rv.getAdapter() == null) continue;
                for (DeclareOrderOuterBean.DeclareOrderListBean o : ((DeclareOrderListGroupAdapter) rv.getAdapter()).getData()) {
                    // Order status is compared as a string; only "1" (the paid, to-ship state) is
                    // collected.
                    if ("1".equals(o.getOrderStatus())) sns.add(o.getParentSn());
                }
            }
        }
        return sns;
    }

    private static PayOderActivity openPay(Intent pay) {
        PayOderActivity activity = Robolectric.buildActivity(PayOderActivity.class, pay).setup().get();
        TextView balance = activity.findViewById(R.id.pay_oder_tv_balance);
        EditText password = activity.findViewById(R.id.pay_oder_et_password);
        // the balance and whether a pay password is set have answered
        await(() -> balance.getText().toString().contains("¥") && password.getHint() != null);
        // Returned only after both answers have arrived, so a tap on pay sees the real balance and
        // pay-password state.
        return activity;
    }

    /** Pays from the wallet with the pay password; the order is to ship, the money is taken. */
    @Test
    public void paysTheOrderFromTheWallet() {
        // Two units of SKU5010; parentSn is kept so the order can be looked up in the store after
        // payment.
        Intent pay = buyNow("SKU5010", "2");
        String parentSn = pay.getStringExtra("parentSn");
        // The balance is read after the order is made, so only the payment itself can change it.
        BigDecimal before = wallet().get("money").getAsBigDecimal();
        PayOderActivity activity = openPay(pay);
        // The amount shown on the pay screen must match the order amount, 156.00 for this
        // purchase.
        assertEquals("¥ 156.00", ((TextView) activity.findViewById(R.id.pay_oder_tv_money)).getText().toString());

        ((EditText) activity.findViewById(R.id.pay_oder_et_password)).setText("123456");
        tap(activity.findViewById(R.id.pay_oder_tv_pay));
        Intent result = next(activity);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1", order(parentSn).get("orderStatus").getAsString());
        // Uses compareTo because BigDecimal.equals also compares scale, so 156.00 and 156.0 would
        // not be equal; a result of 0 means the balance fell by exactly 156.00.
        assertEquals(0, before.subtract(new BigDecimal("156.00")).compareTo(wallet().get("money").getAsBigDecimal()));

        PayResultActivity shown = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        assertEquals("¥ 156.00", ((TextView) shown.findViewById(R.id.pay_result_tv_money)).getText().toString());
        tap(shown.findViewById(R.id.pay_result_stv_right));
        Intent list = next(shown);
        assertEquals(DeclareOrderListActivity.class.getName(), list.getComponent().getClassName());
        // The result screen's right button opens the declare order list at page index 2; -1 is the
        // fallback value returned only when the extra is missing.
        assertEquals(2, list.getIntExtra("targetDeclarePageIndex", -1));

        // the paid order shows in the declare orders to ship
        DeclareOrderListActivity orders = Robolectric.buildActivity(DeclareOrderListActivity.class, list).setup().get();
        // Polls toShip until the tab's list has loaded and includes the paid order's parentSn.
        await(() -> toShip(orders).contains(parentSn));
    }

    /** A wrong pay password is refused by the backend: the order stays unpaid, the money stays. */
    @Test
    public void wrongPayPasswordLeavesTheOrderUnpaid() {
        Intent pay = buyNow("SKU5010", "1");
        // The balance is read after buyNow, so the comparison covers only the failed payment
        // attempt.
        BigDecimal before = wallet().get("money").getAsBigDecimal();
        PayOderActivity activity = openPay(pay);
        ((EditText) activity.findViewById(R.id.pay_oder_et_password)).setText("111111");
        tap(activity.findViewById(R.id.pay_oder_tv_pay));
        await(() -> "支付密码错误".equals(lastToast()));
        assertEquals("0", order(pay.getStringExtra("parentSn")).get("orderStatus").getAsString());
        // A compareTo result of 0 means the balance is unchanged in value, whatever its scale.
        assertEquals(0, before.compareTo(wallet().get("money").getAsBigDecimal()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A balance below the amount is refused on the screen, without asking the backend to pay. */
    @Test
    public void balanceBelowTheAmountIsRefused() {
        Intent pay = buyNow("SKU5010", "1");
        JsonObject wallet = wallet();
        BigDecimal saved = wallet.get("money").getAsBigDecimal();
        // Sets the balance to 10.0, below the price of one SKU5010, and saves the old value to
        // restore in finally.
        wallet.addProperty("money", 10.0);
        try {
            PayOderActivity activity = openPay(pay);
            ((EditText) activity.findViewById(R.id.pay_oder_et_password)).setText("123456");
            tap(activity.findViewById(R.id.pay_oder_tv_pay));
            // Read without await, because the balance check runs on the screen before any request
            // is sent.
            assertEquals("余额不足，请先充值", lastToast());
            assertEquals("0", order(pay.getStringExtra("parentSn")).get("orderStatus").getAsString());
        } finally {
            wallet.addProperty("money", saved);
        }
    }

    /** Without a pay password the payment is refused and asks to set one first. */
    @Test
    public void withoutPayPasswordThePaymentAsksToSetOne() {
        Intent pay = buyNow("SKU5010", "1");
        JsonObject wallet = wallet();
        // Blanks the stored pay password for this test only; the finally block restores 123456.
        wallet.addProperty("payPassword", "");
        try {
            PayOderActivity activity = openPay(pay);
            // Waits until the backend's answer has changed the password field's hint to the prompt
            // to set a password.
            await(() -> "请先设置支付密码".contentEquals(((EditText) activity.findViewById(R.id.pay_oder_et_password)).getHint()));
            tap(activity.findViewById(R.id.pay_oder_tv_pay));
            assertEquals("请先设置支付密码", lastToast());
        } finally {
            wallet.addProperty("payPassword", "123456");
        }
    }
}
