/*
 * Binds search-result grid cells and handles two taps on them. Each cell shows a self-operated or
 * agent icon, a warehouse badge on the title, a big-date or normal price, a restock or
 * not-operated label, a cart badge capped at 99, and an add-to-cart icon that turns gray when
 * stock is below 1. Tapping the add icon checks the warehouse type and stock, then hands the
 * position and the item's state to the registered ItemChildViewClickImpl. Tapping the cell opens
 * the goods detail page. notifyGoodsNum stores a new cart number and requests a payload rebind
 * that redraws only the badge.
 */
package com.obranor.www.adapter.decgoods;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.activity.goods.GoodsDetailActivity;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.adapter.orderdeclare.impl.GoodsNumModifyImpl;
import com.obranor.www.bean.SearchResultBean;
import com.obranor.www.dialog.CommomDialog;
import com.obranor.www.util.SpannableUtils;
import com.obranor.www.util.T;
import com.obranor.www.util.TextViewHelper;
import com.obranor.www.util.glide.GlideUtils;
import com.obranor.www.widget.ShapeTextView;

import java.util.List;

/**
 * 描述：搜索结果
 */

public class DecGoodsSearchAdapter extends CommentAdapter<SearchResultBean.ListBean> implements GoodsNumModifyImpl {
    private GoodsNumModifyImpl goodsNumModify;
    /**
     * Used for the cloud-warehouse dialog and for starting the detail page.
     */
    private Context mContext;
    /**
     * While this is null, taps on the add icon do nothing.
     */
    private ItemChildViewClickImpl itemChildViewClickImp;

    public DecGoodsSearchAdapter(Context context, int layoutId, List<SearchResultBean.ListBean> datas) {
        super(layoutId, datas);
        mContext = context;
        // Self-registration lets callers holding getGoodsNumModify() push cart numbers back
        // through notifyGoodsNum.
        setGoodsNumModify(this);
    }

    @Override
    public void setViewData(BaseViewHolder holder, SearchResultBean.ListBean item, int position) {
        /*搜索结果item里面的代采和自营标识图片*/
        ImageView iv_sign = (ImageView) holder.getView(R.id.iv_sign);
        TextView tv_goods_sign = (TextView) holder.getView(R.id.tv_goods_sign);

        holder.setText(R.id.item_goods_search_rv_grid_tv_unit, item.getExgoodsItem());
        ImageView iv_goods_search_rv_grid_add_car = (ImageView) holder.getView(R.id.iv_goods_search_rv_grid_add_car);
        //stockType 为 "0" 显示自营图标，否则显示代采图标
        if ("0".equals(item.getStockType())) {
            iv_sign.setBackgroundResource(R.mipmap.icon_is_proprietary);
        } else {
            iv_sign.setBackgroundResource(R.mipmap.icon_is_daicai);
        }
        String conditions = item.getConditions();
        String iscj = "1";
        // An empty or null value counts as large-warehouse, the same rule the add-icon tap
        // applies.
        if (TextUtils.isEmpty(conditions)) {
            conditions = "1";//是空也是大仓商品
        }

        //conditions = 0云仓,conditions=1大仓
        if ("1".equals(conditions)) {
            //是大仓商品
            iscj = "1";
        } else {
            iscj = "2";
        }
        holder.setText(R.id.item_goods_search_rv_grid_tv_title, TextViewHelper.setLeftImage(getContext(), iscj, item.getGoodsName()));

        ShapeTextView item_goods_search_rv_grid_stv_no_store = (ShapeTextView) holder.getView(R.id.item_goods_search_rv_grid_stv_no_store);
        if (item.getUseCount() > 1) {
            item_goods_search_rv_grid_stv_no_store.setVisibility(View.GONE);
        } else {
            item_goods_search_rv_grid_stv_no_store.setVisibility(View.GONE);
        }


        /**
         * state =1 大日期商品，显示大日期价格
         * 否则显示商品原有价格
         */
        if (item.getState() == 1) {
            tv_goods_sign.setVisibility(View.VISIBLE);
            tv_goods_sign.setText("大日期");
            // The grid price has no unit, for example 8.5 becomes "¥8.5" before it is resized.
            holder.setText(R.id.item_goods_search_rv_grid_tv_price, SpannableUtils.changTvSize("\u00a5" + item.getStockDeclarePrice()));
        } else {
            holder.setText(R.id.item_goods_search_rv_grid_tv_price, SpannableUtils.changTvSize("\u00a5" + item.getPrice()));
            if (item.getUseCount() > 0) {
                tv_goods_sign.setVisibility(View.GONE);
            } else {
                tv_goods_sign.setVisibility(View.VISIBLE);
                String showTag = item.getShowTag();

                if ("1".equals(showTag)) {
                    tv_goods_sign.setText("不经营");
                } else {
                    tv_goods_sign.setText("补货中");

                }
            }
        }

        ShapeTextView iv_goods_search_rv_grid_stv_goods_num = (ShapeTextView) holder.getView(R.id.iv_goods_search_rv_grid_stv_goods_num);
        int goodsCartNum = item.getGoodsCartNum();
        // Counts of 100 or more display as 99, so 150 shows "99". A count of 0 or less hides the
        // badge.
        if (goodsCartNum >= 100) {
            goodsCartNum = 99;
        }
        iv_goods_search_rv_grid_stv_goods_num.setVisibility(goodsCartNum > 0 ? View.VISIBLE : View.GONE);
        iv_goods_search_rv_grid_stv_goods_num.setText(goodsCartNum + "");

        GlideUtils.showRoundBorderGildeImg(getContext(), item.getThumbnailImageUrl(), (ImageView) holder.getView(R.id.item_goods_search_rv_grid_iv_icon), 0, Color.parseColor("#80000000"), 20, 12);

        // The gray icon uses the same below-1 threshold as the tap check, so a useCount of 0.5 is
        // both gray and refused with a toast.
        if (item.getUseCount() < 1) {
            iv_goods_search_rv_grid_add_car.setImageResource(R.mipmap.img_search_add_shopcar_gray);
        } else {
            iv_goods_search_rv_grid_add_car.setImageResource(R.drawable.img_search_add_shopcar);
        }
    }

    @Override
    public void setEvent(BaseViewHolder holder, SearchResultBean.ListBean item, int position) {
        holder.getView(R.id.iv_goods_search_rv_grid_add_car).setOnClickListener(v -> {
            if (null != itemChildViewClickImp) {
                String conditions = item.getConditions();
                if (TextUtils.isEmpty(conditions)) {
                    conditions = "1";//是空也是大仓商品
                }
                //conditions = 0云仓,conditions=1大仓
                if ("1".equals(conditions)) {
                    //是大仓商品
                    if (item.getUseCount() < 1) {
                        // Large-warehouse items with stock below 1 stop here with a 库存不足 toast,
                        // and nothing is forwarded.
                        T.showToastyCenter(getContext(), "库存不足");
                        return;
                    }

                    int state = item.getState();
                    // The second argument carries the item's state (1 for big-date), not a count.
                    itemChildViewClickImp.itemChildViewClick(position, state);
                } else {
                    CommomDialog dialog = new CommomDialog(mContext, "该商品为云仓商品，不允许报货，若需要报货，请联系客服", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                        }
                    }).setNegativeButton("取消").setPositiveButton("确定").setNegativeButtonVisible(View.GONE);
                    dialog.show();
                }

            }
        });
        holder.getView(R.id.item_goods_search_rv_grid_root_view).setOnClickListener(v -> {
            // Guards against double taps launching the detail page twice.
            if (isFastClick()) {
                return;
            }
            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", item.getGoodsId() + "");
            bundle.putString("goodsSku", item.getSku());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchResultBean.ListBean item, List<?> payloads) {
        super.convert(holder, item, payloads);
        // The partial rebind repeats only the badge logic, capping at 99 and hiding when the count
        // is 0 or less.
        ShapeTextView iv_goods_search_rv_grid_stv_goods_num = holder.getView(R.id.iv_goods_search_rv_grid_stv_goods_num);
        int goodsCartNum = item.getGoodsCartNum();
        if (goodsCartNum >= 100) {
            goodsCartNum = 99;
        }
        iv_goods_search_rv_grid_stv_goods_num.setVisibility(goodsCartNum > 0 ? View.VISIBLE : View.GONE);
        iv_goods_search_rv_grid_stv_goods_num.setText(goodsCartNum + "");
    }

    public void setGoodsNumModify(GoodsNumModifyImpl goodsNumModify) {
        this.goodsNumModify = goodsNumModify;
    }

    @Override
    public void notifyGoodsNum(int num, int pos) {
        ((SearchResultBean.ListBean) getData().get(pos)).setGoodsCartNum(num);
        notifyItemChanged(pos, "payload");

    }

    public GoodsNumModifyImpl getGoodsNumModify() {
        return goodsNumModify;
    }

    /**
     * @param itemChildViewClickImp 事件
     */
    public void setItemChildViewClickImp(ItemChildViewClickImpl itemChildViewClickImp) {
        this.itemChildViewClickImp = itemChildViewClickImp;
    }

    public interface ItemChildViewClickImpl {
        void itemChildViewClick(int pos, int count);
    }
}
