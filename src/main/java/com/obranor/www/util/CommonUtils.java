/*
 * Converts dp to whole pixels.
 */
package com.obranor.www.util;

import android.content.Context;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** Density-independent pixels to pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds: 3dp at density 1.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
