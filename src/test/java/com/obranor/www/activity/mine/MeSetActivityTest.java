/*
 * Drives the settings screen MeSetActivity against the TestBackend store. Each test logs in, opens
 * the screen through open(), taps a row and checks both the screen and the stored JSON. user()
 * returns the store's own user object, so tests read the backend's changes through it and undo
 * them in finally blocks. assertBackAtLogin is the shared ending of the two flows that log out:
 * the activity finishes, LoginActivity is started and the backend no longer knows the old token.
 */
package com.obranor.www.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.activity.set.SetPasswordActivity;
import com.obranor.www.sp.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.TestBackend;

@RunWith(AppTestRunner.class)
public class MeSetActivityTest extends AppTest {

    /**
     * Linear search of the store's users by loginName. An unknown phone fails the test with that
     * phone as the message. After the phone-change test, loginName is the new number until the
     * finally block restores it.
     */
    private static JsonObject user(String phone) {
        for (var e : TestBackend.server().store().users()) {
            if (phone.equals(e.getAsJsonObject().get("loginName").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError(phone);
    }


    private static MeSetActivity open() {
        MeSetActivity a = Robolectric.buildActivity(MeSetActivity.class).setup().get();
        // Waits until tvPaypsw shows some text, which serves as the sign that the screen's data
        // has loaded before any row is tapped.
        await(() -> a.tvPaypsw.getText().length() > 0);
        return a;
    }

    private static void assertBackAtLogin(MeSetActivity a, String token) {
        // Logging out finishes the settings activity, so the test waits for isFinishing before
        // reading the started intent.
        await(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("com.obranor.www.activity.login.LoginActivity", next.getComponent().getClassName()); // the launcher
        // The token saved before logging out must no longer match a user on the backend, meaning
        // the server ended the session.
        assertNull(TestBackend.server().store().userByToken(token));
    }

    /** The rows open the pay password (with its state), about and the update check. */
    @Test
    public void rowsOpenTheirScreens() {
        login(WAREHOUSE);
        // Keeps the wallet's current pay password, so the finally block can put it back after the
        // test sets one.
        String saved = Screen.wallet("16").get("payPassword").getAsString();
        // With a pay password stored, the row reads 已设置, and the pay-password screen receives
        // hasPayPassword true.
        Screen.wallet("16").addProperty("payPassword", "135790");
        try {
            MeSetActivity a = open();
            assertEquals("已设置", a.tvPaypsw.getText().toString());
            assertEquals("V1.4.4", a.tvVersionName.getText().toString());
            tap(a.llSetPassword);
            Intent pay = shadowOf(a).getNextStartedActivity();
            assertEquals(SetPasswordActivity.class.getName(), pay.getComponent().getClassName());
            assertTrue(pay.getBooleanExtra("hasPayPassword", false));
            tap(a.llAbout);
            assertEquals(AboutUseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            tap(a.llCheck);
            // Relies on the backend's appVersion not being newer than the build; StartTest
            // restores it after raising it.
            await(() -> "已是最新版本".equals(lastToast()));
        } finally {
            Screen.wallet("16").addProperty("payPassword", saved);
        }
    }

    /** Change login password: SMS code and new password; the backend takes it and the app logs out. */
    @Test
    public void changesTheLoginPasswordAndLogsOut() {
        login(MERCHANT);
        // Read before the change, because afterwards the app clears it and assertBackAtLogin needs
        // it to check the backend side.
        String token = PreferenceManager.instance().getToken();
        try {
            MeSetActivity a = open();
            tap(a.llUpdatePhonepass);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // Requests a code first; the backend records it, and Store.lastSmsCode reads it back
            // for the code field.
            tap(dialog.findViewById(R.id.tv_dialog_get_code));
            await(() -> "验证码已发送".equals(lastToast()));
            ((EditText) dialog.findViewById(R.id.et_dialog_code)).setText(Store.lastSmsCode(MERCHANT));
            ((EditText) dialog.findViewById(R.id.et_dialog_pwd)).setText("abc12345");
            ((EditText) dialog.findViewById(R.id.et_dialog_pwd_confirm)).setText("abc1234");
            // The confirmation lacks the last character, so the passwords differ. The toast is
            // read straight after the tap, without waiting.
            tap(dialog.findViewById(R.id.tv_dialog_sure));
            assertEquals("两次输入的密码不一致", lastToast());
            ((EditText) dialog.findViewById(R.id.et_dialog_pwd_confirm)).setText("abc12345");
            // Now both fields hold abc12345, and the change goes to the backend.
            tap(dialog.findViewById(R.id.tv_dialog_sure));
            assertBackAtLogin(a, token);
            // The backend holds the new password as typed.
            assertEquals("abc12345", user(MERCHANT).get("password").getAsString());
        } finally {
            // Resets the stored password even when an assertion fails, so later MERCHANT logins
            // are unaffected.
            user(MERCHANT).addProperty("password", "123456");
        }
    }

    /** Change phone: a registered phone is refused; a free one, with its code, becomes the login phone. */
    @Test
    public void changesThePhoneNumber() {
        login(WAREHOUSE);
        JsonObject me = user(WAREHOUSE);
        // A number no stored user has, so the backend accepts it once the first attempt is
        // refused.
        String newPhone = "13700000016";
        try {
            MeSetActivity a = open();
            tap(a.llUpdataPhonenum);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            EditText phone = dialog.findViewById(R.id.et_dialog_phone);
            // MERCHANT's number already belongs to a user, so asking for a code must give 该手机号已注册
            // and send no code.
            phone.setText(MERCHANT);
            tap(dialog.findViewById(R.id.tv_dialog_get_code));
            await(() -> "该手机号已注册".equals(lastToast()));
            phone.setText(newPhone);
            tap(dialog.findViewById(R.id.tv_dialog_get_code));
            await(() -> "验证码已发送".equals(lastToast()));
            ((EditText) dialog.findViewById(R.id.et_dialog_code)).setText(Store.lastSmsCode(newPhone));
            tap(dialog.findViewById(R.id.tv_dialog_sure));
            await(() -> "手机号修改成功".equals(lastToast()));
            // Both phone and loginName change on the backend, and the app's stored phone number
            // changes too.
            assertEquals(newPhone, me.get("phone").getAsString());
            assertEquals(newPhone, me.get("loginName").getAsString());
            assertEquals(newPhone, PreferenceManager.instance().getPhoneNum());
        } finally {
            // Restores both fields, because user() and later logins look WAREHOUSE up by
            // loginName.
            me.addProperty("phone", WAREHOUSE);
            me.addProperty("loginName", WAREHOUSE);
        }
    }

    /** Log out: after the confirmation the token is ended and the login screen opens. */
    @Test
    public void logsOut() {
        login(WAREHOUSE);
        String token = PreferenceManager.instance().getToken();
        MeSetActivity a = open();
        tap(a.tvQuit);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm button is clicked directly on the AlertDialog's positive button.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertBackAtLogin(a, token);
        // Locally the token becomes the empty string, not null.
        assertEquals("", PreferenceManager.instance().getToken());
    }
}
