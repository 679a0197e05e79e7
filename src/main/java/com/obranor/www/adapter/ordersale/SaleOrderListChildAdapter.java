/*
 * Binds one goods line inside a sale order list row: a thumbnail loaded by Glide with a
 * placeholder, the name, the ¥ price, the spec, the count with its selling unit, and gift icon
 * visibility. SaleOrderListGroupAdapter creates one of these per row over its display list, so the
 * lines shown are whatever that list holds when it is notified. setEvent adds no handlers.
 */
package com.obranor.www.adapter.ordersale;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.adapter.base.BaseOrderGroupAdapter;
import com.obranor.www.bean.SaleOrderOuterBean;
import com.obranor.www.util.BigDecimalUtils;
import com.obranor.www.util.SpannableUtils;

import java.util.List;

public class SaleOrderListChildAdapter extends BaseOrderGroupAdapter<SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean> {

    private static final String TAG = "SaleOrListChildAdapter";
    private Context mContext;
    private List<SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean> mListBeans;

    // constructor
    public SaleOrderListChildAdapter(Context context, int layoutResId, List data) {
        // The raw List is stored without a type check. A list of any other element type fails only
        // when a row is bound.
        super(context, layoutResId, data);
        mContext = context;
        mListBeans = data;
    }

    @Override
    public void setViewData(BaseViewHolder helper, SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean item, int position) {

        ImageView iv_icon = helper.getView(R.id.item_order_rv_child_common_iv_icon);
        TextView tv_title = helper.getView(R.id.item_order_rv_child_common_tv_title);
        TextView tv_price = helper.getView(R.id.item_order_rv_child_common_tv_price);
        TextView tv_spec = helper.getView(R.id.item_order_rv_child_common_tv_spec);
        TextView tv_count = helper.getView(R.id.item_order_rv_child_common_tv_count);

        // 是否是礼品
        ImageView ivGift = helper.getView(R.id.item_order_rv_child_common_iv_gift);

        // set the value
        Glide.with(mContext).load(item.getThumbnailImageUrl())
                .placeholder(R.mipmap.icon_loading_fail)
                .into(iv_icon);
        // The image request is made on each bind with mContext, and the placeholder shows until
        // the image loads.
        tv_title.setText(item.getGoodsName());
        tv_price.setText(SpannableUtils.changeSpannableTv("¥"+item.getGoodsPrice()));
        tv_spec.setText("规格:"+item.getSpecKeyName());
        // The quantity is formatted by BigDecimalUtils.removeInvalidZero and then the unit is
        // appended. For example, "2" and "件" give "x2件".
        tv_count.setText("x"+BigDecimalUtils.removeInvalidZero(item.getGoodsNum())+item.getSellingUnitName());

        // 显示礼品图标
        if (item.getGiftId() == null) {
            // A null giftId hides the icon and any other value shows it. Setting visibility in
            // both branches clears state left by a recycled row.
            ivGift.setVisibility(View.GONE);
        } else {
            ivGift.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setEvent(BaseViewHolder helper, SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean item, int position) {

    }
}
