/*
 * Reserves dividerHeight pixels after each qualifying child and paints that strip in line_color.
 * getItemOffsets and onDraw both ask hasDivider, so the reserved space and the painted strip
 * match. A child qualifies when it is a data row whose next item exists and is neither a footer
 * nor load-more.
 */
package com.obranor.www.adapter.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obranor.www.R;

/**
 * A divider line of dividerHeight px between the data rows of a BRVAH list, in the list's
 * orientation (LinearLayoutManager.VERTICAL / HORIZONTAL); header, footer, empty and load-more
 * views get none, nor does the last data row.
 */
public class BravhListDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int dividerHeight;
    /**
     * Created once and reused by every onDraw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BravhListDivider(Context context, int orientation, int dividerHeight) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint.setColor(ContextCompat.getColor(context, R.color.line_color));
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Children being removed can report NO_POSITION; they get no divider.
        if (position == RecyclerView.NO_POSITION || adapter == null) return false;
        int type = adapter.getItemViewType(position);
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.LOAD_MORE_VIEW) {
            return false;
        }
        // With three data rows and no footer, rows 0 and 1 get a divider and row 2 none; with a
        // footer after row 2, the check below denies it one as well.
        if (position + 1 >= adapter.getItemCount()) return false;
        int next = adapter.getItemViewType(position + 1);
        return next != BaseQuickAdapter.FOOTER_VIEW && next != BaseQuickAdapter.LOAD_MORE_VIEW;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent)) return;
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Space goes below a vertical row or right of a horizontal one, where onDraw paints.
            outRect.bottom = dividerHeight;
        } else {
            outRect.right = dividerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Decoration insets lie outside the child's margins, so the strip starts past the
                // bottom margin and fills exactly the reserved gap; it spans the list width inside
                // its padding.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerHeight, paint);
            } else {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
