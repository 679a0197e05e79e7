package com.obranor.www.activity.tuihuo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.base.BaseActivity;

import java.lang.reflect.Field;

/** Taps for views whose handlers drop a second tap within half a second (BaseActivity.isFastClick). */
public final class Taps {
    private Taps() {
    }

    /**
     * Taps as a user would after a pause. The last tap's times (BaseActivity, CommentAdapter) and ButterKnife's
     * debounce flag are statics that outlive a test while Robolectric's clock and main looper start
     * again, so both are reset first.
     */
    public static void tap(View view) {
        try {
            for (Class<?> c : new Class<?>[]{BaseActivity.class, CommentAdapter.class}) {
                Field last = c.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, -1000);
            }
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
