/*
 * Binds each difference-order goods row in an order detail list: thumbnail through GlideUtils,
 * name, spec, price with its selling unit, and quantity. The item's isShowCountDes flag picks the
 * quantity view: a ShapeTextView with purchased and difference quantities, or a plain TextView
 * with the difference quantity after "x". BaseOrderDetailAdapter calls setViewData and setEvent
 * for each position.
 */
package com.obranor.www.adapter.orderdifference;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.adapter.base.BaseOrderDetailAdapter;
import com.obranor.www.bean.DifferenceOrderOuterBean;
import com.obranor.www.util.BigDecimalUtils;
import com.obranor.www.util.SpannableUtils;
import com.obranor.www.util.glide.GlideUtils;
import com.obranor.www.widget.ShapeTextView;

import java.util.List;

/**
 * 差异订单adapter
 */

public class DiffOrderDetailAdapter extends BaseOrderDetailAdapter<DifferenceOrderOuterBean.DifferenceOrderListBean.DifferentOrderGoodsBean> {
    public DiffOrderDetailAdapter(int layoutResId, List<DifferenceOrderOuterBean.DifferenceOrderListBean.DifferentOrderGoodsBean> data) {
        super(layoutResId, data,false);
    }

    @Override
    public void setViewData(BaseViewHolder helper, DifferenceOrderOuterBean.DifferenceOrderListBean.DifferentOrderGoodsBean item, int position) {
        super.setViewData(helper, item, position);
        String sellingUnitName = item.getSellingUnitName();
        Log.i("DiffOrderDetailAdapter","-------"+position);
        GlideUtils.showGildeImg(getContext(),item.getThumbnailImageUrl(), (ImageView) helper.getView(R.id.item_order_detail_rv_list_iv_show));
        helper.setText(R.id.item_order_detail_rv_list_tv_goods_name,item.getGoodsName());
        helper.setText(R.id.item_order_detail_rv_list_tv_goods_spec,item.getSpecKeyName());
        helper.setText(R.id.item_order_detail_rv_list_tv_goods_price,SpannableUtils.changeSpannableTv("¥"+item.getGoodsPrice()+"/"+sellingUnitName));
        ShapeTextView stvDes= (ShapeTextView) helper.getView(R.id.item_order_detail_rv_list_stv_count_des);
        TextView tvCount=helper.getView(R.id.item_order_detail_rv_list_tv_goods_count);

        // The difference quantity is used in both display modes, so it is formatted once here.
        String dcountStr = BigDecimalUtils.removeInvalidZero(item.getDgoodsNum());
        // An empty receivable quantity becomes an empty string instead of going through
        // removeInvalidZero, so the label then shows the unit with no number.
        String countStr =TextUtils.isEmpty(item.getGoodsReceivableNum())?"":BigDecimalUtils.removeInvalidZero(item.getGoodsReceivableNum());
        // Exactly one of the two count views stays visible; each branch sets both visibilities
        // because a recycled holder may keep the other branch's state.
        if (item.isShowCountDes()){
            stvDes.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.GONE);
            stvDes.setText("购买数量:"+countStr+sellingUnitName+"   差异数量:"+dcountStr+sellingUnitName);


        }else{
            stvDes.setVisibility(View.GONE);
            tvCount.setVisibility(View.VISIBLE);
            // For example, if dcountStr is "3" and the unit is "kg", this shows "x3kg".
            tvCount.setText("x"+dcountStr+sellingUnitName);

        }
    }

    /**
     * No listeners are attached, so these rows only display data.
     */
    @Override
    public void setEvent(BaseViewHolder helper, DifferenceOrderOuterBean.DifferenceOrderListBean.DifferentOrderGoodsBean item,int position) {

    }
}
