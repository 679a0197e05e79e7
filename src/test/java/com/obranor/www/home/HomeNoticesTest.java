/*
 * Checks the Home tab's notice bar and the notice detail screen on records that HomeData adds for
 * fresh users. The fragment is hosted in a plain FragmentActivity, a tap on the marquee records an
 * intent, and the detail screen is built from that intent. The readsStatus of the backend message
 * record shows whether the detail marked the notice read.
 */
package com.obranor.www.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.activity.msg.MsgDetailActivity;
import com.obranor.www.activityfragmentnew.HomeNewFragment;
import com.sunfusheng.marqueeview.MarqueeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class HomeNoticesTest extends AppTest {

    /**
     * The unread notice runs in the marquee (one notice twice); a tap on either
     * copy opens it, the detail screen shows it and marks it read, and the bar then hides.
     */
    @Test
    public void tappedNoticeOpensAndIsMarkedRead() {
        JsonObject user = HomeData.newUser("02");
        // A notice already read (readsStatus 1) next to an unread one (0); only the unread title
        // is expected in the marquee.
        HomeData.notice(user, "已读的旧通知", "旧内容", "2024-01-01 08:00:00", "1");
        String sn = HomeData.notice(user, "冷库检修通知", "周三冷库检修，暂停自提。", "2024-02-01 09:30:00", "0");
        login(HomeData.phone(user));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeNewFragment fragment = new HomeNewFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        MarqueeView marquee = root.findViewById(R.id.tv_content);
        await(() -> root.findViewById(R.id.rel_paoma).getVisibility() == View.VISIBLE);
        assertEquals(2, marquee.getChildCount());
        assertEquals("冷库检修通知", ((TextView) marquee.getChildAt(1)).getText().toString());

        marquee.getChildAt(1).performClick();
        // The tap only records the started intent; the detail is then built from it by hand.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MsgDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(sn, next.getStringExtra("messageSn"));

        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, next).setup().get();
        // Opening the detail changes the stored record's readsStatus from 0 to 1.
        await(() -> "1".equals(HomeData.message(sn).get("readsStatus").getAsString()));
        assertEquals("冷库检修通知", ((TextView) detail.findViewById(R.id.msg_detail_tv_title)).getText().toString());
        assertEquals("周三冷库检修，暂停自提。", ((TextView) detail.findViewById(R.id.msg_detail_tv_content)).getText().toString());
        // The bar hides on the still-running fragment once its notice is read.
        await(() -> root.findViewById(R.id.rel_paoma).getVisibility() == View.GONE);
    }

    /** A notice of another user is not shown and stays unread. */
    @Test
    public void anotherUsersNoticeIsRefused() {
        JsonObject owner = HomeData.newUser("02");
        String sn = HomeData.notice(owner, "他人的通知", "内容", "2024-02-01 09:30:00", "0");
        // Logs in as a second new user, so the notice's sn belongs to someone else.
        login(HomeData.phone(HomeData.newUser("02")));
        Intent intent = new Intent().putExtra("messageSn", sn);
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, intent).setup().get();
        await(() -> "消息不存在".equals(lastToast()));
        // The title stays empty and the owner's record stays at 0, so the refused open neither
        // showed nor marked the notice.
        assertEquals("", ((TextView) detail.findViewById(R.id.msg_detail_tv_title)).getText().toString());
        assertEquals("0", HomeData.message(sn).get("readsStatus").getAsString());
    }
}
