/*
 * Tests the difference-order screens: the list with one tab per examine state, the search, the
 * detail and its cancel and delete actions. Orders come from the backend store;
 * DiffReturnFixtures.diffOrder adds one in a given state and returns the store's object, so state
 * changes can be read from it. tab() finds the fragment for a state, and its mDatas is what each
 * list shows. confirmDialog() confirms the shared dialog that guards cancel and delete. The last
 * test removes a row while a delete is still pending, to check the reply removes the right one.
 */
package com.obranor.www.activity.orderdiff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.Request;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.activity.search.SearchDiffOrderActivity;
import com.obranor.www.activity.tuihuo.Views;
import com.obranor.www.activityfragment.orderdifferences.DifferencesOrderFragment;
import com.obranor.www.bean.DifferenceOrderOuterBean;
import com.obranor.www.sp.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.DiffReturnFixtures;
import stubserver.TestBackend;

@RunWith(AppTestRunner.class)
public class DiffOrderTest extends AppTest {

    private static Context context() {
        // The Robolectric application, used for building intents and reading the clipboard.
        return RuntimeEnvironment.getApplication();
    }

    static void confirmDialog() {
        // Both cancel and delete ask through this dialog layout, so one helper confirms both.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_commom_tv_positive).performClick();
    }

    private static DifferencesOrderFragment tab(DiffOrderListActivity activity, int examineState) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Matched by the fragment's mOrderType, not by its page index. Only fragments the
            // manager currently holds are searched, and a missing one fails with "no tab".
            if (f instanceof DifferencesOrderFragment && ((DifferencesOrderFragment) f).mOrderType == examineState) {
                return (DifferencesOrderFragment) f;
            }
        }
        throw new AssertionError("no tab " + examineState);
    }

    private static long storedInState(String state) {
        long n = 0;
        // Counts every stored order in that state for all users, so the size check holds only
        // while every such order is listed for the logged-in user.
        for (JsonElement e : TestBackend.server().store().array("diffOrders")) {
            if (state.equals(e.getAsJsonObject().get("examineState").getAsString())) n++;
        }
        return n;
    }

    /** The list opens at the tab the Work menu asks for and shows that review state only. */
    @Test
    public void listOpensAtTheAskedTabWithItsOrders() {
        login(WAREHOUSE);
        Intent intent = new Intent(context(), DiffOrderListActivity.class).putExtra("targetDiffPageIndex", 1);
        DiffOrderListActivity activity = Robolectric.buildActivity(DiffOrderListActivity.class, intent).setup().get();
        // targetDiffPageIndex 1 selects the second page of the ViewPager.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        DifferencesOrderFragment pending = tab(activity, 1);
        await(() -> !pending.mDatas.isEmpty());

        // The pending tab shows every stored order in state "1" and no other state, as the loop
        // below confirms.
        assertEquals(storedInState("1"), pending.mDatas.size());
        for (DifferenceOrderOuterBean.DifferenceOrderListBean row : pending.mDatas) assertEquals("1", row.getExamineState());
        RecyclerView list = pending.getView().findViewById(R.id.fragment_diff_order_rv_list);
        String first = "差异单编号：" + pending.mDatas.get(0).getDifferenceSn();
        // mDatas fills before the rows are drawn, so the test waits until the first order's number
        // is on screen.
        await(() -> Views.texts(list).contains(first));
        // Pending orders offer 取消申请 on their rows.
        assertTrue(Views.texts(list).contains("取消申请"));

        tap(activity.findViewById(R.id.img_search));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchDiffOrderActivity.class.getName(), search.getComponent().getClassName());
        // The search is opened with the current tab's state as its type.
        assertEquals(1, search.getIntExtra("type", -1));
    }

    /** Empty input is refused; a goods name finds the orders holding it, and is kept as history. */
    @Test
    public void searchFindsOrdersByGoodsNameAndKeepsTheKey() {
        login(WAREHOUSE);
        Intent intent = new Intent(context(), SearchDiffOrderActivity.class).putExtra("type", 2);
        SearchDiffOrderActivity activity = Robolectric.buildActivity(SearchDiffOrderActivity.class, intent).setup().get();
        tap(activity.findViewById(R.id.search_stv_search));
        // Nothing typed: the toast appears right away, without waiting.
        assertEquals("请输入搜索内容", lastToast());

        ((TextView) activity.findViewById(R.id.edit_search)).setText("鸡蛋");
        tap(activity.findViewById(R.id.search_stv_search));
        await(() -> !activity.mDatas.isEmpty());
        for (DifferenceOrderOuterBean.DifferenceOrderListBean row : activity.mDatas) {
            boolean hasEggs = false;
            for (DifferenceOrderOuterBean.DifferenceOrderListBean.DifferentOrderGoodsBean g : row.getDifferenceOrderGoods()) {
                // An order counts as a match if any of its goods names contains the key.
                hasEggs |= g.getGoodsName().contains("鸡蛋");
            }
            assertTrue(hasEggs);
        }
        assertTrue(activity.mDatas.stream().anyMatch(r -> "2".equals(r.getExamineState()))); // all states, not type 2's
        // The key is stored in the search history in PreferenceManager.
        assertTrue(PreferenceManager.instance().getSearchDiffOrderHistory().contains("鸡蛋"));
    }

    /** The detail shows the order, its goods with both quantities while pending, its photos; the number copies. */
    @Test
    public void detailShowsTheOrderAndCopiesItsNumber() {
        login(WAREHOUSE);
        Intent intent = new Intent(context(), DiffOrderDetailActivity.class)
                .putExtra("diffSn", "D202412010001").putExtra("groupItemIndex", 0).putExtra("pageTag", "全部");
        DiffOrderDetailActivity activity = Robolectric.buildActivity(DiffOrderDetailActivity.class, intent).setup().get();
        TextView state = activity.findViewById(R.id.diff_order_detail_tv_diff_type);
        // The state text is filled once the detail request returns; 待审核 shows the order is
        // pending.
        await(() -> "待审核".equals(state.getText().toString()));

        View root = activity.getWindow().getDecorView();
        assertTrue(Views.texts(root).contains("订单编号：S202411280001"));
        assertTrue(Views.texts(root).contains("差异原因：破损"));
        // Both quantities are shown with three spaces between them, exactly as asserted.
        assertTrue(Views.texts(root).contains("购买数量:10箱   差异数量:2箱"));
        RecyclerView photos = activity.findViewById(R.id.diff_order_detail_rv_img_show);
        assertEquals(2, photos.getAdapter().getItemCount());
        // Glide keeps the view's request under glide_custom_view_target_tag; isComplete means the
        // first photo finished loading.
        await(() -> photos.getChildCount() > 0 && ((Request) photos.getChildAt(0).findViewById(R.id.iv_goods_img)
                .getTag(R.id.glide_custom_view_target_tag)).isComplete()); // the seed photo (goods/...) loaded
        assertEquals("取消申请", ((TextView) activity.findViewById(R.id.diff_order_detail_tv_click_left)).getText().toString());

        tap(activity.findViewById(R.id.diff_order_detail_tv_copy));
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the bare order number on the clipboard, without its label.
        assertEquals("D202412010001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Cancelling a pending application behind its dialog; the detail then shows it cancelled. */
    @Test
    public void cancellingAPendingApplicationFromItsDetail() {
        login(WAREHOUSE);
        // A new order in examine state "1", so the detail opens at 待审核 and its left button
        // cancels.
        JsonObject order = DiffReturnFixtures.diffOrder("1");
        Intent intent = new Intent(context(), DiffOrderDetailActivity.class)
                .putExtra("diffSn", order.get("differenceSn").getAsString()).putExtra("groupItemIndex", -1).putExtra("pageTag", "");
        DiffOrderDetailActivity activity = Robolectric.buildActivity(DiffOrderDetailActivity.class, intent).setup().get();
        TextView state = activity.findViewById(R.id.diff_order_detail_tv_diff_type);
        await(() -> "待审核".equals(state.getText().toString()));

        tap(activity.findViewById(R.id.diff_order_detail_tv_click_left));
        // The cancel is sent only after the dialog is confirmed.
        confirmDialog();
        await(() -> "已取消".equals(state.getText().toString()));
        // Cancelling moves the stored order to state "4", shown as 已取消.
        assertEquals("4", order.get("examineState").getAsString());
        // A cancelled order's left button becomes 删除.
        assertEquals("删除", ((TextView) activity.findViewById(R.id.diff_order_detail_tv_click_left)).getText().toString());
    }

    /** Deleting a refused order from its tab behind the dialog: the row and the record go. */
    @Test
    public void deletingARefusedOrderFromTheList() {
        login(WAREHOUSE);
        // A new order in state "3", listed in the tab that targetDiffPageIndex 3 opens.
        JsonObject order = DiffReturnFixtures.diffOrder("3");
        String sn = order.get("differenceSn").getAsString();
        Intent intent = new Intent(context(), DiffOrderListActivity.class).putExtra("targetDiffPageIndex", 3);
        DiffOrderListActivity activity = Robolectric.buildActivity(DiffOrderListActivity.class, intent).setup().get();
        DifferencesOrderFragment refused = tab(activity, 3);
        await(() -> !refused.mDatas.isEmpty());
        // As the newest order it must be the first row, so tapping row 0 deletes it.
        assertEquals(sn, refused.mDatas.get(0).getDifferenceSn()); // newest first
        int before = refused.mDatas.size();

        RecyclerView list = refused.getView().findViewById(R.id.fragment_diff_order_rv_list);
        await(() -> list.getChildCount() > 0);
        // On refused rows the left action is delete.
        tap(list.getChildAt(0).findViewById(R.id.item_diff_order_rv_group_tv_left_click));
        confirmDialog();
        // The list removes one row, after which the stored record is gone too.
        await(() -> refused.mDatas.size() == before - 1);
        assertEquals("操作成功", lastToast());
        assertNull(DiffReturnFixtures.find("diffOrders", "differenceSn", sn));
    }

    /** A refused order deleted after its row moved while pending loses its own row, no other. */
    @Test
    public void deletingAnOrderWhoseRowMovedWhilePending() {
        login(WAREHOUSE);
        DiffReturnFixtures.diffOrder("3");
        // Two refused orders, so there is a row at position 1 to delete while row 0 is removed.
        DiffReturnFixtures.diffOrder("3");
        Intent intent = new Intent(context(), DiffOrderListActivity.class).putExtra("targetDiffPageIndex", 3);
        DiffOrderListActivity activity = Robolectric.buildActivity(DiffOrderListActivity.class, intent).setup().get();
        DifferencesOrderFragment refused = tab(activity, 3);
        await(() -> refused.mDatas.size() >= 2);
        // The order at position 1 is the one the test deletes.
        String sn = refused.mDatas.get(1).getDifferenceSn();
        int before = refused.mDatas.size();

        RecyclerView list = refused.getView().findViewById(R.id.fragment_diff_order_rv_list);
        // Both rows must be drawn before one is tapped.
        await(() -> list.getChildCount() > 1);
        tap(list.getChildAt(1).findViewById(R.id.item_diff_order_rv_group_tv_left_click));
        confirmDialog();
        // Removing row 0 moves the pending order from position 1 to 0. Removing by the position
        // saved at tap time would then hit a different order.
        refused.notifyRemoveRvListWithAnima(0); // before the reply is handled
        await(() -> DiffReturnFixtures.find("diffOrders", "differenceSn", sn) == null);
        await(() -> "操作成功".equals(lastToast()));
        // For example, with three rows before, one is left: the removed first row and the deleted
        // order are both gone.
        assertEquals(before - 2, refused.mDatas.size()); // the row the test removed and the deleted order's
        // The deleted order's own row must be among those removed.
        assertTrue(refused.mDatas.stream().noneMatch(o -> sn.equals(o.getDifferenceSn())));
    }
}
