/*
 * Checks what happens when the app starts. The first test covers the AppApplication set-up steps
 * and the permissions that arrive after login. The second test raises the backend's appVersion for
 * the duration of the test and follows the update dialog through the download to the installer
 * intent. A finally block puts the version code back, because the update check in
 * MeSetActivityTest expects no newer version.
 */
package com.obranor.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.obranor.www.activity.login.LoginActivity;
import com.obranor.www.util.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import stubserver.TestBackend;

@RunWith(AppTestRunner.class)
public class StartTest extends AppTest {

    /** Every step of AppApplication.onCreate ran; permissions come once logged in. */
    @Test
    public void applicationStartsAndFetchesPermissionsOnceLoggedIn() throws IOException {
        assertTrue(AppApplication.instance != null);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // The device token is filled asynchronously, so the test waits for it instead of asserting
        // at once.
        await(() -> !AppApplication.jiGuangDevicesToken.isEmpty());
        File old = new File(AppApplication.instance.getExternalFilesDir("apk"), "old.apk");
        // createNewFile returns false if the file already exists, so this assertion also shows the
        // apk directory held no earlier "old.apk".
        assertTrue(old.createNewFile());
        AppApplication.instance.deleteApkFile();
        assertFalse(old.exists());

        login(WAREHOUSE);
        // This is asserted only after login(WAREHOUSE), which is when the permissions are fetched.
        assertTrue(AppApplication.isHavePermission(34));
    }

    /** A newer version on the backend is offered when the app opens; 立即更新 downloads it and opens the installer. */
    @Test
    public void offersANewerVersion() {
        JsonObject version = TestBackend.server().store().object("appVersion");
        int current = version.get("versionCode").getAsInt();
        // One above the build's own version code, so the backend reports a newer version. Any
        // value at or below VERSION_CODE would not produce the dialog.
        version.addProperty("versionCode", BuildConfig.VERSION_CODE + 1);
        try {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // The dialog only shows after the version request is answered, so the test waits for
            // it.
            await(() -> ShadowDialog.getLatestDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());

            // the host binds the downloader's service (Robolectric starts no service process)
            shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(activity, FileDownloadService.SeparateProcessService.class),
                    Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
            // The positive button is 立即更新 and starts the download.
            tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            await(() -> { // the downloader hands its news to the screen at intervals of the clock
                // Each pass moves the main looper clock on by 10 ms, so the downloader's timed
                // callbacks run. Without idleFor they would stay queued and no installer activity
                // would ever start.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                return shadowOf(activity).peekNextStartedActivity() != null;
            });
            // peekNextStartedActivity only looked; getNextStartedActivity takes the intent off the
            // queue.
            Intent install = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            File apk = new File(activity.getExternalFilesDir("apk"), "update.apk");
            assertEquals(FileProvider.getUriForFile(activity, "com.obranor.www.luckProvider", apk), install.getData());
            // Without this flag the installer could not read the content URI.
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            // A non-empty file shows the bytes were really written, not just that the intent was
            // sent.
            assertTrue(apk.length() > 0);
        } finally {
            // Runs even when an assertion fails, so later tests see the backend's original
            // version.
            version.addProperty("versionCode", current);
        }
    }
}
