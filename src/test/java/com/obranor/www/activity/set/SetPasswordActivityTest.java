/*
 * Robolectric tests of the pay-password screen against the stub backend. Each test logs a user in,
 * builds the activity, fills its fields and taps. It then waits for a toast or for the screen to
 * finish and checks the stored wallet in the backend's store. That store is shared across tests,
 * so the first test puts the wallet's pay password back when it is done.
 */
package com.obranor.www.activity.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.activity.mine.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Store;
import stubserver.TestBackend;

@RunWith(AppTestRunner.class)
public class SetPasswordActivityTest extends AppTest {

    /** Code sent to the user's phone, six digits twice; the backend keeps the new pay password. */
    @Test
    public void setsThePayPasswordWithTheSmsCode() {
        login(MERCHANT);
        SetPasswordActivity a = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        assertEquals("138****0000", a.tvPhonenum.getText().toString());
        tap(a.tvGetCodeSetpsw);
        // Sending the code is an asynchronous request, so the test waits for its toast instead of
        // reading it right after the tap.
        await(() -> "验证码已发送".equals(lastToast()));
        a.etPayPsw.setText("246810");
        a.etConfirmPayPsw.setText("246810");
        // Store.lastSmsCode reads the code the stub backend issued to this user, so the test never
        // has to know its value.
        a.etInputCode.setText(Store.lastSmsCode(MERCHANT));
        tap(a.btnCommit);
        await(a::isFinishing);
        assertEquals("246810", Screen.wallet("15").get("payPassword").getAsString());
        // Clears the pay password afterwards so later tests sharing the store do not find 246810
        // already set.
        Screen.wallet("15").addProperty("payPassword", "");
    }


    /** The input checks come before any request; a wrong code is refused by the backend. */
    @Test
    public void checksTheInputAndTheCode() {
        login(WAREHOUSE);
        SetPasswordActivity a = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        // Five digits fails the six-digit check. Each of these toasts is read straight after the
        // tap with no await, so the checks must run on the main thread before any request is sent.
        a.etPayPsw.setText("12345");
        tap(a.btnCommit);
        assertEquals("请输入6位数字支付密码", lastToast());
        a.etPayPsw.setText("123456");
        a.etConfirmPayPsw.setText("123457");
        tap(a.btnCommit);
        assertEquals("两次输入的支付密码不一致", lastToast());
        a.etConfirmPayPsw.setText("123456");
        tap(a.btnCommit);
        assertEquals("请输入验证码", lastToast());
        // Only a non-empty code passes the local check, and this one reaches the backend, which
        // refuses it; that is why this toast needs an await.
        a.etInputCode.setText("000000x");
        tap(a.btnCommit);
        await(() -> "验证码错误或已失效".equals(lastToast()));
        assertFalse(a.isFinishing());
        // The refused code must leave the wallet untouched, so this matches the value the store
        // held for user 16 before the attempt, not just the typed one.
        assertEquals("123456", Screen.wallet("16").get("payPassword").getAsString());
        assertTrue(a.title.getText().toString().contains("设置支付密码"));
    }

    /** A second send replaces the countdown: once the screen is closed, no tick touches its views. */
    @Test
    public void noCountdownTicksAfterTheScreenClosesWhenTheCodeWasSentTwice() {
        login(MERCHANT);
        ActivityController<SetPasswordActivity> c = Robolectric.buildActivity(SetPasswordActivity.class).setup();
        SetPasswordActivity a = c.get();
        tap(a.tvGetCodeSetpsw);
        await(() -> "验证码已发送".equals(lastToast()));
        // Resetting the toasts makes the next await pass only on the second send's toast, not on
        // the first one still recorded.
        ShadowToast.reset();
        tap(a.tvGetCodeSetpsw);
        await(() -> "验证码已发送".equals(lastToast()));
        c.pause().stop().destroy();
        // Runs two seconds of main-looper time, so any countdown tick still scheduled fires now
        // against the destroyed screen. The test has no assertion and fails only if such a tick
        // throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
