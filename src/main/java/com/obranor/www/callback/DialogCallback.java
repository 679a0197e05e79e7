/*
 * Extends an OkGo string callback so that a loading dialog shows when the request starts and
 * closes when it finishes. Subclasses handle the response itself.
 */
package com.obranor.www.callback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.obranor.www.base.BaseActivity;

/** A request callback that shows a loading dialog over the calling screen while the request runs. */
public abstract class DialogCallback extends StringCallback {
    private Dialog dialog;

    public DialogCallback(Context context, boolean showDialog) {
        // Only an Activity context gets a dialog. With any other context, or with showDialog
        // false, dialog stays null and both hooks below skip it.
        if (showDialog && context instanceof Activity) {
            dialog = BaseActivity.createLoadingDialog(context);
        }
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    @Override
    public void onError(Response<String> response) {
        // This only logs the failure. No message reaches the user from here.
        Log.w("DialogCallback", "request failed", response.getException());
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
