/*
 * Draws group headers over a RecyclerView. getItemOffsets reserves headerHeight pixels above each
 * row whose group name differs from the row before it. onDrawOver paints a bar and the name into
 * each such gap, plus one header for the top visible row. Groups are runs of adjacent positions
 * with equal names from GroupListener, compared with TextUtils.equals, so null names group
 * together.
 */
package com.obranor.www.activity.tuihuo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Group headers for a vertical list: above the first row of each group a header bar with the
 * group's name (GroupListener.getGroupName); the header of the group at the top stays pinned and
 * is pushed up by the next group's header.
 */
public class PinnedItemDecoration extends RecyclerView.ItemDecoration {

    public interface GroupListener {
        String getGroupName(int position);
    }

    private final GroupListener groupListener;
    private final int headerHeight;
    private final int textLeft;
    private final Paint barPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PinnedItemDecoration(Context context, GroupListener groupListener) {
        this.groupListener = groupListener;
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled by density: at 3.0 the bar is 96 px tall, the text starts 45 px
        // in, and the text size is 42 px.
        headerHeight = (int) (32 * density);
        textLeft = (int) (15 * density);
        barPaint.setColor(Color.parseColor("#F5F6F8"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(14 * density);
    }

    private String groupName(int position) {
        // A negative position yields null without asking the listener.
        return position < 0 ? null : groupListener.getGroupName(position);
    }

    private boolean firstInGroup(int position) {
        return position == 0 || !TextUtils.equals(groupName(position - 1), groupName(position));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the top offset is set, and rows without an adapter position get no space.
        if (position != RecyclerView.NO_POSITION && firstInGroup(position)) outRect.set(0, headerHeight, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            String name = groupName(position);
            if (i == 0) {
                // the pinned header of the top group; the last row of a group pushes it up
                int bottom = Math.max(headerHeight, child.getTop());
                // Take headerHeight as 96. If the top row is the last of its group and its bottom
                // is at 60, the header is drawn from -36 to 60 and slides off as the next header
                // rises. Otherwise the bottom is at least 96, so the header stays at the top.
                boolean lastInGroup = position + 1 < itemCount && firstInGroup(position + 1);
                if (lastInGroup && child.getBottom() < headerHeight) bottom = child.getBottom();
                drawHeader(c, name, left, right, bottom);
            } else if (firstInGroup(position)) {
                drawHeader(c, name, left, right, child.getTop());
            }
        }
    }

    private void drawHeader(Canvas c, String name, int left, int right, int bottom) {
        c.drawRect(left, bottom - headerHeight, right, bottom, barPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent+descent moves the baseline down and
        // centres the text in the bar.
        float baseline = bottom - headerHeight / 2f - (fm.ascent + fm.descent) / 2f;
        c.drawText(name == null ? "" : name, left + textLeft, baseline, textPaint);
    }
}
