/*
 * Robolectric tests of the Mine tab fragment, shown in a bare AppCompatActivity host against the
 * stub backend. The unread-reply count and the balance are derived from the backend store before
 * the fragment opens, then awaited on screen. Each entry is then tapped, and the started intent is
 * read from the host. A second test confirms logging out and checks that the backend forgot the
 * token and the login screen was started.
 */
package com.obranor.www.activityfragmentnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.activity.feedbacklist.FeedBackListActivity;
import com.obranor.www.activity.mine.AboutUseActivity;
import com.obranor.www.activity.mine.MeSetActivity;
import com.obranor.www.activity.mine.MineAccountActivity;
import com.obranor.www.activity.mine.WelcomeAboutActivity;
import com.obranor.www.sp.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.TestBackend;

@RunWith(AppTestRunner.class)
public class MineFragmentTest extends AppTest {

    /**
     * Set by open(). next() and the tests read started intents from it.
     */
    private AppCompatActivity host;

    /**
     * commitNow attaches the fragment synchronously, and the idle then runs the work it posted, so
     * getView is non-null on return.
     */
    private View open() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return mine.getView();
    }

    /**
     * Idling first lets earlier posted work finish, so the intent read after the tap is the one
     * this tap started.
     */
    private String next(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        tap(v);
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    /** Mine tab: name, store, wallet balance, unread feedback replies; each entry opens its screen (the statement with the balance). */
    @Test
    public void showsTheUserAndOpensTheEntries() {
        login(MERCHANT);
        int unreadReplies = 0;
        // Locks the store while reading its matters, the same lock the other tests take when they
        // change it.
        synchronized (TestBackend.server().store()) {
            for (var e : TestBackend.server().store().array("matters")) {
                var m = e.getAsJsonObject();
                // Counts user 15's matters that have a reply object whose readStatus is 0. With
                // two such, "2" is shown and visible; with none, "0" is set and the view is GONE.
                if ("15".equals(m.get("userId").getAsString()) && m.get("replyMatter").isJsonObject()
                        && m.getAsJsonObject("replyMatter").get("readStatus").getAsInt() == 0) unreadReplies++;
            }
        }
        View v = open();
        TextView replies = v.findViewById(R.id.mine_tv_feedback_num);
        String shown = String.valueOf(unreadReplies);
        await(() -> shown.equals(replies.getText().toString()));
        assertEquals(unreadReplies > 0 ? View.VISIBLE : View.GONE, replies.getVisibility());
        assertEquals("王建国", ((TextView) v.findViewById(R.id.mine_tv_name)).getText().toString());
        assertEquals("成都青羊城市仓", ((TextView) v.findViewById(R.id.mine_tv_store)).getText().toString());
        // The balance is expected with two decimals: a stored money of 1234.5 must be shown as
        // "1234.50".
        String balance = String.format("%.2f", com.obranor.www.activity.mine.Screen.wallet("15").get("money").getAsDouble());
        TextView tvBalance = v.findViewById(R.id.mine_tv_balance);
        await(() -> balance.equals(tvBalance.getText().toString()));

        shadowOf(Looper.getMainLooper()).idle();
        tap(v.findViewById(R.id.mine_ll_wallet));
        Intent account = shadowOf(host).getNextStartedActivity();
        assertEquals(MineAccountActivity.class.getName(), account.getComponent().getClassName());
        // The wallet entry hands the shown balance string on to the account screen as the "money"
        // extra.
        assertEquals(balance, account.getStringExtra("money"));
        assertEquals(FeedBackListActivity.class.getName(), next(v.findViewById(R.id.mine_ll_feedback)));
        assertEquals(WelcomeAboutActivity.class.getName(), next(v.findViewById(R.id.mine_ll_guide)));
        assertEquals(AboutUseActivity.class.getName(), next(v.findViewById(R.id.mine_ll_about)));
        assertEquals(MeSetActivity.class.getName(), next(v.findViewById(R.id.mine_ll_set)));
    }

    /** Log out from the tab: LOGOUT ends the token, then the login screen (the launcher). */
    @Test
    public void logsOut() {
        login(WAREHOUSE);
        // Read before logging out so the backend can be asked afterwards whether this token still
        // resolves to a user.
        String token = PreferenceManager.instance().getToken();
        View v = open();
        tap(v.findViewById(R.id.mine_tv_logout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(host::isFinishing);
        // The login screen is checked by class name only.
        assertEquals("com.obranor.www.activity.login.LoginActivity", shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // A null lookup shows the backend ended the token when the app logged out.
        assertNull(TestBackend.server().store().userByToken(token));
    }
}
