package com.obranor.www.util;

import android.graphics.Color;

/** A colour between two colours: getCurrentColor(0) is the from colour, getCurrentColor(1) the to colour. */
public class ColorShades {
    private int fromColor;
    private int toColor;

    public ColorShades setFromColor(int fromColor) {
        this.fromColor = fromColor;
        return this;
    }

    public ColorShades setToColor(int toColor) {
        this.toColor = toColor;
        return this;
    }

    /** Each channel (alpha too) moved by ratio (clamped to 0..1) from the from colour to the to colour. */
    public int getCurrentColor(float ratio) {
        float r = Math.max(0f, Math.min(1f, ratio));
        return Color.argb(mix(Color.alpha(fromColor), Color.alpha(toColor), r),
                mix(Color.red(fromColor), Color.red(toColor), r),
                mix(Color.green(fromColor), Color.green(toColor), r),
                mix(Color.blue(fromColor), Color.blue(toColor), r));
    }

    private static int mix(int from, int to, float ratio) {
        return Math.round(from + (to - from) * ratio);
    }
}
