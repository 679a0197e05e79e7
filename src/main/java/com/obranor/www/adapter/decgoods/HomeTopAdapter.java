/*
 * Binds the top tab strip. Each tab shows its name, and a chosen tab gets a visible underline and
 * bold text while the others get a hidden underline and normal text. reset clears every choose
 * flag but does not notify the adapter, so the caller must mark the new choice and refresh the
 * list before the change is drawn.
 */
package com.obranor.www.adapter.decgoods;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.bean.HomeTopBean;

import java.util.List;

public class HomeTopAdapter extends BaseQuickAdapter<HomeTopBean.ListBean, BaseViewHolder> {

    private Context mContext;


    public HomeTopAdapter(Context context, int layoutId, List<HomeTopBean.ListBean> datas) {
        super(layoutId, datas);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, HomeTopBean.ListBean item) {
        holder.setText(R.id.tv_home_top_name, item.getName());
        // Both branches set the underline and the typeface, so a recycled holder does not keep the
        // previous tab's highlight.
        if (item.getChoose()) {
            holder.getView(R.id.view_top_line).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_home_top_name)).setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.getView(R.id.view_top_line).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_home_top_name)).setTypeface(Typeface.DEFAULT);
        }
    }

    public void reset() {
        // This only changes the data; the rows keep their old look until the adapter is notified.
        for (HomeTopBean.ListBean bean : getData()) {
            bean.setChoose(false);
        }
    }

}
