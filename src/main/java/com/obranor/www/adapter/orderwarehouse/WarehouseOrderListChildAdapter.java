/*
 * Binds one goods line inside a cloud-warehouse order card in the order list. It sets the
 * thumbnail, name, price, spec, quantity with its unit, and a gift badge. The group adapter
 * creates one of these per order and hands it the goods list that should currently be visible.
 */
package com.obranor.www.adapter.orderwarehouse;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.adapter.base.BaseOrderGroupAdapter;
import com.obranor.www.bean.CloudOrderListBean;
import com.obranor.www.util.BigDecimalUtils;
import com.obranor.www.util.SpannableUtils;

import java.util.List;

public class WarehouseOrderListChildAdapter extends BaseOrderGroupAdapter<CloudOrderListBean.OrderListBean.OrderGoodsListBean> {
    /**
     * The context is kept for Glide image loading in setViewData.
     */
    private Context mContext;

    public WarehouseOrderListChildAdapter(Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.mContext = context;
    }

    @Override
    public void setViewData(BaseViewHolder helper, CloudOrderListBean.OrderListBean.OrderGoodsListBean item, int position) {

        ImageView goodsIconIv = helper.getView(R.id.item_order_rv_child_common_iv_icon);
        TextView goodsNameTv = helper.getView(R.id.item_order_rv_child_common_tv_title);
        TextView priceTv = helper.getView(R.id.item_order_rv_child_common_tv_price);
        TextView spec = helper.getView(R.id.item_order_rv_child_common_tv_spec);
        TextView goodsCountTv = helper.getView(R.id.item_order_rv_child_common_tv_count);
        ImageView giftIv = helper.getView(R.id.item_order_rv_child_common_iv_gift);
        // Glide shows the placeholder mipmap while the thumbnail loads. The target view is reused
        // across recycled rows.
        Glide.with(mContext).load(item.getThumbnailImageUrl())
                .placeholder(R.mipmap.icon_loading_fail)
                .into(goodsIconIv);
        goodsNameTv.setText(item.getGoodsName());
        // Only "¥" and the price are shown here, without the "/unit" suffix used on the detail
        // screen.
        priceTv.setText(SpannableUtils.changeSpannableTv("¥" + item.getGoodsPrice()));
        spec.setText("规格:" + item.getSpecKeyName());
        // For goodsNum "2" and unit "箱", this shows "x2箱".
        goodsCountTv.setText("x" + BigDecimalUtils.removeInvalidZero(item.getGoodsNum()) + item.getSellingUnitName());
        //商品是否是赠品
        if (item.getGiftId() == null) {
            giftIv.setVisibility(View.GONE);
        } else {
            giftIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty, since clicks are handled by the listener that the group adapter installs.
     */
    @Override
    public void setEvent(BaseViewHolder helper, CloudOrderListBean.OrderListBean.OrderGoodsListBean item, int position) {
    }
}
