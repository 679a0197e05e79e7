/*
 * Shows one goods line on a warehouse order detail screen: the image, name, spec and a unit price
 * ending in "/unit". A gift badge appears only when the item has a gift id. The quantity is shown
 * in one of two ways. A combined "bought / shipped" label is used when the item asks for it and is
 * not a gift; otherwise a plain "x" count is shown. Row clicks get no handling here.
 */
package com.obranor.www.adapter.orderwarehouse;

import android.text.TextUtils;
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

public class WarehouseOrderDetailAdapter extends BaseOrderDetailAdapter<SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean> {

    public WarehouseOrderDetailAdapter(int layoutId, List<SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean> data) {
        super(layoutId, data, true);
    }

    @Override
    public void setViewData(BaseViewHolder helper, SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean item, int position) {
        // The base class binds its share of the row first, and then this method fills in the
        // goods-specific views.
        super.setViewData(helper, item, position);
        // The selling unit is read once because it is appended to the price and to every quantity
        // string below.
        final String unit = item.getSellingUnitName();
        //商品图片
        GlideUtils.showGildeImg(getContext(), item.getThumbnailImageUrl(), (ImageView) helper.getView(R.id.item_order_detail_rv_list_iv_show));
        //商品名称
        helper.setText(R.id.item_order_detail_rv_list_tv_goods_name, item.getGoodsName());
        //商品规格
        helper.setText(R.id.item_order_detail_rv_list_tv_goods_spec, item.getSpecKeyName());
        //商品价格
        helper.setText(R.id.item_order_detail_rv_list_tv_goods_price, SpannableUtils.changeSpannableTv("¥" + item.getGoodsPrice() + "/" + unit));
        //赠品
        ImageView giftIv = (ImageView) helper.getView(R.id.item_order_detail_rv_list_iv_gift);
        // A null gift id means a regular item. Any non-null id, even an empty one, shows the gift
        // icon.
        if (item.getGiftId() == null) {
            giftIv.setVisibility(View.GONE);
        } else {
            giftIv.setVisibility(View.VISIBLE);
        }

        ShapeTextView stvCountDes = (ShapeTextView) helper.getView(R.id.item_order_detail_rv_list_stv_count_des);
        TextView tvGoodsCount = (TextView) helper.getView(R.id.item_order_detail_rv_list_tv_goods_count);

        String buyCount = BigDecimalUtils.removeInvalidZero(item.getGoodsNum());
        // An empty or null delivery number becomes "" without going through removeInvalidZero. The
        // shipped part of the label then shows only the unit.
        String sendCount = TextUtils.isEmpty(item.getDeliveryNum()) ? "" : BigDecimalUtils.removeInvalidZero(item.getDeliveryNum());
        // Gift items never get the combined label, even when isShowCountDes is true. Exactly one
        // of the two count views is visible, so a recycled row cannot show both.
        if (item.isShowCountDes() && item.getGiftId() == null) {
            stvCountDes.setVisibility(View.VISIBLE);
            tvGoodsCount.setVisibility(View.GONE);
            // With buyCount "3", sendCount "" and unit "box", this yields "购买数量:3box   发货数量:box".
            stvCountDes.setText("购买数量:" + buyCount + unit + "   发货数量:" + sendCount + unit);
        } else {
            stvCountDes.setVisibility(View.GONE);
            tvGoodsCount.setVisibility(View.VISIBLE);
            tvGoodsCount.setText("x" + buyCount + unit);
        }
    }

    /**
     * Left empty, so the row adds no click handling of its own.
     */
    @Override
    public void setEvent(BaseViewHolder helper, SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean item, int position) {
    }
}
