package com.obranor.www.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/** The cart's edit-mode animations: fading a view, and swapping the settle and delete buttons. */
public class GouwucheAnimator {
    private ObjectAnimator alphaAnimator;

    public void initAlphaAnimator() {
        alphaAnimator = new ObjectAnimator();
        alphaAnimator.setPropertyName("alpha");
    }

    /** True while a fade runs (the edit button waits for it). */
    public boolean isAlphaAniming() {
        return alphaAnimator != null && alphaAnimator.isRunning();
    }

    /** Fades the view from one alpha to another. */
    public void alphaAnima(View view, int duration, float from, float to) {
        if (alphaAnimator == null) initAlphaAnimator();
        alphaAnimator.cancel();
        alphaAnimator.setTarget(view);
        alphaAnimator.setFloatValues(from, to);
        alphaAnimator.setDuration(duration);
        alphaAnimator.start();
    }

    /** Hides out and shows in, with a fade. */
    public void switchAnima(View out, View in, int duration) {
        in.setAlpha(0f);
        in.setVisibility(View.VISIBLE);
        in.animate().alpha(1f).setDuration(duration).setListener(null).start();
        out.setEnabled(false);// the fading view takes no taps
        out.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                out.setVisibility(View.GONE);
                out.setAlpha(1f);
                out.setEnabled(true);
            }
        }).start();
    }
}
