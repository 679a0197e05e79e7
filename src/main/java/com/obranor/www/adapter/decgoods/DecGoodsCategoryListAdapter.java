/*
 * Binds a category name list in which the checked item is highlighted. The highlight selects the
 * parent layout, shows the indicator line and uses bold 14sp text. Unchecked rows use normal 13sp
 * text with the line hidden. A recommend icon appears only on the category whose name exactly
 * matches "补货推荐".
 */
package com.obranor.www.adapter.decgoods;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.bean.HomeLeftBean.ListBean;

import java.util.List;

public class DecGoodsCategoryListAdapter extends CommentAdapter<ListBean> {
    public DecGoodsCategoryListAdapter(int layoutResId, List<ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void setViewData(BaseViewHolder holder, ListBean listBean, int position) {
        holder.setText(R.id.item_tv_name, listBean.getName());
        holder.getView(R.id.rl_parent).setSelected(listBean.getChecked());
        TextView textView = holder.getView(R.id.item_tv_name);
        View view = holder.getView(R.id.view_line);
        ImageView ivRecommend =holder.getView(R.id.iv_recommend);
        // The 1 or 0 doubles as the style passed to Typeface.defaultFromStyle, where 1 is
        // Typeface.BOLD and 0 is Typeface.NORMAL.
        int i = listBean.getChecked() ? 1 : 0;
        if (listBean.getName().equals("补货推荐")){
            ivRecommend.setVisibility(View.VISIBLE);
        }else {
            ivRecommend.setVisibility(View.GONE);
        }
        if (i != 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        textView.setTypeface(android.graphics.Typeface.defaultFromStyle(i));
        // 选中时字体大小14， 否则为 13
        textView.setTextSize(i != 0 ? 14 : 13);
    }

    /**
     * No per-item listeners are bound here.
     */
    @Override
    public void setEvent(BaseViewHolder helper, ListBean item, int position) {

    }

    /**
     * Only the checked flags are cleared; no notify call is made, so rows keep their old look
     * until the caller refreshes the adapter.
     */
    public void reset() {
        for (ListBean bean : getData()) {
            bean.setChecked(false);
        }
    }
}
