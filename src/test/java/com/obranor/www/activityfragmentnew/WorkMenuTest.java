/*
 * Tests the Work menu's backend answers without the fragment. It requests them through OkGo the
 * way the app does and parses them with the app's JsonUtils into WorkBean or BaseBean. The helpers
 * turn each asynchronous call into a blocking one: the callback stores the body and await waits
 * for it. Counts are checked against a declare order or notice the test adds to the shared store.
 * Each added record is removed in a finally block so other tests see the store unchanged.
 */
package com.obranor.www.activityfragmentnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.WorkBean;
import com.obranor.www.http.UrlContent;
import com.obranor.www.sp.PreferenceManager;
import com.obranor.www.util.JsonUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.RequestBody;
import stubserver.Json;
import stubserver.Store;
import stubserver.TestBackend;

/**
 * The Work menu's backend answers as WorkFragment asks for and reads them (WorkFragment itself is joined
 * with the other areas' screens): the groups of the user's type, counts from the stored data, and
 * the unread notices (MSG_NUM).
 */
@RunWith(AppTestRunner.class)
public class WorkMenuTest extends AppTest {

    /**
     * Only onSuccess stores the body, so the await can pass only on a successful response.
     */
    private static String get(String url) {
        AtomicReference<String> body = new AtomicReference<>();
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                body.set(response.body());
            }
        });
        await(() -> body.get() != null);
        return body.get();
    }

    /**
     * The menu is requested for the id of the currently logged-in user, so its groups follow the
     * last login() call.
     */
    private static WorkBean menu() {
        return JsonUtils.parse(get(UrlContent.WORK_MENU + "/" + PreferenceManager.instance().getUserId()), WorkBean.class);
    }

    /**
     * Returns the count string of the named item in the named group. A group without children is
     * never matched, and a missing pair raises an AssertionError naming it.
     */
    private static String count(WorkBean bean, String group, String name) {
        for (WorkBean.Parent p : bean.getList()) {
            for (WorkBean.Parent.Children c : p.getChildren()) {
                if (p.getParent().equals(group) && c.getMenuName().equals(name)) return c.getCountNum();
            }
        }
        throw new AssertionError(group + "/" + name);
    }

    /**
     * Posts a readsStatus of "0" to MSG_NUM and reads messageNum from the exhibiMessageDetail
     * object in the answer.
     */
    private static int unread() throws Exception {
        AtomicReference<String> body = new AtomicReference<>();
        OkGo.<String>post(UrlContent.MSG_NUM).upRequestBody(RequestBody.create(UrlContent.JSON, "{\"readsStatus\":\"0\"}"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        body.set(response.body());
                    }
                });
        await(() -> body.get() != null);
        return new JSONObject(body.get()).getJSONObject("exhibiMessageDetail").getInt("messageNum");
    }

    /** The warehouse user's groups (no 城市仓, which the merchant has); a new unpaid declare order counts. */
    @Test
    public void menuOfTheUserTypeWithCountsFromTheData() throws Exception {
        login(MERCHANT);
        // Logging in as the merchant first shows the 城市仓 group exists for that user type, so its
        // absence for the warehouse user below is not a missing group.
        assertTrue(menu().getList().stream().anyMatch(p -> p.getParent().equals("城市仓")));
        login(WAREHOUSE);
        WorkBean before = menu();
        assertFalse(before.getList().stream().anyMatch(p -> p.getParent().equals("城市仓")));
        assertEquals("常用", before.getList().get(0).getParent());

        Store store = TestBackend.server().store();
        // The nanoTime suffix makes the parentSn unique, so remove() in the finally block takes
        // out exactly this order.
        JsonObject order = Json.obj("parentSn", "TW" + System.nanoTime(), "userId", "16", "exhibiId", 3, "orderStatus", "0");
        synchronized (store) {
            store.array("declareOrders").add(order);
        }
        try {
            int n = Integer.parseInt(count(before, "报货订单", "待付款"));
            // The count is recomputed from the store on each request: a 待付款 count of "3" before
            // must read "4" with the added order.
            assertEquals(String.valueOf(n + 1), count(menu(), "报货订单", "待付款"));
            // The menu's 通知 count must equal the unread number MSG_NUM reports for the same user.
            assertEquals(count(menu(), "常用", "通知"), String.valueOf(unread()));
        } finally {
            synchronized (store) {
                store.array("declareOrders").remove(order);
            }
        }
    }

    /** MSG_NUM counts the user's unread notices; reading one (MSG_READ) takes it off. */
    @Test
    public void unreadNoticesDropWhenRead() throws Exception {
        login(WAREHOUSE);
        Store store = TestBackend.server().store();
        // A fresh unread notice for user 16 guarantees at least one unread, so the count can drop
        // by one.
        JsonObject m = Json.obj("messageSn", "TN" + System.nanoTime(), "userId", "16", "messageTitle", "t",
                "messageContent", "c", "createTime", "2020-01-01 00:00:00", "readsStatus", "0", "readTime", "");
        synchronized (store) {
            store.array("messages").add(m);
        }
        try {
            int before = unread();
            AtomicReference<String> read = new AtomicReference<>();
            // Marks the added notice read by its messageSn; only the response's arrival is
            // awaited, not its content.
            OkGo.<String>post(UrlContent.MSG_READ)
                    .upRequestBody(RequestBody.create(UrlContent.JSON, "{\"messageSn\":\"" + m.get("messageSn").getAsString() + "\"}"))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            read.set(response.body());
                        }
                    });
            await(() -> read.get() != null);
            // Exactly one fewer: reading must affect this notice alone.
            assertEquals(before - 1, unread());
        } finally {
            synchronized (store) {
                store.array("messages").remove(m);
            }
        }
    }

    /** Another user's workbench is refused. */
    @Test
    public void otherUsersMenuIsRefused() {
        login(WAREHOUSE);
        // Logged in as the warehouse user, the test asks for user 15's menu, the id the merchant's
        // data is stored under elsewhere in these tests.
        BaseBean answer = JsonUtils.parse(get(UrlContent.WORK_MENU + "/15"), BaseBean.class);
        // The refusal comes back as a body with code 500, which get() still receives through
        // onSuccess.
        assertEquals(500, answer.getCode());
    }
}
