/*
 * Binds rows of a goods declaration list. Each row shows a self-operated or purchasing-agent icon,
 * a large-warehouse or cloud-warehouse badge on the name, a big-date or normal price, a
 * price-trend arrow and a stock-dependent fade or mask, and it hosts a count stepper. A stepper
 * change passes through confirmation dialogs before the registered ItemChildViewClickImpl receives
 * the row position and count. The adapter registers itself as its own GoodsNumModifyImpl, so
 * notifyGoodsNum writes a number back into the item and requests a payload rebind that refreshes
 * only the stepper.
 */
package com.obranor.www.adapter.decgoods;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.activity.goods.GoodsDetailActivity;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.adapter.orderdeclare.impl.GoodsNumModifyImpl;
import com.obranor.www.bean.HomeGoodsBean;
import com.obranor.www.dialog.CommomDialog;
import com.obranor.www.util.SpannableUtils;
import com.obranor.www.util.TextViewHelper;
import com.obranor.www.util.glide.GlideUtils;
import com.obranor.www.widget.ElemeStyleCountModifyView;

import java.util.List;

/**
 * 描述：商品列表
 */

public class DecGoodsInfoListAdapter extends CommentAdapter<HomeGoodsBean.ListBean> implements GoodsNumModifyImpl {
    private static final String TAG = "DecGoodsInfoListAdapter";
    /**
     * Used to build the dialogs and start the detail page, while the image loading and name badge
     * use getContext().
     */
    private Context mContext;
    /**
     * Receives the stepper changes; while it is null, count changes from the stepper are dropped.
     */
    ItemChildViewClickImpl itemChildViewClickImp;
    /**
     * Set to this adapter by the constructor, so callers holding getGoodsNumModify() reach
     * notifyGoodsNum below.
     */
    private GoodsNumModifyImpl goodsNumModify;


    public DecGoodsInfoListAdapter(Context context, int layoutId, List<HomeGoodsBean.ListBean> datas) {
        super(layoutId, datas);
        mContext = context;
        setGoodsNumModify(this);

    }

    @Override
    protected void convert(BaseViewHolder holder, HomeGoodsBean.ListBean item, List<?> payloads) {
        super.convert(holder, item, payloads);
        ElemeStyleCountModifyView view = holder.getView(R.id.item_goods_info_eleme_view);
        // The payload path refreshes only the stepper from the item's goodsNum, which
        // notifyGoodsNum has just updated, so the image and texts are not rebound when only a
        // count changes.
        view.setCurrentCount(item.getGoodsNum());
        view.setTextWithAnima(300);
    }

    @Override
    public void setViewData(BaseViewHolder holder, HomeGoodsBean.ListBean item, int position) {
        RelativeLayout item_goods_info_rl_mask = (RelativeLayout) holder.getView(R.id.item_goods_info_rl_mask);
        RelativeLayout dariqi_re = (RelativeLayout) holder.getView(R.id.dariqi_re);
        TextView tv_goods_sign = (TextView) holder.getView(R.id.tv_goods_sign);
        ImageView item_goods_info_iv_icon = (ImageView) holder.getView(R.id.item_goods_info_iv_icon);
        ImageView iv_status = (ImageView) holder.getView(R.id.iv_status);
        TextView item_goods_info_tv_goods_name = (TextView) holder.getView(R.id.item_goods_info_tv_goods_name);
        TextView item_goods_info_tv_goods_spec = (TextView) holder.getView(R.id.item_goods_info_tv_goods_spec);
        TextView item_goods_info_tv_goods_price = (TextView) holder.getView(R.id.item_goods_info_tv_goods_price);
        //stockType 为 0 显示自营图标，否则显示代采图标
        if (item.getStockType() == 0) {
            holder.findView(R.id.iv_sign).setBackgroundResource(R.mipmap.icon_is_proprietary);
        } else {
            holder.findView(R.id.iv_sign).setBackgroundResource(R.mipmap.icon_is_daicai);
        }
        int state = item.getState();
        if (state == 1) {//1-大日期商品
            dariqi_re.setVisibility(View.VISIBLE);
            // Big-date items show their declare price with the unit, for example stockDeclarePrice
            // 8.5 and unit 箱 give "¥8.5/箱"; SpannableUtils then styles it.
            item_goods_info_tv_goods_price.setText(SpannableUtils.changeSpannableTv("\u00a5" + item.getStockDeclarePrice() + "/" + item.getUnitName()));

        } else {
            item_goods_info_tv_goods_price.setText(SpannableUtils.changeSpannableTv("\u00a5" + item.getPrice() + "/" + item.getUnitName()));
            dariqi_re.setVisibility(View.GONE);
        }

        String conditions = item.getConditions();
        String iscj = "1";
        if (TextUtils.isEmpty(conditions)) {
            conditions = "1";//是空也是大仓商品
        }

        //conditions = 0云仓,conditions=1大仓
        if ("1".equals(conditions)) {
            //是大仓商品
            iscj = "1";
        } else {
            // Any non-empty value other than "1", including "0", gets the cloud-warehouse badge
            // value "2".
            iscj = "2";
        }
        //设置大仓云仓的图标
        item_goods_info_tv_goods_name.setText(TextViewHelper.setLeftImage(getContext(), iscj, item.getGoodsName()));

        int declarePriceTrend = item.getDeclarePriceTrend();
        // A trend of 1 shows the up arrow, -1 shows the down arrow and 0 hides it.
        switch (declarePriceTrend) {
            case 1:
                iv_status.setVisibility(View.VISIBLE);
                iv_status.setBackgroundResource(R.drawable.home_up);
                break;
            case 0:
                iv_status.setVisibility(View.GONE);
                break;
            case -1:
                iv_status.setVisibility(View.VISIBLE);
                iv_status.setBackgroundResource(R.drawable.home_down);
                break;
        }

        //如果已经加购,iv_status图标隐藏。
        if (item.getGoodsNum() > 0) {
            // This overrides the trend result above, so the arrow appears only for goods not yet
            // in the cart.
            iv_status.setVisibility(View.GONE);
        }
        GlideUtils.showGildeImg(getContext(), item.getThumbnailImageUrl(), item_goods_info_iv_icon);

        item_goods_info_tv_goods_spec.setText(item.getExgoodsItem());
        /*
         * 设置 库存不够的,用遮罩盖住
         * state=0为原有    1为日期
         * */
        double useCount = item.getUseCount();
        //如果库存不少于1
        if (useCount >= 1) {
            item_goods_info_rl_mask.setVisibility(View.GONE);
            item_goods_info_iv_icon.setAlpha(1.0f);
            item_goods_info_tv_goods_name.setAlpha(1.0f);
            item_goods_info_tv_goods_spec.setAlpha(1.0f);
            item_goods_info_tv_goods_price.setAlpha(1.0f);
        } else {
            item_goods_info_rl_mask.setVisibility(View.GONE);
            item_goods_info_iv_icon.setAlpha(0.6f);
            item_goods_info_tv_goods_name.setAlpha(0.6f);
            item_goods_info_tv_goods_spec.setAlpha(0.6f);
            item_goods_info_tv_goods_price.setAlpha(0.6f);

        }

        // The mask only shows when useCount is 0 or less and the item is not big-date. A showTag
        // of "1" labels it 不经营, and any other tag labels it 补货中.
        if (item.getUseCount() > 0) {
            item_goods_info_rl_mask.setVisibility(View.GONE);
        } else {
            item_goods_info_rl_mask.setVisibility(View.VISIBLE);
            if (state == 1) {
                item_goods_info_rl_mask.setVisibility(View.GONE);
            } else {
                item_goods_info_rl_mask.setVisibility(View.VISIBLE);
                String showTag = item.getShowTag();

                if ("1".equals(showTag)) {
                    tv_goods_sign.setText("不经营");
                } else {
                    tv_goods_sign.setText("补货中");

                }
            }
        }

        ElemeStyleCountModifyView view = holder.getView(R.id.item_goods_info_eleme_view);
        //消费点击事件
        view.setOnClickListener(v -> {

        });
        // Captured at bind time for the initial count. The count callback compares against the
        // item's live goodsNum.
        final int goodsNum = item.getGoodsNum();
        // The stepper gets its minimum-buy step, purchase floor, unit and stock before setText
        // renders the starting count.
        view.setMultiple(item.getMinBuy());
        view.setQigoulaing(item.getPurchaseFloor());
        view.setCurrentCount(goodsNum);
        view.setUnitName(item.getUnitName());
        view.setGoodsStoreCount(item.getUseCount());
        view.setText();
        //修改数量的时候
        view.setGoodsCountModifyImp(count -> {
            // Without a registered listener the new count is neither confirmed nor forwarded.
            if (null != itemChildViewClickImp) {
                //count是当前value的值
                if ("1".equals(TextUtils.isEmpty(item.getConditions()) ? "1" : item.getConditions())) {
                    // The confirmation appears only when a big-date item is first put in the
                    // cart. Cancelling drops the change; confirming forwards position and count.
                    if (state == 1 && (item.getGoodsNum() == 0)) {
                        CommomDialog dialog = new CommomDialog(mContext, "该商品为大日期商品，确定继续\n加入购物车？", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    itemChildViewClickImp.itemChildViewClick(position, count);
                                }
                            }
                        }).setTitle("提示").setNegativeButton("取消").setPositiveButton("确定");
                        dialog.show();
                    } else {
                        // Items that are not big-date, or that are already in the cart, forward
                        // the count without a dialog.
                        itemChildViewClickImp.itemChildViewClick(position, count);
                    }


                } else {
                    // Cloud-warehouse items get a notice with only the confirm button visible.
                    // Neither button forwards the count, so the change is never passed to the
                    // listener.
                    CommomDialog dialog = new CommomDialog(mContext, "该商品为云仓商品，不允许报货，若需要报货，请联系客服", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                        }
                    }).setNegativeButton("取消").setPositiveButton("确定").setNegativeButtonVisible(View.GONE);
                    dialog.show();

                }
            }
        });
    }


    @Override
    public void setEvent(BaseViewHolder holder, HomeGoodsBean.ListBean item, int position) {
        holder.getView(R.id.item_goods_info_root_view).setOnClickListener(v -> {
            // Rapid repeat taps are ignored so the detail page is not opened twice.
            if (isFastClick()) {
                return;
            }
            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
            Bundle bundle = new Bundle();
            // The numeric goods id travels as a string, next to the SKU, under the keys the detail
            // page reads.
            bundle.putString("goodsId", item.getGoodsId() + "");
            bundle.putString("goodsSku", item.getSku());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }


    public interface ItemChildViewClickImpl {
        /**
         * pos is the adapter position captured at bind time, and count is the stepper's current
         * value.
         */
        void itemChildViewClick(int pos, int count);
    }


    @Override
    public void notifyGoodsNum(int num, int pos) {
        ((HomeGoodsBean.ListBean) getData().get(pos)).setGoodsNum(num);
        notifyItemChanged(pos, "payload");
    }

    public GoodsNumModifyImpl getGoodsNumModify() {
        return goodsNumModify;
    }

    public void setGoodsNumModify(GoodsNumModifyImpl goodsNumModify) {
        this.goodsNumModify = goodsNumModify;
    }

    /**
     * @param itemChildViewClickImp 事件
     */
    public void setItemChildViewClickImp(ItemChildViewClickImpl itemChildViewClickImp) {
        this.itemChildViewClickImp = itemChildViewClickImp;
    }
}
