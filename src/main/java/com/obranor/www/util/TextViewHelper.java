package com.obranor.www.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.obranor.www.R;

/** Goods names with the icon of their source in front. */
public final class TextViewHelper {

    private TextViewHelper() {
    }

    /**
     * The text with a leading icon by sign: "0" 代采 (bought for the customer), "1" 自营 (own
     * stock), any other 云仓 (cloud warehouse). The icon is as high as the text.
     */
    public static CharSequence setLeftImage(Context context, String sign, String text) {
        int icon;
        if ("0".equals(sign)) {
            icon = R.mipmap.icon_orderdetail_daicai;
        } else if ("1".equals(sign)) {
            icon = R.mipmap.icon_orderdetail_ziying;
        } else {
            icon = R.mipmap.icon_orderlist_warehouse;
        }
        SpannableString s = new SpannableString("  " + (text == null ? "" : text));
        Drawable d = ContextCompat.getDrawable(context, icon);
        if (d != null) {
            int h = Math.round(14 * context.getResources().getDisplayMetrics().scaledDensity);
            int w = d.getIntrinsicHeight() > 0 ? h * d.getIntrinsicWidth() / d.getIntrinsicHeight() : h;
            d.setBounds(0, 0, w, h);
            s.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
