/*
 * Drives the customer list, search, detail and review screens and checks them against the store's
 * "customers" array. pendingCustomer puts new pending records of exhibition 3 straight into that
 * array and count tallies exhibition 3's records by checkStatus, so expected sizes follow whatever
 * earlier tests added. The list's "type" extra picks its content: type 0 is expected to hold the
 * records with checkStatus 1, type 1 those with 0, and 2 and 4 the valid and warning lists. Tests
 * change the returned JsonObjects to stand for a review done elsewhere and read them again after
 * the app's requests, so they expect the backend to use those same objects. The review tests
 * follow the approve and reject buttons through to the record's checkStatus and to the permissions
 * that show them.
 */
package com.obranor.www.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.obranor.www.activity.search.SearchKeHuActivity;
import com.obranor.www.activitynew.DaiShenKeHuDetailsActivity;
import com.obranor.www.activitynew.KeHuDetailsActivity;
import com.obranor.www.activitynew.KeHuListctivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Json;
import stubserver.Store;
import stubserver.TestBackend;

/** Customer lists, search, detail and review against the backend's "customers". */
@RunWith(AppTestRunner.class)
public class CustomerTest extends AppTest {
    /**
     * Static, so the counter goes on across tests in one JVM and each added customer gets a new
     * id, mobile number and address.
     */
    private static int nextId = 9000;

    /** A new customer of the warehouse users' exhibition (3) waiting for review. */
    private static JsonObject pendingCustomer(String shopName) {
        Store store = TestBackend.server().store();
        // createTime takes hours, minutes and seconds from nextId on one fixed day, so each later
        // customer has a later time and sorts first in newest-first lists; id 9001 gives 02:30:01.
        JsonObject c = Json.obj("id", ++nextId, "exhibiId", 3, "shopName", shopName, "userName", "测试人",
                "realname", "测试人", "mobile", "1355999" + nextId, "provinceName", "四川省", "cityName", "成都市",
                "districtName", "青羊区", "address", "测试路" + nextId + "号",
                "createTime", String.format("2099-01-01 %02d:%02d:%02d", nextId / 3600 % 24, nextId / 60 % 60, nextId % 60),
                "checkStatus", 0, "condition", "1", "checkTime", null, "checkUserName", null,
                "usersClassifyId", null, "exhibiUserTypeNo", null);
        // Locks the store for the add, so it is ordered with any other code that synchronizes on
        // the same store object.
        synchronized (store) {
            store.array("customers").add(c);
        }
        return c;
    }

    /**
     * Compares exhibiId and checkStatus as text through Json.str; count("0") includes the
     * customers pendingCustomer has added.
     */
    private static int count(String checkStatus) {
        int n = 0;
        for (JsonElement e : TestBackend.server().store().array("customers")) {
            JsonObject c = e.getAsJsonObject();
            if ("3".equals(Json.str(c, "exhibiId")) && checkStatus.equals(Json.str(c, "checkStatus"))) n++;
        }
        return n;
    }

    /**
     * Builds the activity with one int extra and type 0; when key is "type" itself the later
     * putExtra sets it to 0 again.
     */
    private static <A extends Activity> A start(Class<A> cls, String key, int value) {
        return Robolectric.buildActivity(cls, new Intent().putExtra(key, value).putExtra("type", 0)).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Lays the list out at a fixed size so holders exist for the rows; otherwise
     * findViewHolderForAdapterPosition returns null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** All customers, ten a page, load more; a row opens the customer's detail. */
    @Test
    public void allCustomersPageAndOpenTheirDetail() {
        login(WAREHOUSE);
        KeHuListctivity activity = Robolectric.buildActivity(KeHuListctivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // The first page holds ten rows.
        await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("全部客户", text(activity.getWindow().getDecorView(), R.id.tv_title));

        ((SmartRefreshLayout) activity.findViewById(R.id.smartrefreshlayout)).autoLoadMore();
        // After one load more the list must hold every customer of exhibition 3 with checkStatus
        // 1.
        int all = count("1");
        await(() -> list.getAdapter().getItemCount() == all);

        View first = row(list, 0);
        // The shop name is read before the click so the detail can be matched against it.
        String shop = text(first, R.id.tv_store_name);
        first.findViewById(R.id.ll_root).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(KeHuDetailsActivity.class.getName(), next.getComponent().getClassName());
        KeHuDetailsActivity detail = Robolectric.buildActivity(KeHuDetailsActivity.class, next).setup().get();
        // The detail fills from its own request, so the wait ends when its name equals the row's.
        await(() -> shop.equals(text(detail.getWindow().getDecorView(), R.id.tv_store_name)));
    }

    /** The pending list opens the review screen for a result, and a 200 reloads it. */
    @Test
    public void pendingRowOpensTheReviewForAResult() {
        login(WAREHOUSE);
        // The new customer has the highest id so far and therefore the latest createTime.
        JsonObject c = pendingCustomer("待审核测试店");
        KeHuListctivity activity = Robolectric.buildActivity(KeHuListctivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // The list must show every pending customer of exhibition 3, the one just added among
        // them.
        await(() -> list.getAdapter().getItemCount() == count("0"));
        assertEquals("待审核客户", text(activity.getWindow().getDecorView(), R.id.tv_title));
        View first = row(list, 0); // newest application first
        assertEquals("待审核测试店", text(first, R.id.tv_store_name));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_singUp_time).getVisibility());

        first.findViewById(R.id.ll_root).performClick();
        // The row starts the review for a result, so it is read from the for-result queue; index
        // is the row's position, 0.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DaiShenKeHuDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("index", -1));

        c.addProperty("checkStatus", 1); // reviewed there
        // Result code 200 makes the list load again; with c no longer pending, it must drop out of
        // the first row.
        shadowOf(activity).receiveResult(next, 200, null);
        await(() -> list.getAdapter().getItemCount() == count("0"));
        assertFalse("待审核测试店".equals(text(row(list, 0), R.id.tv_store_name)));
    }

    /** The warning list shows the days without an order, longest first. */
    @Test
    public void warningCustomersShowTheirDaysWithoutOrders() {
        login(WAREHOUSE);
        KeHuListctivity activity = Robolectric.buildActivity(KeHuListctivity.class,
                new Intent().putExtra("type", 4)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        await(() -> list.getAdapter().getItemCount() > 0);
        View first = row(list, 0);
        assertEquals("川味坊中餐厅", text(first, R.id.tv_store_name));
        // The list row shows the bare number of days, where the detail shows it with a unit.
        assertEquals("25", text(first, R.id.tv_no_shopping_time));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_no_shopping_time).getVisibility());
    }

    /** Empty input is refused; a search lists the matches, keeps the history, opens the detail. */
    @Test
    public void searchCustomersWithHistory() {
        login(WAREHOUSE);
        // The search screen starts with type 0, the all-customers search.
        SearchKeHuActivity activity = start(SearchKeHuActivity.class, "type", 0);
        activity.findViewById(R.id.search_stv_search).performClick();
        assertEquals("请输入搜索内容", lastToast());

        ((TextView) activity.findViewById(R.id.edit_search)).setText("火锅");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the looper ran
        activity.findViewById(R.id.search_stv_search).performClick();
        RecyclerView result = activity.findViewById(R.id.recycleViewResult);
        // Waits for the result panel to show, since the count alone could be read before the
        // results arrive.
        await(() -> activity.findViewById(R.id.search_ll_search_view).getVisibility() == View.VISIBLE);
        assertEquals(2, result.getAdapter().getItemCount());
        // One key searched gives one history entry.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycleViewHistory)).getAdapter().getItemCount());

        row(result, 0).findViewById(R.id.ll_root).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(KeHuDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A result of the warning list's search opens the detail with its days without an order. */
    @Test
    public void warningSearchResultShowsItsDaysInTheDetail() {
        login(WAREHOUSE);
        KeHuListctivity list = Robolectric.buildActivity(KeHuListctivity.class, new Intent().putExtra("type", 4)).setup().get();
        // The search icon starts the search screen, and that intent builds it, so the search runs
        // with whatever the warning list put in.
        list.findViewById(R.id.img_search).performClick();
        SearchKeHuActivity search = Robolectric.buildActivity(SearchKeHuActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((TextView) search.findViewById(R.id.edit_search)).setText("川味坊");
        // Runs the main looper so the click below is taken.
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.search_stv_search).performClick();
        await(() -> search.findViewById(R.id.search_ll_search_view).getVisibility() == View.VISIBLE);
        row(search.findViewById(R.id.recycleViewResult), 0).findViewById(R.id.ll_root).performClick();
        // The detail is built from the intent the search result started.
        KeHuDetailsActivity detail = Robolectric.buildActivity(KeHuDetailsActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        View root = detail.getWindow().getDecorView();
        await(() -> "川味坊中餐厅".equals(text(root, R.id.tv_store_name)));
        // The detail shows the days with a unit after the number.
        assertEquals("25天", text(root, R.id.tv_no_shopping_time));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_no_shopping_time).getVisibility());
    }

    /** The detail of a warning customer with its classification, type and days. */
    @Test
    public void customerDetail() {
        login(WAREHOUSE);
        KeHuDetailsActivity activity = Robolectric.buildActivity(KeHuDetailsActivity.class,
                new Intent().putExtra("storeId", 105).putExtra("type", 4)).setup().get();
        View root = activity.getWindow().getDecorView();
        await(() -> "川味坊中餐厅".equals(text(root, R.id.tv_store_name)));
        assertEquals("成都青羊城市仓", text(root, R.id.tv_repository));
        assertEquals("餐饮店", text(root, R.id.tv_user_class));
        assertEquals("B端客户", text(root, R.id.tv_user_type));
        assertEquals("四川省成都市锦江区春熙路北段20号", text(root, R.id.tv_address));
        assertEquals("25天", text(root, R.id.tv_no_shopping_time));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_no_shopping_time).getVisibility());
    }

    /** Approve with the chosen classification and type; the customer moves to the valid list. */
    @Test
    public void approveMovesTheCustomerToTheValidList() {
        login(WAREHOUSE);
        JsonObject c = pendingCustomer("审核通过测试店");
        // start puts the storeId and type 0, the way this review screen is opened here.
        DaiShenKeHuDetailsActivity activity = start(DaiShenKeHuDetailsActivity.class, "storeId", c.get("id").getAsInt());
        View root = activity.getWindow().getDecorView();
        RecyclerView classes = activity.findViewById(R.id.recycleView);
        RecyclerView types = activity.findViewById(R.id.rv_type);
        await(() -> "审核通过测试店".equals(text(root, R.id.tv_store_name)));
        // The backend offers five classifications and two types.
        assertEquals(5, classes.getAdapter().getItemCount());
        assertEquals(2, types.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_approve).getVisibility());

        // Row 1 of the classifications stands for usersClassifyId 2 and row 1 of the types for
        // exhibiUserTypeNo "1", as the checks below expect.
        row(classes, 1).findViewById(R.id.tv_category_name).performClick(); // 商超
        row(types, 1).findViewById(R.id.tv_category_name).performClick(); // 流通商
        root.findViewById(R.id.tv_approve).performClick();
        // Approval closes the screen, and the checks below run only after that.
        await(activity::isFinishing);
        assertEquals("审核通过", lastToast());
        // 200 is the result code the pending list answers by loading again.
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals(1, c.get("checkStatus").getAsInt());
        assertEquals(2, c.get("usersClassifyId").getAsInt());
        assertEquals("1", c.get("exhibiUserTypeNo").getAsString());
        // The backend records the signed-in user as the reviewer.
        assertEquals("李秀英", c.get("checkUserName").getAsString());

        KeHuListctivity valid = Robolectric.buildActivity(KeHuListctivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        RecyclerView list = valid.findViewById(R.id.recycleView);
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("审核通过测试店", text(row(list, 0), R.id.tv_store_name)); // newest approval first
    }

    /** A rejected customer is reviewed; a second review of it is refused. */
    @Test
    public void rejectedCustomerCannotBeReviewedTwice() {
        login(WAREHOUSE);
        JsonObject c = pendingCustomer("审核拒绝测试店");
        DaiShenKeHuDetailsActivity activity = start(DaiShenKeHuDetailsActivity.class, "storeId", c.get("id").getAsInt());
        View root = activity.getWindow().getDecorView();
        await(() -> "审核拒绝测试店".equals(text(root, R.id.tv_store_name)));
        // Rejecting sets checkStatus 2 and closes the screen.
        root.findViewById(R.id.tv_disapprove).performClick();
        await(activity::isFinishing);
        assertEquals(2, c.get("checkStatus").getAsInt());

        // A new screen on the same customer still loads its detail; only the approval is refused.
        DaiShenKeHuDetailsActivity again = start(DaiShenKeHuDetailsActivity.class, "storeId", c.get("id").getAsInt());
        View root2 = again.getWindow().getDecorView();
        await(() -> "审核拒绝测试店".equals(text(root2, R.id.tv_store_name)));
        root2.findViewById(R.id.tv_approve).performClick();
        await(() -> "该客户已审核，请勿重复操作".equals(lastToast()));
        // After the refusal the screen stays open and the status stays 2.
        assertFalse(again.isFinishing());
        assertEquals(2, c.get("checkStatus").getAsInt());
    }

    /** The approve and reject buttons show only with the permissions 34 and 35. */
    @Test
    public void reviewButtonsFollowThePermissions() {
        login(WAREHOUSE);
        // 33 and 35 are granted but 34 is not, so approve is hidden while reject shows.
        AppApplication.permissionArray = new ArrayList<>(Arrays.asList("33", "35"));
        JsonObject c = pendingCustomer("权限测试店");
        DaiShenKeHuDetailsActivity activity = start(DaiShenKeHuDetailsActivity.class, "storeId", c.get("id").getAsInt());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_approve).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_disapprove).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Nothing was pressed, so the customer is still pending.
        assertTrue(c.get("checkStatus").getAsInt() == 0);
    }
}
