package com.obranor.www.orderdeclare;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/**
 * ButterKnife's click debounce is one static flag that a posted runnable sets back; a test that
 * ends before the main looper runs it leaves every bound view dead for the tests after it.
 */
final class ClickGuards {
    private ClickGuards() {
    }

    static void reset() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
