/*
 * Styles each order-detail row's root layout so that consecutive rows read as one card. The rows
 * get 15dp padding and a background shape picked from the row's position and the list size. The
 * first row gets a top-rounded shape, middle rows a flat middle shape, and the last row a
 * bottom-rounded shape, unless the constructor flag turns off rounding on the final edge.
 */
package com.obranor.www.adapter.base;

import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.util.DisPlayUtils;

import java.util.List;

public abstract class BaseOrderDetailAdapter<T> extends CommentAdapter<T> {

    /**
     * When false, the last of several rows keeps the middle shape, and a single row gets the
     * top-only shape instead of the fully rounded one.
     */
    private boolean mLastItemIsRoundCorner =false;

    public BaseOrderDetailAdapter(int layoutResId, List<T> data,boolean lastItemIsRoundCorner) {
        super(layoutResId, data);
        mLastItemIsRoundCorner = lastItemIsRoundCorner;
    }

    @Override
    public void setViewData(BaseViewHolder holder, T t, int position) {
        RelativeLayout rlRootView = holder.getView(R.id.item_order_detail_rv_list_root_view);
        // Rows that are not last get zero bottom padding, so the next row's top padding alone
        // supplies the gap between them.
        int padding = DisPlayUtils.dip2px(getContext(),15);
        // Example with three items: position 0 is top-rounded, 1 is middle, and 2 is
        // bottom-rounded or middle depending on the flag.
        if (getData().size()>1){
            if (position==0){
                rlRootView.setPadding(padding,padding,padding,0);
                rlRootView.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_order_item_round_corner_only_top_bg));
            }else {
                if (position==getData().size()-1){
                    rlRootView.setPadding(padding,padding,padding,padding);
                    if (mLastItemIsRoundCorner){
                        rlRootView.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_order_item_round_corner_only_bottom_bg));
                    }else {
                        rlRootView.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_order_item_round_corner_only_middle_bg));
                    }
                }else {
                    rlRootView.setPadding(padding,padding,padding,0);
                    rlRootView.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_order_item_round_corner_only_middle_bg));
                }
            }

        }else {
            // A list of one row, or size 0, lands here; the row is padded on all four sides.
            rlRootView.setPadding(padding,padding,padding,padding);
            if (mLastItemIsRoundCorner){
                rlRootView.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_order_item_round_corner_bg));
            }else {
                rlRootView.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_order_item_round_corner_only_top_bg));
            }
        }
    }
}
