/*
 * Binds one goods line of a declare order into a child row of the grouped order list. It shows a
 * stock-type badge, a thumbnail loaded with Glide, the goods name, a styled "¥price" string, the
 * spec after "规格:", and a count of "x", quantity and selling unit. The context passed to the
 * constructor is kept for the Glide calls, and no click handling is attached.
 */
package com.obranor.www.adapter.orderdeclare;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.adapter.base.BaseOrderGroupAdapter;
import com.obranor.www.bean.DeclareOrderOuterBean;
import com.obranor.www.util.BigDecimalUtils;
import com.obranor.www.util.SpannableUtils;

import java.util.List;

public class DeclareOrderListChildAdapter extends BaseOrderGroupAdapter<DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean> {
    private static final String TAG = "DecOrListChildAdapter";
    /**
     * Kept from the constructor and handed to Glide.with, which scopes each image load to this
     * context.
     */
    private Context mContext;
    private List<DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean> mListBeans;

    public DeclareOrderListChildAdapter(Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
        mContext = context;
        // The same list object goes to the base adapter and to this field, so both refer to one
        // set of items.
        mListBeans = data;
    }

    @Override
    public void setViewData(BaseViewHolder holder, DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean item, int position) {
        //子项赋值
        ImageView iv_proprietary = holder.getView(R.id.item_order_rv_child_common_iv_proprietary);
        ImageView iv_icon = holder.getView(R.id.item_order_rv_child_common_iv_icon);
        TextView tv_title = holder.getView(R.id.item_order_rv_child_common_tv_title);
        TextView tv_price = holder.getView(R.id.item_order_rv_child_common_tv_price);
        TextView tv_spec = holder.getView(R.id.item_order_rv_child_common_tv_spec);
        TextView tv_count = holder.getView(R.id.item_order_rv_child_common_tv_count);

        /**
         * 商品属性，0：自营，1：代采
         */
        item.getStockType();
        // A null or empty stock type also reaches the else branch and gets the proxy-purchase
        // icon; only the exact string "0" selects the self-operated one.
        if ("0".equals(item.getStockType())) {
            iv_proprietary.setBackgroundResource(R.mipmap.icon_orderdetail_ziying);
        } else {
            iv_proprietary.setBackgroundResource(R.mipmap.icon_orderdetail_daicai);
        }
        // The loading-fail icon is shown as the placeholder until the thumbnail arrives.
        Glide.with(mContext).load(item.getThumbnailImageUrl())
                .placeholder(R.mipmap.icon_loading_fail)
                .into(iv_icon);
        tv_title.setText(item.getGoodsName());
        tv_price.setText(SpannableUtils.changeSpannableTv("¥" + item.getGoodsPrice()));
        tv_spec.setText("规格:" + item.getSpecKeyName());
        // The unit follows the number with no space, e.g. a count coming out as "3" with unit "斤"
        // gives "x3斤".
        tv_count.setText("x" + BigDecimalUtils.removeInvalidZero(item.getGoodsNum()) + item.getSellingUnitName());
    }

    /**
     * Left empty, so child rows get no per-item listeners from this adapter.
     */
    @Override
    public void setEvent(BaseViewHolder holder, DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean item, int position) {

    }
}
