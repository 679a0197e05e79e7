/*
 * Robolectric tests for the declare-order list screen, driven through its real tabs against the
 * DeclareOrders stub server. open starts the activity at a pager tab through the
 * "targetDeclarePageIndex" extra. shownList then waits for the resumed DeclareOrderFragment whose
 * list holds data, while orders, indexOf and row read that list's adapter data and lay out its
 * rows so they can be inspected and tapped. Each test logs in as MERCHANT and seeds its orders
 * before opening the screen, so the first page can include them. The tests check tab filtering,
 * the detail and search intents, paging by load-more and the row update after a posted
 * DeclareOrderDetailEvent.
 */
package com.obranor.www.orderdeclare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.activity.orderdeclare.DeclareOrderDetailActivity;
import com.obranor.www.activity.orderdeclare.DeclareOrderListActivity;
import com.obranor.www.activity.search.SearchDeclareOrderActivity;
import com.obranor.www.activityfragment.orderdeclare.DeclareOrderFragment;
import com.obranor.www.adapter.orderdeclare.DeclareOrderListGroupAdapter;
import com.obranor.www.bean.DeclareOrderOuterBean;
import com.obranor.www.eventbus.DeclareOrderDetailEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;

import stubserver.DeclareOrders;

/** The declare orders by status tab, with paging and the events that keep them current. */
@RunWith(AppTestRunner.class)
public class DeclareOrderListActivityTest extends AppTest {

    @org.junit.Before
    public void clickable() {
    }

    private static DeclareOrderListActivity open(int tab) {
        Intent intent = new Intent().putExtra("targetDeclarePageIndex", tab);
        // setup() takes the activity through create, start and resume, so the fragments exist
        // before the caller waits on their lists.
        return Robolectric.buildActivity(DeclareOrderListActivity.class, intent).setup().get();
    }

    /** The list of the tab on screen, once its first page has answered. */
    private static RecyclerView shownList(DeclareOrderListActivity a) {
        // A one-element array carries the result out of the lambda, which cannot assign a local
        // variable.
        RecyclerView[] found = new RecyclerView[1];
        await(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // A fragment must be resumed and have a view. The first such fragment whose list
                // already has data is the one returned.
                if (f instanceof DeclareOrderFragment && f.isResumed() && f.getView() != null) {
                    RecyclerView rv = f.getView().findViewById(R.id.fragment_declare_order_rv_list);
                    // An empty adapter counts as not yet answered. A tab with no seeded orders
                    // therefore never satisfies this wait.
                    if (rv.getAdapter() != null && !orders(rv).isEmpty()) {
                        found[0] = rv;
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    private static List<DeclareOrderOuterBean.DeclareOrderListBean> orders(RecyclerView rv) {
        // The cast assumes the declare-order group adapter. The data is read fresh on each call,
        // so polling with it sees pages that arrive later.
        return ((DeclareOrderListGroupAdapter) rv.getAdapter()).getData();
    }

    private static int indexOf(RecyclerView rv, JsonObject order) {
        List<DeclareOrderOuterBean.DeclareOrderListBean> list = orders(rv);
        for (int i = 0; i < list.size(); i++) {
            // Orders are matched by orderSn. The result is -1 when the seeded order is not on the
            // loaded pages.
            if (list.get(i).getOrderSn().equals(DeclareOrders.str(order, "orderSn"))) return i;
        }
        return -1;
    }

    private static View row(RecyclerView rv, int index) {
        // The list is given an exact 1000 by 20000 size and laid out, so rows exist as child
        // views. findViewByPosition returns null for a position that was not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 20000);
        return rv.getLayoutManager().findViewByPosition(index);
    }

    @Test
    public void opensAtTheTabTheMenuAsksForAndARowOpensTheDetail() {
        login(MERCHANT);
        JsonObject order = DeclareOrders.add(MERCHANT, "2", "DECL1");
        // Tab 3 is expected to list only orders with status "2", so the order here is seeded with
        // "2".
        DeclareOrderListActivity a = open(3);
        RecyclerView list = shownList(a);
        // Confirms the pager landed on the index passed in the intent, not on its first page.
        assertEquals(3, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        for (DeclareOrderOuterBean.DeclareOrderListBean o : orders(list)) assertEquals("2", o.getOrderStatus());
        int i = indexOf(list, order);
        assertTrue(i >= 0);
        // The card is found by the order's own index, because other orders with the same status
        // may come before it.
        View card = row(list, i);
        assertEquals("待收货", ((TextView) card.findViewById(R.id.item_declare_order_rv_group_tv_order_type)).getText().toString());
        assertEquals("查看物流", ((TextView) card.findViewById(R.id.item_declare_order_rv_group_bottom_tv_left)).getText().toString());
        assertEquals("确认收货", ((TextView) card.findViewById(R.id.item_declare_order_rv_group_bottom_tv_right)).getText().toString());

        RecyclerView goods = card.findViewById(R.id.item_declare_order_rv_group_rv_list);
        // The nested goods list needs its own measure and layout before getChildAt(0) returns a
        // view. measure(0, 0) passes an unspecified spec for both sides.
        goods.measure(0, 0);
        goods.layout(0, 0, 1000, 1000);
        tap(goods.getChildAt(0));
        // Robolectric records the started intent instead of launching the detail screen, so its
        // extras can be read here.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(DeclareOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(DeclareOrders.str(order, "orderSn"), detail.getStringExtra("orderSn"));
        assertEquals("2", detail.getStringExtra("orderStatus"));
        // The detail intent carries the row's group index, which ties a later result back to this
        // row.
        assertEquals(i, detail.getIntExtra("groupItemIndex", -1));
        assertEquals("", detail.getStringExtra("pageTag"));
    }

    @Test
    public void anotherTabLoadsItsOrdersAndSearchOpensForThatTab() {
        login(MERCHANT);
        // Status "0" orders are the ones tab 1 is expected to show.
        DeclareOrders.add(MERCHANT, "0", "DECL1B");
        DeclareOrderListActivity a = open(0);
        shownList(a);
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        // shownList waits on its own, and this outer wait repeats it until the visible list is tab
        // 1's and holds only status "0" orders. Without this, the list of tab 0 could still be the
        // one found.
        await(() -> {
            RecyclerView rv = shownList(a);
            return rv.getId() == R.id.fragment_declare_order_rv_list && !orders(rv).isEmpty()
                    && orders(rv).stream().allMatch(o -> "0".equals(o.getOrderStatus()));
        });
        tap(a.findViewById(R.id.img_search));
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchDeclareOrderActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is opened with the tab index now shown, 1, as its "type".
        assertEquals(1, search.getIntExtra("type", -1));
    }

    @Test
    public void loadingMoreAppendsTheNextPage() {
        login(MERCHANT);
        // Eleven orders is one more than the ten expected on the first page, so a second page must
        // be fetched to pass the later check.
        for (int i = 0; i < 11; i++) DeclareOrders.add(MERCHANT, "3", "DECL1P" + i);
        DeclareOrderListActivity a = open(5);
        RecyclerView list = shownList(a);
        assertEquals(10, orders(list).size());
        SmartRefreshLayout srl = a.findViewById(R.id.fragment_declare_order_srl);
        // autoLoadMore starts the layout's load-more as a scroll to the end would.
        srl.autoLoadMore();
        // The data must grow past the ten rows of the first page, and the appended rows must keep
        // the tab's status "3".
        await(() -> orders(list).size() > 10);
        for (DeclareOrderOuterBean.DeclareOrderListBean o : orders(list)) assertEquals("3", o.getOrderStatus());
    }

    @Test
    public void aCancelInTheDetailMarksTheRowOnTheAllTab() {
        login(MERCHANT);
        JsonObject order = DeclareOrders.add(MERCHANT, "0", "DECL1C");
        DeclareOrderListActivity a = open(0);
        RecyclerView list = shownList(a);
        int i = indexOf(list, order);
        // The map carries what this test expects a cancel in the detail screen to send: the action
        // tag, the row index, the "全部" page tag and the parentSn.
        HashMap<String, Object> map = new HashMap<>();
        map.put("doTag", "DecOrderCancel");
        map.put("groupItemIndex", i);
        map.put("pageTag", "全部");
        map.put("parentSn", DeclareOrders.str(order, "parentSn"));
        DeclareOrderDetailEvent event = new DeclareOrderDetailEvent();
        event.setTag(0);
        event.setObject(map);
        EventBus.getDefault().post(event);
        await(() -> true);
        // The row at the same index is expected to now hold status "4" and to show "删除订单" on its
        // left button.
        assertEquals("4", orders(list).get(i).getOrderStatus());
        assertEquals("删除订单", ((TextView) row(list, i).findViewById(R.id.item_declare_order_rv_group_bottom_tv_left)).getText().toString());
    }
}
