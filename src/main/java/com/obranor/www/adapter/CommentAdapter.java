package com.obranor.www.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Base of the app's list adapters (BRVAH 3): a row is bound in two steps, setViewData fills the
 * views and setEvent wires their clicks, both with the row's position in the data list (header
 * views not counted).
 */
public abstract class CommentAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private static long lastClickTime;

    public CommentAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        setViewData(holder, item, position);
        setEvent(holder, item, position);
    }

    public abstract void setViewData(BaseViewHolder holder, T item, int position);

    public abstract void setEvent(BaseViewHolder holder, T item, int position);

    /** True when called again within half a second: the second tap of a double tap is ignored. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        if (!fast) lastClickTime = now;
        return fast;
    }
}
