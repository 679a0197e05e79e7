/*
 * Reads this app's installed version name and the trimmed text of an input field.
 */
package com.obranor.www.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.EditText;

public final class MyUtils {
    private MyUtils() {
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, the caller gets an empty string instead of an
            // exception.
            return "";
        }
    }

    /** The trimmed text of an input, "" when empty. */
    public static String getEtText(EditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }
}
