package com.obranor.www.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * Price texts: the currency sign and the part after the whole amount (decimals, "/unit") are set
 * smaller than the whole amount, e.g. "¥12.50/箱" shows 12 large. The characters stay as given.
 */
public final class SpannableUtils {
    private static final float SMALL = 0.7f;

    private SpannableUtils() {
    }

    /** "¥12.50/箱", "-¥3.5": sign and everything from the decimal point or the "/" on made smaller. */
    public static CharSequence changeSpannableTv(String text) {
        SpannableString s = new SpannableString(text);
        int yuan = text.indexOf('¥');
        if (yuan >= 0) {
            s.setSpan(new RelativeSizeSpan(SMALL), 0, yuan + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int from = yuan + 1;
        int tail = -1;
        for (int i = from; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.' || c == '/') {
                tail = i;
                break;
            }
        }
        if (tail >= 0) {
            s.setSpan(new RelativeSizeSpan(SMALL), tail, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /** "¥12.50": only the currency sign made smaller. */
    public static CharSequence changTvSize(String text) {
        SpannableString s = new SpannableString(text);
        int yuan = text.indexOf('¥');
        if (yuan >= 0) {
            s.setSpan(new RelativeSizeSpan(SMALL), 0, yuan + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
