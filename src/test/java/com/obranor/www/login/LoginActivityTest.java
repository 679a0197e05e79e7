/*
 * Tests the login screen. The first test runs the local checks, which answer at once, then the
 * backend's refusal, which is awaited, and then a successful login. For that login it checks the
 * started main screen, the user id and type saved in PreferenceManager, and the permissions loaded
 * afterwards. The second test follows the yszc, fwxy and forgot-password links through the intents
 * they start, and builds the web view once to check its title and loaded URL.
 */
package com.obranor.www.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obranor.www.AppApplication;
import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.MainNewActivity;
import com.obranor.www.R;
import com.obranor.www.activity.login.ForGetPassActivity;
import com.obranor.www.activity.login.LoginActivity;
import com.obranor.www.activity.webview.WebViewActivity;
import com.obranor.www.http.UrlContent;
import com.obranor.www.sp.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class LoginActivityTest extends AppTest {

    /**
     * Fills both fields; each tap below reads whatever was typed last, so every check types before
     * it taps.
     */
    private static void type(LoginActivity a, String account, String password) {
        ((EditText) a.findViewById(R.id.edit_username)).setText(account);
        ((EditText) a.findViewById(R.id.edit_pwd)).setText(password);
    }

    /** The agreement, account and password checks, the server's refusal, then a login. */
    @Test
    public void checksThenLogsIn() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, WAREHOUSE, "123456");
        // The agreement box is still unchecked, so login stops at the agreement toast even though
        // the account and password are valid. That is why this check comes before the empty-field
        // ones.
        tap(a.findViewById(R.id.tv_login));
        assertEquals("请同意并勾选协议", lastToast());
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(true);
        type(a, "", "123456");
        // The local checks show their toast during the tap, so lastToast is read right away with
        // no await.
        tap(a.findViewById(R.id.tv_login));
        assertEquals("请输入登录账号", lastToast());
        type(a, WAREHOUSE, "");
        tap(a.findViewById(R.id.tv_login));
        assertEquals("请输入密码", lastToast());

        type(a, WAREHOUSE, "wrong1");
        tap(a.findViewById(R.id.tv_login));
        // A wrong password reaches the backend, so the refusal toast arrives later and must be
        // awaited; no screen is started.
        await(() -> "账号或密码错误".equals(lastToast()));
        assertNull(shadowOf(a).getNextStartedActivity());

        type(a, WAREHOUSE, "123456");
        // ll_cwh is tapped for the WAREHOUSE account, as ll_business is tapped for MERCHANT in the
        // main-screen test.
        tap(a.findViewById(R.id.ll_cwh));
        tap(a.findViewById(R.id.tv_login));
        await(a::isFinishing);
        assertEquals(MainNewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // For WAREHOUSE the saved user id is "16" and the user type is "02".
        assertEquals("16", PreferenceManager.instance().getUserId());
        assertEquals("02", PreferenceManager.instance().getUserType());
        // Permissions arrive after the login screen has finished, so the test waits until
        // permission 34 is present.
        await(() -> AppApplication.isHavePermission(34));
    }

    /** The policy pages open in the web view with their titles; the forgot-password link opens its screen. */
    @Test
    public void opensThePolicyPagesAndTheForgotPasswordScreen() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(a.findViewById(R.id.yszc));
        // getNextStartedActivity removes the intent it returns, so each later tap's intent is read
        // fresh.
        Intent privacy = shadowOf(a).getNextStartedActivity();
        assertEquals(UrlContent.YSZC, privacy.getStringExtra("url"));
        // Builds the web view from that intent to check the title it shows and the URL it loads.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, privacy).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(UrlContent.YSZC, shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        tap(a.findViewById(R.id.fwxy));
        Intent terms = shadowOf(a).getNextStartedActivity();
        // For the fwxy link only the intent is checked: its title and url extras.
        assertEquals("服务协议", terms.getStringExtra("title"));
        assertEquals(UrlContent.FWXY, terms.getStringExtra("url"));

        tap(a.findViewById(R.id.tv_forget_pwd_yzh));
        assertEquals(ForGetPassActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
