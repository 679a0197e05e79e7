/*
 * Holds the actions that order and goods detail screens share, bound to the Activity passed to the
 * constructor: copying a text view's content to the clipboard and calling customer service.
 * callKefu fetches the phone number, then showCallDialog asks for confirmation before opening the
 * dialer. If there is no number, a toast is shown instead.
 */
package com.obranor.www.activity.orderdeclare.baseOrderDetail;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.callback.DialogCallback;
import com.obranor.www.dialog.CommomDialog;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.T;

/** Actions the order and goods detail screens share: copy an order number, call customer service. */
public class CommonFunUtils {
    /**
     * Used for the clipboard service, toasts, the request tag, the dialog and starting the dialer.
     */
    private final Activity mActivity;
    private final ComTools comTools = new ComTools();

    /** Answer of GETPHONE: the customer service phone of the user's city warehouse. */
    public static class PhoneBean extends BaseBean {
        /**
         * Parsed from the top level of the answer, next to the BaseBean fields.
         */
        private String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    public CommonFunUtils(Activity activity) {
        mActivity = activity;
    }

    /** Puts the text of tv (an order number) on the clipboard. */
    public void copyText(TextView tv) {
        // The text is trimmed first, so a view holding only spaces copies nothing.
        String text = tv.getText().toString().trim();
        if (TextUtils.isEmpty(text)) return;
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "orderSn" whatever the text is.
        cm.setPrimaryClip(ClipData.newPlainText("orderSn", text));
        T.showToastyCenter(mActivity, "复制成功");
    }

    /** Fetches the customer service phone, asks, and opens the dialer with it. */
    public void callKefu() {
        // Tagged with the activity, so OkGo's cancel-by-tag for that activity covers this request.
        OkGo.<String>get(UrlContent.GETPHONE)
                .tag(mActivity)
                .execute(new DialogCallback(mActivity, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        PhoneBean bean = JsonUtils.parse(response.body(), PhoneBean.class);
                        comTools.parsingReturnData(bean, () -> {
                            // A null or empty phone stops here with a toast and no dialog.
                            if (TextUtils.isEmpty(bean.getPhone())) {
                                T.showToastyCenter(mActivity, "暂无客服电话");
                                return;
                            }
                            showCallDialog(bean.getPhone());
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T.showToastyCenter(mActivity, "网络开小差，请稍后重试 ~");
                    }
                });
    }

    private void showCallDialog(String phone) {
        // The answer may arrive after the user has left, and showing a dialog on a finishing
        // activity can fail with a bad window token.
        if (mActivity.isFinishing()) return;
        // The label is drawn grey and the number black through the font tags passed to
        // Html.fromHtml.
        String msg = "<font color=\"#999999\">客服电话：</font><font color=\"#000000\">" + phone + "</font>";
        new CommomDialog(mActivity).setTitle("联系客服")
                .setContent(Html.fromHtml(msg))
                .setPositiveButton("呼叫")
                .setNegativeButton("取消")
                .setOnCloseListener((dialog, confirm) -> {
                    // Only the confirm button dials; cancel just closes the dialog.
                    if (confirm) {
                        // ACTION_DIAL only fills in the dialer, so the user still places the call
                        // and no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phone));
                        mActivity.startActivity(intent);
                    }
                })
                .show();
    }
}
