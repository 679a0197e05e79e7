/*
 * Drives the forgot-password flow against the stub backend. The first test requests an SMS code,
 * reads the issued code back from the stub store, and opens the new-password screen with the
 * intent that the first screen started. It then checks that the stored user's password changed,
 * and sets it back afterwards. The second test submits a code that was never requested and checks
 * that no next screen starts. The backend calls finish later than the taps that start them, so
 * each result is awaited.
 */
package com.obranor.www.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.activity.login.ForGetPassActivity;
import com.obranor.www.activity.login.SetNewPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.Store;
import stubserver.TestBackend;

@RunWith(AppTestRunner.class)
public class ForgotPasswordTest extends AppTest {
    private static final String PHONE = "13800000000";

    /** SMS code, check, new password; the backend then takes the new password. */
    @Test
    public void resetsThePasswordWithTheSmsCode() {
        ForGetPassActivity forget = Robolectric.buildActivity(ForGetPassActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.et_phone)).setText(PHONE);
        tap(forget.findViewById(R.id.tv_get_code));
        await(() -> "验证码已发送".equals(lastToast()));

        ((EditText) forget.findViewById(R.id.et_code)).setText(Store.lastSmsCode(PHONE));
        tap(forget.findViewById(R.id.tv_next));
        await(() -> shadowOf(forget).peekNextStartedActivity() != null);
        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals(SetNewPwdActivity.class.getName(), next.getComponent().getClassName());

        // Building the new-password screen from the captured intent hands it whatever extras the
        // first screen passed along.
        SetNewPwdActivity set = Robolectric.buildActivity(SetNewPwdActivity.class, next).setup().get();
        ((EditText) set.findViewById(R.id.edit_pwd_one)).setText("654321");
        ((EditText) set.findViewById(R.id.edit_pwd_two)).setText("654321");
        tap(set.findViewById(R.id.tv_confirm));
        await(set::isFinishing);
        // The assertion relies on the reset having changed the first user in the stub store.
        com.google.gson.JsonObject user = TestBackend.server().store().users().get(0).getAsJsonObject();
        assertEquals("654321", user.get("password").getAsString());
        user.addProperty("password", "123456"); // other tests log in with the seed password
    }

    /** A wrong code is refused by the backend and the new-password step is not opened. */
    @Test
    public void wrongCodeStaysOnTheScreen() {
        ForGetPassActivity forget = Robolectric.buildActivity(ForGetPassActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) forget.findViewById(R.id.et_code)).setText("000000x");
        tap(forget.findViewById(R.id.tv_next));
        // Any toast ends the wait; its text is not checked, only that no activity was started.
        await(() -> lastToast() != null);
        assertNull(shadowOf(forget).getNextStartedActivity());
    }
}
