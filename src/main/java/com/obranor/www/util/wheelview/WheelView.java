/*
 * Rebuilds all its children from scratch when the adapter, the visible count, the current item or
 * the adapter's data change. rebuild() asks the adapter for one view per place, from currentItem -
 * visibleItems / 2 to currentItem + visibleItems / 2, and uses empty-item views outside the data.
 * Every touch is intercepted and turned into index changes: moves shift currentItem by whole item
 * heights and notify scroll listeners when scrolling starts and ends, while a tap without movement
 * maps its Y to a place. setCurrentItem is the only path that notifies changing listeners.
 */
package com.obranor.www.util.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.obranor.www.util.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items from a WheelViewAdapter: the current item in the middle with
 * visibleItems / 2 items above and below it. Dragging moves the current item one place per item
 * height; a tap on an item makes it current.
 */
public class WheelView extends LinearLayout {
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    /**
     * 40 dp in px, used for every child's height and as the step size before layout.
     */
    private final int defaultItemHeight;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private float lastY;
    private boolean scrolling;

    /**
     * Registered with the adapter, so a data change redraws the wheel at the same current index.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        defaultItemHeight = Math.round(40 * context.getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // Unregisters from the old adapter so its later changes no longer rebuild this wheel.
        if (viewAdapter != null) viewAdapter.unregisterDataSetObserver(dataObserver);
        viewAdapter = adapter;
        if (viewAdapter != null) viewAdapter.registerDataSetObserver(dataObserver);
        rebuild();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /** How many places the wheel shows (odd: the current item in the middle). */
    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Makes index current (kept within the items) and tells the changing listeners. */
    public void setCurrentItem(int index) {
        // With no items, the call is ignored and no listener hears of it.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) return;
        // Clamps to the items; e.g. with 10 items, 12 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        // Selecting the current index again neither rebuilds nor notifies.
        if (index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        rebuild();
        for (OnWheelChangedListener l : changingListeners) l.onChanged(this, old, currentItem);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void rebuild() {
        removeAllViews();
        if (viewAdapter == null) return;
        // When the data shrinks, the current item is pulled back to the last item without
        // notifying the changing listeners.
        if (currentItem >= viewAdapter.getItemsCount()) currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
        int half = visibleItems / 2;
        // For visibleItems 5 and current item 0, places -2..2 are built and the first two are
        // empty; an even count such as 4 still builds 2 * 2 + 1 = 5 places.
        for (int index = currentItem - half; index <= currentItem + half; index++) {
            View item = index >= 0 && index < viewAdapter.getItemsCount()
                    ? viewAdapter.getItem(index, null, this)
                    : viewAdapter.getEmptyItem(null, this);
            // A blank view stands in for a missing empty item, so the places keep their positions
            // for tap mapping.
            if (item == null) item = new View(getContext());
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, defaultItemHeight));
        }
    }

    private int itemHeight() {
        // Uses the measured height of the first child once it has one; before layout, the default
        // is used.
        return getChildCount() > 0 && getChildAt(0).getHeight() > 0 ? getChildAt(0).getHeight() : defaultItemHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Children never receive touches; taps on items are resolved here from the touch position.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewAdapter == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                scrolling = false;
                // Keeps scrolling parents from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                // The cast truncates toward zero; with an item height of 120 px, dy 250 gives step
                // 2 and dy -130 gives -1.
                int step = (int) (dy / itemHeight());
                if (step != 0) {
                    if (!scrolling) {
                        scrolling = true;
                        for (OnWheelScrollListener l : scrollingListeners) l.onScrollingStarted(this);
                    }
                    // Only the consumed distance moves lastY (240 of 250 px), so the 10 px left
                    // over counts toward the next step.
                    lastY += step * itemHeight();
                    // Dragging down (positive dy) moves to earlier items.
                    setCurrentItem(currentItem - step);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener l : scrollingListeners) l.onScrollingFinished(this);
                } else {
                    // Maps the tap to a place; e.g. visibleItems 5, current item 7 and height 120:
                    // y 250 is place 2, giving index 7, and y 10 is place 0, giving index 5.
                    int index = currentItem - visibleItems / 2 + (int) (event.getY() / itemHeight());
                    if (index >= 0 && index < viewAdapter.getItemsCount()) {
                        // Click listeners run before setCurrentItem, so they still see the old
                        // current item.
                        for (OnWheelClickedListener l : clickingListeners) l.onItemClicked(this, index);
                        setCurrentItem(index);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends any scroll notification but is never treated as a tap.
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener l : scrollingListeners) l.onScrollingFinished(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
