package com.obranor.www;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.obranor.www.sp.PreferenceManager;

import com.luck.picture.lib.tools.DoubleUtils;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import stubserver.Store;
import stubserver.TestBackend;

import java.util.function.BooleanSupplier;

/** Helpers for tests that run the app against the replacement backend. */
public abstract class AppTest {

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A warehouse user ("02") of the seed data; MERCHANT is a merchant ("01"). */
    public static final String WAREHOUSE = "13900000000";
    public static final String MERCHANT = "13800000000";

    /**
     * Logs in as the seed user with that phone the way LoginActivity does after a successful
     * login: the stored user, the common headers and the permission list.
     */
    public static void login(String phone) {
        Store store = TestBackend.server().store();
        JsonObject user = null;
        for (JsonElement e : store.users()) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) user = e.getAsJsonObject();
        }
        PreferenceManager p = PreferenceManager.instance();
        p.saveToken(store.newToken(user));
        p.saveUserId(user.get("userId").getAsString());
        p.savestoreId(user.get("storeId").getAsString());
        p.saveexhibiId(user.get("exhibiId").getAsString());
        p.saveExhibitionNo(user.get("exhibitionNo").getAsString());
        p.saveExhibitionName(user.get("exhibitionName").getAsString());
        p.saveNickName(user.get("userName").getAsString());
        p.saveUserType(user.get("userType").getAsString());
        p.savePhoneNum(phone);
        OkGo.getInstance().addCommonHeaders(new HttpHeaders("token", p.getToken()));
        OkGo.getInstance().addCommonHeaders(new HttpHeaders("usersId", p.getUserId()));
        OkGo.getInstance().addCommonHeaders(new HttpHeaders("currentuserid", p.getUserId()));
        OkGo.getInstance().addCommonHeaders(new HttpHeaders("storeId", p.getstoreId()));
        OkGo.getInstance().addCommonHeaders(new HttpHeaders("exhibitionid", p.getexhibiId()));
        OkGo.getInstance().addCommonHeaders(new HttpHeaders("exhibiNo", p.getExhibitionNo()));
        OkGo.getInstance().addCommonHeaders(new HttpHeaders("usertype", p.getUserType()));
        AppApplication.permissionArray = null;
        AppApplication.getUserPermission();
        await(() -> !AppApplication.getPremissionArray().isEmpty());
    }

    /**
     * The click guards are statics that outlive a test while Robolectric's clock and main looper
     * start again: the last tap times (BaseActivity, CommentAdapter, PictureSelector) and ButterKnife's debounce flag,
     * which a posted runnable sets back. Each test starts with them open.
     */
    @Before
    public void startWithOpenClickGuards() {
        openClickGuards();
    }

    /**
     * EventBus's default bus is a static too, and the activities a test leaves behind stay
     * subscribed to it. Each test starts with a new bus, so no earlier test's screen gets its events.
     */
    @Before
    public void startWithANewEventBus() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    private static void openClickGuards() {
        try {
            for (Class<?> c : new Class<?>[]{BaseActivity.class, CommentAdapter.class, DoubleUtils.class}) {
                Field last = c.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, -1000);
            }
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the requests a test started answer inside it, not in the next test. */
    @After
    public void settleRequests() {
        await(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view the way a user does, after a pause: past every double-tap guard. */
    public static void tap(android.view.View view) {
        openClickGuards();
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
