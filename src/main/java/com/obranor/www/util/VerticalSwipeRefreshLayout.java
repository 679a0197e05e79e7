/*
 * Decides, gesture by gesture, whether the refresh layout may take a touch stream. ACTION_DOWN
 * records the start point and clears the sideways flag. Each ACTION_MOVE compares horizontal and
 * vertical travel against the system touch slop. Once a drag is judged sideways, interception is
 * refused for the rest of that gesture, so the child under the finger keeps it.
 */
package com.obranor.www.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout that leaves sideways drags to its children (horizontal lists, pagers) and
 * only takes downward pulls for itself.
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Scaled to the screen density, so the same finger travel counts on every device.
     */
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean sideways;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Each new gesture starts undecided, whatever the previous one was.
                sideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The decision sticks: a drag that later turns vertical still stays with the
                // child.
                if (sideways) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // With a slop of 16 px, dx 20 and dy 5 is sideways, while dx 10 and dy 2 is not
                // yet beyond the slop and falls through to super.
                if (dx > touchSlop && dx > dy) {
                    sideways = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sideways = false;
                break;
        }
        // Vertical or still undecided moves go to SwipeRefreshLayout, which decides on a pull
        // itself.
        return super.onInterceptTouchEvent(ev);
    }
}
