/*
 * Runs as a single JUnit test under AppTestRunner with native graphics, so the view tree can be
 * drawn to a real bitmap. It asks the package manager for the launcher intent, then builds and
 * starts that activity and drains the main looper. It then lays the decor view out at 1080 by 1920
 * pixels, saves a PNG, and prints every visible text or hint in tree order.
 */
package com.obranor.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.TestBackend;

/**
 * The start command's host (README): with the replacement backend running, Robolectric has created
 * the manifest's Application; this starts the manifest's launcher activity as a device would and
 * reports what its first screen shows: target/first-screen.png and the visible texts.
 * Not part of the test suite (its name does not end in Test).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppMain {

    @Test
    public void start() throws Exception {
        // The backend's base URL comes first in the output.
        System.out.println("backend: " + TestBackend.server().baseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is loaded by name from the intent's component, so whichever activity the
        // manifest marks as launcher is started; asSubclass throws ClassCastException if that
        // class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible in turn, as a launch on a
        // device would.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs what the launch posted to the main looper before the screen is measured.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Exact measure specs fix the view tree and the PNG at 1080 by 1920, whatever screen is
        // emulated.
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/first-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("first screen: " + launcher.getName() + ", drawn to " + png.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            // An empty field falls back to its hint, so input placeholders are listed too.
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) System.out.println("  " + s);
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }
}
