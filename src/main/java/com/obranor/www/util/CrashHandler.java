/*
 * Records uncaught exceptions. init makes this singleton the default handler and keeps the one it
 * replaces. Each crash appends a timestamped stack trace to crash.log, then passes the exception
 * on.
 */
package com.obranor.www.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/** Writes an uncaught exception to crash.log in the app's files, then lets the previous handler end the process. */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;
    private File logFile;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Until this runs, logFile is null and the handler is not installed.
     */
    public void init(Context context) {
        logFile = new File(context.getFilesDir(), "crash.log");
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Append mode keeps earlier crashes. A failed write is only logged, so the exception still
        // reaches the previous handler.
        try (PrintWriter out = new PrintWriter(new FileWriter(logFile, true))) {
            out.println(System.currentTimeMillis() + " " + thread.getName());
            ex.printStackTrace(out);
        } catch (Exception e) {
            Log.e("CrashHandler", "crash log not written", e);
        }
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
