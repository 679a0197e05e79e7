/*
 * Checks with the backend whether a build newer than this one exists and, if so, offers it in a
 * dialog whose confirm button downloads the package and opens the system installer. appCheckUpdate
 * sends this build's version code, version name and platform. A body that is not JSON, a missing
 * or null data object, or a version code not above this build's all take the no-update path.
 * download writes the package under the app's external "apk" folder and hands it to the installer
 * through a FileProvider URI once the transfer completes.
 */
package com.obranor.www.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obranor.www.BuildConfig;
import com.obranor.www.http.UrlContent;

import java.io.File;

/**
 * BBGX: asks the backend whether a newer version than this build exists; if so offers it in a
 * dialog and downloads the package into the app's "apk" folder (AppApplication empties it on start).
 */
public final class AppUpdateUtils {
    private AppUpdateUtils() {
    }

    /**
     * @param noUpdate runs when this build is the newest (may be null)
     * @param showLatestTip toast "already the newest version" in that case
     */
    public static void appCheckUpdate(Activity activity, Context context, Runnable noUpdate, boolean showLatestTip) {
        // The request is tagged with the activity, so it can be cancelled by that tag when the
        // screen goes away.
        OkGo.<String>get(UrlContent.BBGX)
                .tag(activity)
                .params("versionCode", BuildConfig.VERSION_CODE)
                .params("versionName", BuildConfig.VERSION_NAME)
                .params("platform", "android")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonObject body = JsonUtils.parse(response.body(), JsonObject.class);
                        JsonObject data = body == null || !body.has("data") || body.get("data").isJsonNull()
                                ? null : body.getAsJsonObject("data");
                        // Example: a server versionCode of 12 against this build's 12 counts as no
                        // update; only 13 or above reaches the dialog.
                        if (data == null || data.get("versionCode").getAsInt() <= BuildConfig.VERSION_CODE) {
                            if (showLatestTip) T.showToastyCenter(context, "已是最新版本");
                            if (noUpdate != null) noUpdate.run();
                            return;
                        }
                        // The reply can arrive after the user has left the screen, and showing a
                        // dialog on a finishing activity can fail on its window, so the offer is
                        // dropped.
                        if (activity.isFinishing()) return;
                        new AlertDialog.Builder(activity)
                                .setTitle("发现新版本 " + data.get("versionName").getAsString())
                                .setMessage(data.has("content") ? data.get("content").getAsString() : "")
                                .setNegativeButton("以后再说", null)
                                .setPositiveButton("立即更新", (d, w) -> download(activity, data.get("url").getAsString()))
                                .show();
                    }
                });
    }

    private static void download(Activity activity, String url) {
        // Null when shared storage is unavailable; then nothing is downloaded and no toast is
        // shown.
        File dir = activity.getExternalFilesDir("apk");
        if (dir == null) return;
        // Every download writes to this same file name.
        File apk = new File(dir, "update.apk");
        T.showToastyCenter(activity, "开始下载");
        FileDownloader.getImpl().create(url).setPath(apk.getPath()).setListener(new FileDownloadListener() {
            // The listener's callbacks are abstract and must all be present; only completed and
            // error act.
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // FileProvider throws if no provider with this authority, the package name plus
                // ".luckProvider", covers the apk folder.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".luckProvider", apk);
                // The read grant lets the installer open the content URI, and the package-archive
                // MIME type routes the intent to it.
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(uri, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(install);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                T.showToastyCenter(activity, "下载失败");
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }).start();
    }
}
