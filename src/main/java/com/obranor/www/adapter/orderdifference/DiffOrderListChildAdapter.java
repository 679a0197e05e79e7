/*
 * Binds each difference-order goods row in a grouped order list: a Glide thumbnail with a
 * placeholder, title, price, spec prefixed with "规格:", and the difference quantity with its
 * selling unit. BaseOrderGroupAdapter calls setViewData for each item, and setEvent adds no
 * behaviour.
 */
package com.obranor.www.adapter.orderdifference;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.adapter.base.BaseOrderGroupAdapter;
import com.obranor.www.bean.DifferenceOrderOuterBean;
import com.obranor.www.util.BigDecimalUtils;
import com.obranor.www.util.SpannableUtils;

import java.util.List;

/**
 * 商品详情列表
 */

public class DiffOrderListChildAdapter extends BaseOrderGroupAdapter<DifferenceOrderOuterBean.DifferenceOrderListBean.DifferentOrderGoodsBean> {

    private Context mContext;
    private List<DifferenceOrderOuterBean.DifferenceOrderListBean.DifferentOrderGoodsBean> mListBeans;
    private static final  String TAG="DiffOrListChildAdapter";
    public DiffOrderListChildAdapter(Context context ,int layoutResId, List data) {
        super(context,layoutResId, data);
        // The context is kept because setViewData passes it to Glide.with to load images.
        mContext=context;
        mListBeans=data;
    }


    @Override
    public void setViewData(BaseViewHolder helper, DifferenceOrderOuterBean.DifferenceOrderListBean.DifferentOrderGoodsBean item, int position) {
        ImageView imageView = helper.getView(R.id.item_order_rv_child_common_iv_icon);
        TextView tvTitle = helper.getView(R.id.item_order_rv_child_common_tv_title);
        TextView tvPrice = helper.getView(R.id.item_order_rv_child_common_tv_price);
        TextView tvSpec = helper.getView(R.id.item_order_rv_child_common_tv_spec);
        TextView tvCount = helper.getView(R.id.item_order_rv_child_common_tv_count);


        Glide.with(mContext)
                .load(item.getThumbnailImageUrl())
                .placeholder(R.mipmap.icon_loading_fail)
                .into(imageView);
        tvTitle.setText(item.getGoodsName());
        // Unlike the detail adapter, this price has no selling-unit suffix.
        tvPrice.setText(SpannableUtils.changeSpannableTv("¥" + item.getGoodsPrice()));
        tvSpec.setText("规格:" + item.getSpecKeyName());
        // The count is the difference quantity from getDgoodsNum, not the receivable quantity, so
        // if it formats to "2" and the unit is "箱", the view reads "x2箱".
        String dcount = BigDecimalUtils.removeInvalidZero(item.getDgoodsNum());
        tvCount.setText("x" + dcount + item.getSellingUnitName());
    }

    /**
     * No click or other listeners are attached to these rows.
     */
    @Override
    public void setEvent(BaseViewHolder helper, DifferenceOrderOuterBean.DifferenceOrderListBean.DifferentOrderGoodsBean item, int position) {

    }
}
