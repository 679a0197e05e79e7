/*
 * Converts dp to pixels, using a density cached by init when no context is given.
 */
package com.obranor.www.util;

import android.content.Context;

public final class DisPlayUtils {
    private static float density = 1f;

    private DisPlayUtils() {
    }

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(Context context, float dp) {
        // Before init the cached density is 1, so dip2px(null, 10) gives 10.
        float d = context == null ? density : context.getResources().getDisplayMetrics().density;
        return (int) (dp * d + 0.5f);
    }
}
