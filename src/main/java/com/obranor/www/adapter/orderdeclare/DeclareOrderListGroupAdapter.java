/*
 * Binds one declare-order group row and wires its clicks. setViewData sets the icon, order number,
 * goods count and total. It maps the numeric status to a label and a style for each of the two
 * bottom buttons, and fills a nested goods list that starts cut to showMinCount items with a
 * toggle to show all. setEvent hooks the two buttons, which hand a Bundle from buttonBundle to the
 * listener set through setOrderBottomTvClick. A goods row instead opens DeclareOrderDetailActivity
 * itself.
 */
package com.obranor.www.adapter.orderdeclare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.activity.orderdeclare.DeclareOrderDetailActivity;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.adapter.NoScrollLinearLayoutManager;
import com.obranor.www.adapter.base.BaseOrderGroupAdapter;
import com.obranor.www.bean.DeclareOrderOuterBean;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.UserPermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Group row for one declare order: order number, status label, a nested goods list cut to
 * showMinCount entries when longer, the amount and two action buttons by status and permission.
 */
public class DeclareOrderListGroupAdapter extends BaseOrderGroupAdapter<DeclareOrderOuterBean.DeclareOrderListBean> {

    private Context mContext;
    private List<DeclareOrderOuterBean.DeclareOrderListBean> mListBeans;
    private String mPageTag;

    /**
     * Receives the two button clicks and collapse events. While it is null, button clicks do
     * nothing.
     */
    private DeclareOrderBottomTvClickImpl orderBottomTvClick;

    public interface DeclareOrderBottomTvClickImpl {
        void leftTvClick(Bundle bundle);

        void rightTvClick(Bundle bundle);

        void expandMore(int groupItemIndex);
    }

    /**
     * Can be set or replaced at any time: every listener reads this field when clicked, not when
     * the row is bound.
     */
    public void setOrderBottomTvClick(DeclareOrderBottomTvClickImpl orderBottomTvClick) {
        this.orderBottomTvClick = orderBottomTvClick;
    }

    /**
     * pageTag is put under "pageTag" into every Bundle this adapter builds.
     */
    public DeclareOrderListGroupAdapter(Context context, int layoutResId, List data, String pageTag) {
        super(context, layoutResId, data);
        mContext = context;
        mListBeans = data;
        mPageTag = pageTag;
    }

    @Override
    public void setViewData(BaseViewHolder helper, DeclareOrderOuterBean.DeclareOrderListBean item, int position) {
        // isCloudOrder arrives as a string; Integer.parseInt throws NumberFormatException on null
        // or non-numeric text. 1 picks the warehouse icon, any other number the shop icon.
        if (Integer.parseInt(item.isCloudOrder()) == 1) {
            helper.setImageResource(R.id.item_declare_order_rv_group_iv_cangku, R.mipmap.icon_orderlist_warehouse);
        } else {
            helper.setImageResource(R.id.item_declare_order_rv_group_iv_cangku, R.mipmap.icon_orderlist_shop);
        }
        helper.setText(R.id.item_declare_order_rv_group_tv_order_sn, "订单编号：" + item.getOrderSn());
        // The count is the number of goods lines, not the sum of their quantities: two lines of
        // five pieces each read as 2.
        helper.setText(R.id.item_declare_order_rv_group_tv_amount,
                "共" + item.getOrderGoodsList().size() + "件商品  合计：¥" + item.getTotalAmount());

        TextView tvOrderType = helper.getView(R.id.item_declare_order_rv_group_tv_order_type);
        TextView btnLeft = helper.getView(R.id.item_declare_order_rv_group_bottom_tv_left);
        TextView btnRight = helper.getView(R.id.item_declare_order_rv_group_bottom_tv_right);
        // 0待付款/1待发货/2待收货/3已完成/4已取消/6待审核/8已关闭
        int status = Integer.parseInt(item.getOrderStatus());
        // Statuses 1, 3, 6 and 8 give both buttons style 2 and empty text whatever the
        // permissions. Statuses 0 and 2, and the left button of 4, take their style from
        // UserPermissionUtils.
        if (status == 0) {
            tvOrderType.setText("待付款");
            setButtonStyle(btnLeft, btnRight, UserPermissionUtils.declareCancelStyle(), UserPermissionUtils.declarePayStyle(), "取消订单", "立即支付");
        } else if (status == 1) {
            tvOrderType.setText("待发货");
            setButtonStyle(btnLeft, btnRight, 2, 2, "", "");
        } else if (status == 2) {
            tvOrderType.setText("待收货");
            setButtonStyle(btnLeft, btnRight, UserPermissionUtils.declareLogisticsStyle(), UserPermissionUtils.declareConfirmGoodsStyle(), "查看物流", "确认收货");
        } else if (status == 3) {
            tvOrderType.setText("已完成");
            setButtonStyle(btnLeft, btnRight, 2, 2, "", "");
        } else if (status == 4) {
            tvOrderType.setText("已取消");
            setButtonStyle(btnLeft, btnRight, UserPermissionUtils.declareDeleteStyle(), 2, "删除订单", "");
        } else if (status == 6) {
            tvOrderType.setText("待审核");
            setButtonStyle(btnLeft, btnRight, 2, 2, "", "");
        } else if (status == 8) {
            tvOrderType.setText("已关闭");
            setButtonStyle(btnLeft, btnRight, 2, 2, "", "");
        }

        /**
         * 1.原始数据，2.展示数据
         */
        ImageView ivDown = helper.getView(R.id.item_order_list_footer_expand_view_iv);
        List<DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean> originalData = item.getOrderGoodsList();
        List<DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean> minData = new ArrayList<>();
        // The list below is always rebuilt cut, so the flag is reset to match. Otherwise a row
        // rebound after being expanded would show few items while its first tap collapsed it.
        item.setExpand(false);
        // Example: if showMinCount were 2, five goods show the first two plus the arrow. Two goods
        // show both and no arrow, since 2 < 2 is false.
        if (showMinCount < originalData.size()) {
            ivDown.setVisibility(View.VISIBLE);
            ivDown.setRotation(0);
            for (int i = 0; i < showMinCount; i++) {
                minData.add(originalData.get(i));
            }
        } else {
            minData.addAll(originalData);
            ivDown.setVisibility(View.GONE);
        }
        RecyclerView listRecyclerView = helper.getView(R.id.item_declare_order_rv_group_rv_list);
        listRecyclerView.setLayoutManager(new NoScrollLinearLayoutManager(mContext));
        // A new inner adapter is made on each bind, built on minData, the list the toggle below
        // refills.
        DeclareOrderListChildAdapter innerAdapter = new DeclareOrderListChildAdapter(mContext, R.layout.item_order_rv_child_common, minData);
        listRecyclerView.setAdapter(innerAdapter);

        // A goods row opens the order's detail.
        innerAdapter.setOnItemClickListener((adapter, view, position1) -> {
            if (isFastClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("orderStatus", item.getOrderStatus());
            bundle.putString("parentSn", item.getParentSn());
            bundle.putString("orderSn", item.getOrderSn());
            bundle.putInt("groupItemIndex", position);
            bundle.putString("pageTag", mPageTag);
            Intent intent = new Intent(getContext(), DeclareOrderDetailActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });

        View rlBottom = helper.getView(R.id.item_order_list_footer_expand_view_rl);
        // Toggles between all goods and the first showMinCount by clearing and refilling minData
        // in place, then redrawing the inner list; the arrow animates first.
        rlBottom.setOnClickListener(v -> {
            // Uses CommentAdapter's double-tap check here, not this adapter's isFastClick.
            if (CommentAdapter.isFastClick()) {
                return;
            }
            boolean isExpand = !item.isExpand();
            doArrowAnim(isExpand, ivDown);
            item.setExpand(isExpand);
            minData.clear();
            if (isExpand) {
                minData.addAll(originalData);
            } else {
                // Math.min keeps the loop inside the list; with showMinCount 2 and five goods it
                // copies min(2, 5) = 2 items.
                for (int i = 0; i < Math.min(showMinCount, originalData.size()); i++) {
                    minData.add(originalData.get(i));
                }
            }
            innerAdapter.notifyDataSetChanged();
            // Only collapsing reports the group position back to the listener.
            if (orderBottomTvClick != null && !isExpand) {
                orderBottomTvClick.expandMore(position);
            }
        });
    }

    @Override
    public void setEvent(BaseViewHolder helper, DeclareOrderOuterBean.DeclareOrderListBean item, int position) {
        // Parsed once when the listeners are set, so a click reports the bind-time status even if
        // the item's status string changes later.
        int status = Integer.parseInt(item.getOrderStatus());
        TextView btnLeftClick = helper.getView(R.id.item_declare_order_rv_group_bottom_tv_left);
        TextView btnRightClick = helper.getView(R.id.item_declare_order_rv_group_bottom_tv_right);

        btnLeftClick.setOnClickListener(view -> {
            if (isFastClick()) {
                return;
            }
            if (orderBottomTvClick != null) {
                // The Bundle is built at click time, so dataJson shows the item as it is then,
                // while orderStatus is the bind-time value.
                orderBottomTvClick.leftTvClick(buttonBundle(item, status, position));
            }
        });

        btnRightClick.setOnClickListener(view -> {
            if (isFastClick()) {
                return;
            }
            if (orderBottomTvClick != null) {
                orderBottomTvClick.rightTvClick(buttonBundle(item, status, position));
            }
        });
    }

    /** What a button click hands on: the order, its row and page, and the whole item as JSON. */
    private Bundle buttonBundle(DeclareOrderOuterBean.DeclareOrderListBean item, int status, int position) {
        // Keys match those of the goods-row detail Bundle, except that orderStatus is an int here
        // and a string there. A receiver must read it with the matching getter.
        Bundle bundle = new Bundle();
        bundle.putInt("orderStatus", status);
        bundle.putInt("groupItemIndex", position);
        bundle.putString("parentSn", item.getParentSn());
        bundle.putString("pageTag", mPageTag);
        bundle.putString("orderSn", item.getOrderSn());
        bundle.putString("orderParentAmount", item.getTotalAmount());
        bundle.putString("dataJson", JsonUtils.toJsonString(item));
        return bundle;
    }

    /**
     * Each button is styled on its own by setBaseButtonStyle, with the style number and text given
     * for that status.
     */
    public void setButtonStyle(TextView left, TextView right, int leftStyle, int rightStyle, String leftText, String rightText) {
        setBaseButtonStyle(left, leftStyle, leftText);
        setBaseButtonStyle(right, rightStyle, rightText);
    }
}
