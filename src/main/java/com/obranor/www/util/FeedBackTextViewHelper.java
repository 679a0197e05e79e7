/*
 * Builds a feedback reply's text and puts a small round dot, in the unread colour, in front of a
 * reply that has not been read.
 */
package com.obranor.www.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.obranor.www.R;

/** The reply line of a feedback row. */
public final class FeedBackTextViewHelper {
    private FeedBackTextViewHelper() {
    }

    /** The text, led by a red dot while the reply is not read (readFlag 0). */
    public static CharSequence setLeftImage(Context context, int readFlag, String text) {
        String content = text == null ? "" : text;
        if (readFlag != 0) {
            return content;
        }
        // 8dp in pixels, truncated: density 3 gives 24.
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(ContextCompat.getColor(context, R.color.unread_dot));
        dot.setSize(size, size);
        // ImageSpan draws the drawable within its bounds, so they are set here.
        dot.setBounds(0, 0, size, size);
        // The first space is drawn as the dot, and the second leaves a gap before the text.
        SpannableString line = new SpannableString("  " + content);
        line.setSpan(new ImageSpan(dot, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return line;
    }
}
