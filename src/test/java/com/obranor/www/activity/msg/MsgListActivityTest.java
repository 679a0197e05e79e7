/*
 * Tests the notice list MsgListActivity against messages added to the backend for user "16".
 * Eleven unread notices with a far-future creation time are added, so they come first when sorted
 * newest first. The test checks paging, opening a notice and the unread dot disappearing after a
 * read. The finally block removes the added messages under the store's lock.
 */
package com.obranor.www.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.Json;
import stubserver.Store;
import stubserver.TestBackend;

@RunWith(AppTestRunner.class)
public class MsgListActivityTest extends AppTest {

    /** The notices ten a page, newest first with unread dots; a tap opens one, and once read its dot goes. */
    @Test
    public void listsPagesAndOpensNotices() {
        login(WAREHOUSE);
        Store store = TestBackend.server().store();
        List<JsonObject> added = new ArrayList<>();
        synchronized (store) {
            // Eleven notices, one more than a page of ten, so loading more has something to add.
            // The two-digit seconds keep each time string well formed.
            for (int i = 10; i <= 20; i++) {
                // System.nanoTime gives each notice its own messageSn within the run.
                JsonObject m = Json.obj("messageSn", "TMSG" + System.nanoTime(), "userId", "16",
                        "messageTitle", "测试通知" + i, "messageContent", "内容" + i,
                        "createTime", "2099-01-01 00:00:" + i, "readsStatus", "0", "readTime", "");
                store.array("messages").add(m);
                added.add(m);
            }
        }
        try {
            ActivityController<MsgListActivity> c = Robolectric.buildActivity(MsgListActivity.class).setup();
            MsgListActivity a = c.get();
            RecyclerView rv = a.findViewById(R.id.msg_list_rv);
            // The first page holds exactly ten items, although eleven are stored.
            await(() -> rv.getAdapter().getItemCount() == 10);
            View first = rv.getLayoutManager().findViewByPosition(0);
            // The newest of the added notices, number 20, is at the top.
            assertEquals("测试通知20", ((android.widget.TextView) first.findViewById(R.id.msg_item_tv_title)).getText().toString());
            assertEquals(View.VISIBLE, first.findViewById(R.id.msg_item_dot).getVisibility());

            ((SmartRefreshLayout) a.findViewById(R.id.msg_list_srl)).autoLoadMore();
            await(() -> rv.getAdapter().getItemCount() > 10);

            tap(first.findViewById(R.id.msg_item_ll));
            Intent detail = shadowOf(a).getNextStartedActivity();
            assertEquals(MsgDetailActivity.class.getName(), detail.getComponent().getClassName());
            // The last added element is notice 20, which is the tapped top row.
            String sn = added.get(added.size() - 1).get("messageSn").getAsString();
            assertEquals(sn, detail.getStringExtra("messageSn"));

            // Opening the detail with that intent is what marks the notice read on the backend;
            // readsStatus changes from "0" to "1".
            Robolectric.buildActivity(MsgDetailActivity.class, detail).setup();
            await(() -> "1".equals(added.get(added.size() - 1).get("readsStatus").getAsString()));
            // Pausing and resuming the list makes it fetch again. Waiting for exactly ten items
            // shows it started over from the first page.
            c.pause().resume();
            await(() -> rv.getAdapter().getItemCount() == 10
                    && rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.msg_item_dot).getVisibility() != View.VISIBLE);
        } finally {
            synchronized (store) {
                JsonArray all = store.array("messages");
                // JsonArray.remove drops each added element again, so other tests see the messages
                // as they were.
                added.forEach(all::remove);
            }
        }
    }
}
