/*
 * Binds one goods line of a sale order detail. It shows the image through GlideUtils, the name,
 * the spec, the unit price per selling unit, a gift icon when giftId is non-null, and the quantity
 * either as a plain "x" count or as bought and delivered counts. The base class's setViewData runs
 * first. setEvent adds no handlers.
 */
package com.obranor.www.adapter.ordersale;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.adapter.base.BaseOrderDetailAdapter;
import com.obranor.www.bean.SaleOrderOuterBean;
import com.obranor.www.util.BigDecimalUtils;
import com.obranor.www.util.SpannableUtils;
import com.obranor.www.util.glide.GlideUtils;
import com.obranor.www.widget.ShapeTextView;

import java.util.List;

public class SaleOrderDetailAdapter extends BaseOrderDetailAdapter<SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean> {

    public SaleOrderDetailAdapter(int layoutResId, List<SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean> data) {
        super(layoutResId, data, true);
    }

    @Override
    public void setViewData(BaseViewHolder helper, SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean item, int position) {
        super.setViewData(helper, item, position);

        Log.i("WarehouseOrderDetailAdapter", "-------"+position);
        String unitName = item.getSellingUnitName();
        // 图标
        ImageView iv_icon = helper.getView(R.id.item_order_detail_rv_list_iv_show);
        // The same selling unit name is appended to the price and to every quantity text below.
        GlideUtils.showGildeImg(getContext(), item.getThumbnailImageUrl(), iv_icon);
        // 商品名称
        helper.setText(R.id.item_order_detail_rv_list_tv_goods_name, item.getGoodsName());
        // 规格描述
        helper.setText(R.id.item_order_detail_rv_list_tv_goods_spec, item.getSpecKeyName());
        // 商品单价
        helper.setText(R.id.item_order_detail_rv_list_tv_goods_price,
                SpannableUtils.changeSpannableTv("¥"+item.getGoodsPrice()+"/"+unitName));

        // 是否是礼品
        ImageView ivGift = helper.getView(R.id.item_order_detail_rv_list_iv_gift);
        // Both branches set visibility, so a recycled view never keeps a stale gift icon.
        if(item.getGiftId() != null) {
            ivGift.setVisibility(View.VISIBLE);
        } else {
            ivGift.setVisibility(View.GONE);
        }

        ShapeTextView tvCountDes = helper.getView(R.id.item_order_detail_rv_list_stv_count_des);
        TextView tvCount = helper.getView(R.id.item_order_detail_rv_list_tv_goods_count);

        String buyCount = BigDecimalUtils.removeInvalidZero(item.getGoodsNum());
        // TextUtils.isEmpty covers both null and empty. In that case sendCount is "", and the text
        // shows "发货数量:" followed only by the unit.
        String sendCount = TextUtils.isEmpty(item.getDeliveryNum())? "":
                BigDecimalUtils.removeInvalidZero(item.getDeliveryNum());
        // 显示
        if(item.isShowCountDes() && item.getGiftId() == null) {
            tvCountDes.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.GONE);
            tvCountDes.setText("购买数量:"+buyCount+unitName+"   发货数量:"+sendCount+unitName);
        } else {
            tvCountDes.setVisibility(View.GONE);
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText("x"+buyCount+unitName);
        }


    }

    @Override
    public void setEvent(BaseViewHolder helper, SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean item, int position) {

    }
}
