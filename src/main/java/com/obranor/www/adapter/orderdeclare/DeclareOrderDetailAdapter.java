/*
 * Binds one goods line of a declare order into a row of the order-detail list. After the base
 * class binds its part, it loads the thumbnail, shows the name and spec, and shows a styled price
 * of the form "¥price/unit". It then builds a quantity line whose length depends on the item's
 * showCountDes code and sets a stock-type badge. All quantities pass through
 * BigDecimalUtils.removeInvalidZero, and empty delivered or received counts are shown as "0".
 */
package com.obranor.www.adapter.orderdeclare;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.adapter.base.BaseOrderDetailAdapter;
import com.obranor.www.bean.DeclareOrderOuterBean;
import com.obranor.www.util.BigDecimalUtils;
import com.obranor.www.util.SpannableUtils;
import com.obranor.www.util.glide.GlideUtils;
import com.obranor.www.widget.ShapeTextView;

import java.util.List;

public class DeclareOrderDetailAdapter extends BaseOrderDetailAdapter<DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean> {
    public DeclareOrderDetailAdapter(int layoutResId, List<DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean> data) {
        super(layoutResId, data,false);
    }

    /**
     * Left empty, so rows of this adapter get no per-item listeners.
     */
    @Override
    public void setEvent(BaseViewHolder holder, DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean item, int position) {

    }

    @Override
    public void setViewData(BaseViewHolder holder, DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean item, int position) {
        // Base binding runs first, so the texts and images set below are applied after whatever
        // the base class puts into the same views.
        super.setViewData(holder, item, position);
        String sellingUnitName = item.getSellingUnitName();
        ImageView ivProprietary=  holder.getView(R.id.item_order_detail_rv_list_iv_proprietary);
        ImageView ivShowImg=holder.getView(R.id.item_order_detail_rv_list_iv_show);
        GlideUtils.showGildeImg(getContext(),item.getThumbnailImageUrl(),ivShowImg);
        holder.setText(R.id.item_order_detail_rv_list_tv_goods_name,item.getGoodsName())
                .setText(R.id.item_order_detail_rv_list_tv_goods_spec,item.getSpecKeyName())
                .setText(R.id.item_order_detail_rv_list_tv_goods_price, SpannableUtils.changeSpannableTv("¥"+item.getGoodsPrice()+"/"+sellingUnitName));
        ShapeTextView stvCountDes = holder.getView(R.id.item_order_detail_rv_list_stv_count_des);
        String goodsNum = BigDecimalUtils.removeInvalidZero(item.getGoodsNum());
        // A null or empty delivery count becomes "0" directly instead of going through
        // removeInvalidZero, so the quantity line always has a number after "实发数量:".
        String deliveryNum = TextUtils.isEmpty(item.getDeliveryNum()) ? "0"
                : BigDecimalUtils.removeInvalidZero(item.getDeliveryNum());
        String incomeNum = TextUtils.isEmpty(item.getIncomeNum()) ? "0"
                : BigDecimalUtils.removeInvalidZero(item.getIncomeNum());

        // Codes "0", "1" and "4" show only the bought quantity, "3" and "6" add delivered and
        // received, and any other code, null included, shows bought and delivered. Example: code
        // "3", goods count "2", unit "箱", empty delivery and income give "购买数量:2箱  实发数量:0箱
        // 实收数量:0箱".
        if ("0".equals(item.getShowCountDes()) || "1".equals(item.getShowCountDes()) || "4".equals(item.getShowCountDes())) {
            stvCountDes.setText("购买数量:" + goodsNum + sellingUnitName);
        } else if ("3".equals(item.getShowCountDes()) || "6".equals(item.getShowCountDes())) {
            stvCountDes.setText("购买数量:" + goodsNum + sellingUnitName + "  实发数量:" + deliveryNum+ sellingUnitName+"  实收数量:"+incomeNum+sellingUnitName);
        } else {
            stvCountDes.setText("购买数量:" + goodsNum + sellingUnitName+ "  实发数量:" + deliveryNum+sellingUnitName);
        }
        // A null or empty stock type leaves the badge background untouched; otherwise only exactly
        // "0" picks the self-operated icon and any other value the proxy-purchase icon.
        if(!TextUtils.isEmpty(item.getStockType())){
            if("0".equals(item.getStockType())){
                //自营
                ivProprietary.setBackgroundResource(R.mipmap.icon_orderdetail_ziying);
            }else {
                ivProprietary.setBackgroundResource(R.mipmap.icon_orderdetail_daicai);
            }
        }
    }
}
