/*
 * Binds goods grid cells with a title tag, a price, a stock label, a cart-count badge and an
 * image. It also wires taps: the add-to-cart button goes to a registered listener, and the cell
 * opens the goods detail screen. The adapter registers itself as its own GoodsNumModifyImpl.
 * Through it, notifyGoodsNum writes a new cart count into the item and triggers a payload refresh.
 * That refresh runs only the payload convert overload, which redraws just the badge.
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
import com.obranor.www.bean.MyCollectionBeanitem;
import com.obranor.www.dialog.CommomDialog;
import com.obranor.www.util.SpannableUtils;
import com.obranor.www.util.T;
import com.obranor.www.util.TextViewHelper;
import com.obranor.www.util.glide.GlideUtils;
import com.obranor.www.widget.ShapeTextView;

import java.util.List;

public class DecGoodsBannerAdapter extends CommentAdapter<MyCollectionBeanitem> implements GoodsNumModifyImpl {
    /**
     * Used to start the detail activity and to build the dialog shown for goods that cannot be
     * declared.
     */
    private Context mContext;
    /**
     * Holds this adapter after construction; getGoodsNumModify hands it out so callers can reach
     * notifyGoodsNum.
     */
    private GoodsNumModifyImpl goodsNumModify;
    /**
     * Typed as DecGoodsSearchAdapter's listener interface, not the nested one declared below; it
     * stays null until setItemChildViewClickImp is called.
     */
    private DecGoodsSearchAdapter.ItemChildViewClickImpl itemChildViewClickImp;

    public DecGoodsBannerAdapter(Context mContext, int layoutResId, List<MyCollectionBeanitem> data) {
        super(layoutResId, data);
        this.mContext = mContext;
        setGoodsNumModify(this);
    }

    @Override
    public void setViewData(BaseViewHolder holder, MyCollectionBeanitem beanBean, int position) {
        ImageView ivSign = holder.getView(R.id.iv_sign);
        TextView tvSign = holder.getView(R.id.tv_goods_sign);
        String unit = beanBean.getExgoodsItem();
        holder.setText(R.id.item_goods_search_rv_grid_tv_unit, unit);
        ImageView ivAddShopcar = holder.getView(R.id.iv_goods_search_rv_grid_add_car);
        if ("0".equals(beanBean.getStockType())) { //stockType 是否是自有商品 0是  1不是
            ivSign.setBackgroundResource(R.mipmap.icon_is_proprietary);
        } else {
            ivSign.setBackgroundResource(R.mipmap.icon_is_daicai);
        }
        // An empty or null conditions value counts as "1"; any other value leaves sign at "2". The
        // click handler applies the same default, so the title tag and the add-to-cart rule agree.
        String mConditions = TextUtils.isEmpty(beanBean.getConditions()) ? "1" : beanBean.getConditions();
        String sign = "2";    //0代采 1自营 2云仓
        if ("1".equals(mConditions)) {
            sign = "1";
        }
        String goodsName = beanBean.getGoodsName();
        holder.setText(R.id.item_goods_search_rv_grid_tv_title, TextViewHelper.setLeftImage(getContext(), sign, goodsName));
        ShapeTextView stvNoStore = holder.getView(R.id.item_goods_search_rv_grid_stv_no_store);
        int inventory = beanBean.getUseCount();
        // This label is reset to hidden on every bind and is never made visible by this method.
        stvNoStore.setVisibility(View.GONE);
        // State 1 shows the declare price and the big-date label regardless of stock. Otherwise,
        // the normal price is shown, and the label appears only when useCount is 0 or less. Any
        // showTag other than "1", including null, gets the restocking text.
        if (beanBean.getState() == 1) {     //大日期
            tvSign.setVisibility(View.VISIBLE);
            tvSign.setText("大日期");
            holder.setText(R.id.item_goods_search_rv_grid_tv_price, SpannableUtils.changTvSize("¥" + beanBean.getStockDeclarePrice()));
        } else {
            holder.setText(R.id.item_goods_search_rv_grid_tv_price, SpannableUtils.changTvSize("¥" + beanBean.getPrice()));
            if (beanBean.getUseCount() > 0) {
                tvSign.setVisibility(View.GONE);
            } else {
                tvSign.setVisibility(View.VISIBLE);
                String showTag = beanBean.getShowTag();    //1  不经营  0  补货中
                if ("1".equals(showTag)) {
                    tvSign.setText("不经营");
                } else {
                    tvSign.setText("补货中");
                }
            }
        }
        ShapeTextView shoppingCarNum = holder.getView(R.id.iv_goods_search_rv_grid_stv_goods_num);
        int goodCarNum = beanBean.getGoodsCartNum();
        // The badge is capped, so a count of 150 displays as 99; a count of 0 or below hides it.
        if (goodCarNum >= 100) {
            goodCarNum = 99;
        }
        shoppingCarNum.setVisibility(goodCarNum > 0 ? View.VISIBLE : View.GONE);
        shoppingCarNum.setText(goodCarNum + "");

        ImageView ivImageUrl = holder.getView(R.id.item_goods_search_rv_grid_iv_icon);
        GlideUtils.showRoundBorderGildeImg(getContext(), beanBean.getThumbnailImageUrl(), ivImageUrl, 0.0f, Color.parseColor("#80000000"), 20, 12);

        // The gray icon marks useCount below 1, the same threshold at which the click handler
        // refuses with an out-of-stock toast.
        if (beanBean.getUseCount() < 1) {
            ivAddShopcar.setImageResource(R.mipmap.img_search_add_shopcar_gray);
        } else {
            ivAddShopcar.setImageResource(R.drawable.img_search_add_shopcar);
        }
    }

    @Override
    public void setEvent(BaseViewHolder holder, MyCollectionBeanitem beanBean, int position) {
        // Nothing happens on tap while no listener is set, not even the toast or the dialog. With
        // conditions "1", the handler checks stock and then forwards the bound position and state.
        // Any other value shows a confirm-only dialog whose close callback does nothing.
        holder.getView(R.id.iv_goods_search_rv_grid_add_car).setOnClickListener(v -> {
            if (itemChildViewClickImp != null) {
                String conditions = TextUtils.isEmpty(beanBean.getConditions()) ? "1" : beanBean.getConditions();
                if ("1".equals(conditions)) {
                    if (beanBean.getUseCount() < 1) {
                        T.showToastyCenter(getContext(), "库存不足");
                        return;
                    }
                    int state = beanBean.getState();
                    itemChildViewClickImp.itemChildViewClick(position, state);
                } else {
                    new CommomDialog(mContext, "该商品为云仓商品，不允许报货，若需要报货，请联系客服", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {

                        }
                    }).setNegativeButton("取消").setPositiveButton("确定").setNegativeButtonVisible(View.GONE).show();
                }
            }
        });
        holder.getView(R.id.item_goods_search_rv_grid_root_view).setOnClickListener(view -> {
            // Taps are ignored while isFastClick() returns true, so the detail screen is not
            // opened by every rapid tap.
            if (isFastClick()) {
                return;
            }
            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
            Bundle bundle = new Bundle();
            // goodsId is turned into a String by concatenation; the detail activity gets goodsId
            // and goodsSku as String extras.
            bundle.putString("goodsId", beanBean.getGoodsId() + "");
            bundle.putString("goodsSku", beanBean.getSku());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });

    }

    /**
     * The list library calls this overload when a payload is present, as with the "payload" sent
     * by notifyGoodsNum. It repeats the 99 cap and the hide-at-zero rule from setViewData,
     * touching only the badge.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyCollectionBeanitem item, List<?> payloads) {
        super.convert(helper, item, payloads);
        //仅仅更新图标上的购物车数量
        ShapeTextView shoppingCarNum = helper.getView(R.id.iv_goods_search_rv_grid_stv_goods_num);
        int goodCarNum = item.getGoodsCartNum();
        if (goodCarNum >= 100) {
            goodCarNum = 99;
        }
        shoppingCarNum.setVisibility(goodCarNum > 0 ? View.VISIBLE : View.GONE);
        shoppingCarNum.setText(goodCarNum + "");
    }

    /**
     * goodPosition must be a valid index into getData(), or get throws; the payload argument
     * limits the rebind to the badge rather than the whole cell.
     */
    @Override
    public void notifyGoodsNum(int num, int goodPosition) {
        ((MyCollectionBeanitem) getData().get(goodPosition)).setGoodsCartNum(num);
        //局部刷新购物车数量
        notifyItemChanged(goodPosition, "payload");
    }

    public void setGoodsNumModify(GoodsNumModifyImpl goodsNumModify) {
        this.goodsNumModify = goodsNumModify;
    }

    public GoodsNumModifyImpl getGoodsNumModify() {
        return goodsNumModify;
    }

    /**
     * Has the same shape as DecGoodsSearchAdapter.ItemChildViewClickImpl, which is the type the
     * field and setter actually take.
     */
    public interface ItemChildViewClickImpl {
        void itemChildViewClick(int itemPosition,int state);
    }

    /**
     * Must be called before add-to-cart taps have any effect.
     */
    public void setItemChildViewClickImp(DecGoodsSearchAdapter.ItemChildViewClickImpl itemChildViewClickImp) {
        this.itemChildViewClickImp = itemChildViewClickImp;
    }
}
