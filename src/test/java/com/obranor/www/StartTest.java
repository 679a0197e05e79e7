package com.obranor.www;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonObject;
import com.obranor.www.activity.login.LoginActivity;
import com.obranor.www.util.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import stubserver.TestBackend;

@RunWith(AppTestRunner.class)
public class StartTest extends AppTest {

    /** BG-1..BG-8: every step of AppApplication.onCreate ran; permissions come once logged in. */
    @Test
    public void applicationStartsAndFetchesPermissionsOnceLoggedIn() throws IOException {
        assertTrue(AppApplication.instance != null);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        await(() -> !AppApplication.jiGuangDevicesToken.isEmpty());
        File old = new File(AppApplication.instance.getExternalFilesDir("apk"), "old.apk");
        assertTrue(old.createNewFile());
        AppApplication.instance.deleteApkFile();
        assertFalse(old.exists());

        login(WAREHOUSE);
        assertTrue(AppApplication.isHavePermission(34));
    }

    /** BG-9: a newer version on the backend is offered when the app opens. */
    @Test
    public void offersANewerVersion() {
        JsonObject version = TestBackend.server().store().object("appVersion");
        int current = version.get("versionCode").getAsInt();
        version.addProperty("versionCode", BuildConfig.VERSION_CODE + 1);
        try {
            Robolectric.buildActivity(LoginActivity.class).setup();
            await(() -> ShadowDialog.getLatestDialog() != null);
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
        } finally {
            version.addProperty("versionCode", current);
        }
    }
}
