/*
 * Tests the main screen's bottom tabs and the navigation that fans out from it. The first test
 * switches tabs and inspects the fragment manager, posts an event that shows the Work badge, and
 * presses back twice. The second test logs in as MERCHANT, builds the main screen from the intent
 * the login screen started, and opens one menu item from each Work group. Each opened screen is
 * built and must survive a looper idle. Helpers find the visible fragment, find a laid-out menu
 * item by group and item title, and turn an intent into its activity class.
 */
package com.obranor.www.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.MainNewActivity;
import com.obranor.www.R;
import com.obranor.www.activity.login.LoginActivity;
import com.obranor.www.activityfragmentnew.HomeNewFragment;
import com.obranor.www.activityfragmentnew.MineFragment;
import com.obranor.www.activityfragmentnew.WorkFragment;
import com.obranor.www.eventbus.MainEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** A tall screen, so that every menu group of the Work tab is laid out. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class MainNewActivityTest extends AppTest {

    /**
     * Returns the first fragment that is not hidden, or null if all are hidden. This works because
     * tabs are switched by hiding and showing fragments, as the count of three below shows.
     */
    private static Fragment shown(MainNewActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (!f.isHidden()) return f;
        return null;
    }

    /** Home at start; Work and Mine created on their first tap, then shown and hidden; the dot; back twice. */
    @Test
    public void tabsDotAndDoubleBack() {
        login(WAREHOUSE);
        MainNewActivity a = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        assertTrue(shown(a) instanceof HomeNewFragment);
        tap(a.findViewById(R.id.ll_two));
        assertTrue(shown(a) instanceof WorkFragment);
        tap(a.findViewById(R.id.ll_four));
        assertTrue(shown(a) instanceof MineFragment);
        tap(a.findViewById(R.id.ll_one));
        assertTrue(shown(a) instanceof HomeNewFragment);
        // After four tab taps there are three fragments, so each tab's fragment is created once
        // and reused.
        assertEquals(3, a.getSupportFragmentManager().getFragments().size());

        // An anonymous MainEvent subclass with code 100 and object true, posted on the default
        // bus, makes the Work badge visible.
        EventBus.getDefault().post(new MainEvent(100) {{ setObject(true); }});
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottom_bar_work_bage).getVisibility());

        // The first back press only shows the toast and leaves the activity open; the second, sent
        // right after it, finishes the activity.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    /** The main path: login, Home tab, Work tab and one screen of each of its menu groups, Mine tab. */
    @Test
    public void fromLoginThroughEveryArea() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_username)).setText(MERCHANT);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("123456");
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        // ll_business is tapped before logging in as MERCHANT.
        tap(login.findViewById(R.id.ll_business));
        tap(login.findViewById(R.id.tv_login));
        await(login::isFinishing);
        Intent main = shadowOf(login).getNextStartedActivity();
        MainNewActivity a = Robolectric.buildActivity(MainNewActivity.class, main).setup().get();
        // The tv_cangku label fills in once the main screen's data has loaded; the tab taps wait
        // until then.
        await(() -> ((TextView) a.findViewById(R.id.tv_cangku)).getText().length() > 0);

        tap(a.findViewById(R.id.ll_two));
        RecyclerView groups = ((WorkFragment) shown(a)).getView().findViewById(R.id.rv);
        // The list below holds seven items from six distinct groups, since 常用 appears twice. At
        // least six group rows must therefore be laid out, and the tall screen set on the class
        // lets them all fit.
        await(() -> groups.getAdapter() != null && groups.getChildCount() >= 6);
        String[][] oneOfEachGroup = {{"常用", "报货"}, {"城市仓", "城市仓"}, {"报货订单", "待付款"},
                {"报货差异单", "待审核"}, {"销售订单", "待发货"}, {"客户管理", "有效客户"}, {"常用", "退货"}};
        for (String[] item : oneOfEachGroup) {
            tap(menuItem(groups, item[0], item[1]));
            Intent screen = shadowOf(a).getNextStartedActivity();
            // Each item's intent is turned into its activity class and built with that same
            // intent.
            Activity opened = Robolectric.buildActivity(classOf(screen), screen).setup().get();
            // Idling the main looper runs whatever the new screen posted during setup, so a screen
            // that closes itself on load fails the assertion below.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(item[0] + "/" + item[1], opened.isFinishing());
        }

        tap(a.findViewById(R.id.ll_four));
        assertTrue(shown(a) instanceof MineFragment);
    }

    /**
     * Searches only rows that are laid out. It first finds the group row whose title matches, then
     * the item in that row's nested list whose title matches, and returns the item's ll_menu view,
     * which takes the tap. It fails with the group and item names if either is not on screen.
     */
    private static View menuItem(RecyclerView groups, String group, String name) {
        for (int i = 0; i < groups.getChildCount(); i++) {
            View g = groups.getChildAt(i);
            if (!group.equals(((TextView) g.findViewById(R.id.tv_item_title)).getText().toString())) continue;
            ViewGroup items = g.findViewById(R.id.rv);
            for (int j = 0; j < items.getChildCount(); j++) {
                View it = items.getChildAt(j);
                if (name.equals(((TextView) it.findViewById(R.id.tv_menu_title)).getText().toString())) {
                    return it.findViewById(R.id.ll_menu);
                }
            }
        }
        throw new AssertionError(group + "/" + name + " not shown");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
