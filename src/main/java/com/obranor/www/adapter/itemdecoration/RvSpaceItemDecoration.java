package com.obranor.www.adapter.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even space between the rows (cards) of a list: space dp below every row, and above the first
 * one when firstTopSpace is set (the default). In a grid the columns get the same space between
 * them.
 */
public class RvSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean firstTopSpace;

    public RvSpaceItemDecoration(Context context, int spaceDp) {
        this(context, spaceDp, true);
    }

    public RvSpaceItemDecoration(Context context, int spaceDp, boolean firstTopSpace) {
        this.space = Math.round(spaceDp * context.getResources().getDisplayMetrics().density);
        this.firstTopSpace = firstTopSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) lm).getSpanCount();
            int column = ((GridLayoutManager) lm).getSpanSizeLookup().getSpanIndex(position, spanCount);
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            if (position < spanCount && firstTopSpace) outRect.top = space;
            outRect.bottom = space;
        } else {
            if (position == 0 && firstTopSpace) outRect.top = space;
            outRect.bottom = space;
        }
    }
}
