/*
 * Sends debug lines to the Android log under the caller's tag.
 */
package com.obranor.www.util;

import android.util.Log;

/** Debug log lines. */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
