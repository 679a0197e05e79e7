// Stand-in for Android-PickerView's WheelView (com.contrarywind.view): a vertical wheel of texts; drag to turn it, it stops on the nearest item.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Shows its items around the selected one, which sits between two lines in the middle. */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private float lineSpacingMultiplier = 1.6f;
    private int currentItem;
    private float scrollOffset; // pixels dragged away from currentItem (positive: towards later items)
    private float lastY;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = 18 * context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor("#a8a8a8"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(Color.parseColor("#2a2a2a"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#d5d5d5"));
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    /** The texts to choose from; the selection goes back to the first. */
    public void setItems(List<?> list) {
        items.clear();
        if (list != null) {
            for (Object o : list) items.add(String.valueOf(o));
        }
        currentItem = 0;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        currentItem = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        scrollOffset = 0;
        invalidate();
    }

    private float itemHeight() {
        return textPaint.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Draws the items flat, one item height apart, whereas the library's wheel draws them bent as
     * on a turning drum.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        float textShift = -(textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + (i - currentItem) * h - scrollOffset;
            if (y < -h || y > getHeight() + h) continue;
            boolean center = Math.abs(y - centerY) < h / 2;
            canvas.drawText(items.get(i), x, y + textShift, center ? centerPaint : textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += lastY - event.getY();
                lastY = event.getY();
                float min = -currentItem * itemHeight();
                float max = (items.size() - 1 - currentItem) * itemHeight();
                scrollOffset = Math.max(min, Math.min(max, scrollOffset));
                invalidate();
                return true;
            // A release snaps straight to the nearest item with no fling; the library keeps the
            // wheel turning at the swipe's speed and eases it onto an item.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(event.getY() - downY) < itemHeight() / 4) {
                    // a tap selects the item tapped
                    scrollOffset = event.getY() - getHeight() / 2f;
                }
                setCurrentItem(currentItem + Math.round(scrollOffset / itemHeight()));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
