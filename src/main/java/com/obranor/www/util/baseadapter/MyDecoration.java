/*
 * Spaces and paints list dividers. getItemOffsets reserves margin + dividerHeight px before every
 * item except adapter position 0: on the left in a horizontal LinearLayoutManager list, on top
 * otherwise. onDraw fills exactly that reserved strip with the paint colour, so the two methods
 * must keep computing the same gap. The setters return this for chaining and apply at the next
 * layout and draw.
 */
package com.obranor.www.util.baseadapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between the rows of a list: dividerHeight px of color between rows (beside them in a
 * horizontal list); margin px keeps the rows apart and is drawn in the same color.
 */
public class MyDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private int margin;
    private int dividerHeight;

    public MyDecoration setColor(int color) {
        paint.setColor(color);
        return this;
    }

    public MyDecoration setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public MyDecoration setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        return this;
    }

    /**
     * Any layout manager that is not a horizontal LinearLayoutManager, including none, is treated
     * as vertical.
     */
    private boolean horizontal(RecyclerView parent) {
        return parent.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first item gets no gap, so nothing is drawn before the top or left edge; e.g. margin
        // 10 and dividerHeight 2 give the other items a 12 px gap.
        if (parent.getChildAdapterPosition(view) == 0) return;
        int gap = margin + dividerHeight;
        if (horizontal(parent)) outRect.set(gap, 0, 0, 0);
        else outRect.set(0, gap, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean horizontal = horizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Must skip the same item that getItemOffsets left without a gap, or the strip would
            // be painted over the first row.
            if (parent.getChildAdapterPosition(child) == 0) continue;
            int gap = margin + dividerHeight;
            // The strip ends at the child's leading edge and is gap px long, matching the offset
            // reserved for it.
            if (horizontal) c.drawRect(child.getLeft() - gap, child.getTop(), child.getLeft(), child.getBottom(), paint);
            else c.drawRect(child.getLeft(), child.getTop() - gap, child.getRight(), child.getTop(), paint);
        }
    }
}
