/*
 * Shows short toasts, either at the default position or centred. A null context, or a null or
 * empty message, shows nothing.
 */
package com.obranor.www.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/** Toasts. */
public final class T {
    private T() {
    }

    public static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as show.
     */
    public static void showShort(Context context, String msg) {
        show(context, msg);
    }

    public static void showToastyCenter(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Zero offsets put the toast at the screen centre.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
