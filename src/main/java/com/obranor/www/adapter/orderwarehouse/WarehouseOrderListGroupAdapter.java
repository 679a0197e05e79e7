/*
 * Binds each cloud-warehouse order as a card in the order list. Every card gets a fixed warehouse
 * header and a goods count. The numeric orderStatus picks the status label and the text and style
 * of the three bottom buttons. Each card nests a WarehouseOrderListChildAdapter over a working
 * list (tempGoodsList) that is cut to the first showMinCount goods. The expand footer refills that
 * list in place and flips the order's isExpand flag. Tapping a goods row opens
 * WarehouseOrderDetailActivity, while bottom-button taps and collapses go to the
 * WarehouseSaleOrderBottomTvClickImpl set through setOrderBottomTvClick.
 */
package com.obranor.www.adapter.orderwarehouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.activity.orderwarehouse.WarehouseOrderDetailActivity;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.adapter.NoScrollLinearLayoutManager;
import com.obranor.www.adapter.base.BaseOrderGroupAdapter;
import com.obranor.www.bean.CloudOrderListBean;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.UserPermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class WarehouseOrderListGroupAdapter extends BaseOrderGroupAdapter<CloudOrderListBean.OrderListBean> {
    private List<CloudOrderListBean.OrderListBean> mListBeans;
    private Context mContext;
    /**
     * Stays null until setOrderBottomTvClick is called. Every callback checks for null first, so
     * without a listener the bottom buttons and collapse do nothing beyond their own view changes.
     */
    private WarehouseSaleOrderBottomTvClickImpl orderBottomTvClick;

    public WarehouseOrderListGroupAdapter(Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.mContext = context;
        this.mListBeans = data;
    }

    @Override
    public void setViewData(BaseViewHolder helper, CloudOrderListBean.OrderListBean item, int position) {
        TextView ckNameTv = helper.getView(R.id.item_sale_order_rv_group_tv_cangku_name);
        helper.setImageResource(R.id.item_sale_order_rv_group_iv_cangku, R.mipmap.icon_orderlist_warehouse);
        ckNameTv.setText("云仓");

        TextView goodsCountTv = helper.getView(R.id.item_sale_order_rv_group_tv_goods_count);
        // This counts goods lines, not summed quantities: three lines of 10 each still read
        // "共3件商品".
        goodsCountTv.setText("共" + item.getOrderGoodsList().size() + "件商品");


        TextView orderTypeTv = helper.getView(R.id.item_sale_order_rv_group_tv_order_type);

        TextView leftTv = helper.getView(R.id.item_sale_order_rv_group_bottom_tv_left);
        TextView middleTv = helper.getView(R.id.item_sale_order_rv_group_bottom_tv_middle);
        TextView rightTv = helper.getView(R.id.item_sale_order_rv_group_bottom_tv_right);

        // Integer.parseInt throws NumberFormatException for a null or non-numeric status. Codes
        // other than 0–5 and 7 match no branch, so the label and buttons are not set in this bind.
        final int type = Integer.parseInt(item.getOrderStatus());
        if (type == 0) {//待付款
            orderTypeTv.setText("待付款");
            //按钮样式设置

            setButtonStyle(leftTv, middleTv, rightTv,
                    2, 2, UserPermissionUtils.saleContactCStyle(), "", "", "联系客户");

        } else if (type == 1) {//待发货
            //按钮样式设置
            orderTypeTv.setText("待发货");

            // The styles come from UserPermissionUtils or are literal codes, and all are passed
            // unchanged to setBaseButtonStyle in the base class.
            setButtonStyle(leftTv, middleTv, rightTv,
                    UserPermissionUtils.salePrintSTicketStyle(), 2, UserPermissionUtils.saleDeliverStyle(),
                    "打印小票", "", "发货");
        } else if (type == 2) {//待收货
            //按钮样式设置

            orderTypeTv.setText("待收货");

            // Status 2 is the only one that fills all three buttons, with the middle one labelled
            // "配送信息".
            setButtonStyle(leftTv, middleTv, rightTv,
                    UserPermissionUtils.salePrintSTicketStyle(), 0, UserPermissionUtils.saleDeliveryCompStyle(),
                    "打印小票", "配送信息", "配送完成");

        } else if (type == 3) {//已完成
            //按钮样式设置

            orderTypeTv.setText("已完成");
            setButtonStyle(leftTv, middleTv, rightTv,
                    UserPermissionUtils.salePrintSTicketStyle(), 2, 2,
                    "打印小票", "", "");
        } else if (type == 4) {//已取消
            //按钮样式设置

            orderTypeTv.setText("已取消");
            // Cancelled orders pass style 2 and empty text for all three buttons.
            setButtonStyle(leftTv, middleTv, rightTv,
                    2, 2, 2,
                    "", "", "");
        } else if (type == 5) {//待提货
            orderTypeTv.setText("待提货");

            setButtonStyle(leftTv, middleTv, rightTv,
                    UserPermissionUtils.salePrintSTicketStyle(), 2, UserPermissionUtils.saleDeliverStyle(),
                    "打印小票", "", "提货完成");
        } else if (type == 7) {//配货中
            orderTypeTv.setText("配货中");

            // Status 7 reuses the deliver-permission style for its right button, but labels it
            // "联系客户".
            setButtonStyle(leftTv, middleTv, rightTv,
                    UserPermissionUtils.salePrintSTicketStyle(), 2, UserPermissionUtils.saleDeliverStyle(),
                    "打印小票", "", "联系客户");
        }

        final ImageView arrowIv = helper.getView(R.id.item_order_list_footer_expand_view_iv);

        int size = item.getOrderGoodsList().size();
        final List<CloudOrderListBean.OrderListBean.OrderGoodsListBean> tempGoodsList = new ArrayList<>();
        // Each bind collapses the card again: isExpand is reset to false and the arrow rotation to
        // 0. For example, with showMinCount of 2 and 5 goods, the first 2 are shown and the arrow
        // is visible.
        if (size > showMinCount) {//商品数量超过默认显示数量时只显示前几件
            arrowIv.setVisibility(View.VISIBLE);
            arrowIv.setRotation(0);
            item.setIsExpand(false);
            for (int i = 0; i < showMinCount; i++) {
                tempGoodsList.add(item.getOrderGoodsList().get(i));
            }
        } else {
            tempGoodsList.addAll(item.getOrderGoodsList());
            arrowIv.setVisibility(View.GONE);
        }

        RecyclerView rv = helper.getView(R.id.item_sale_order_rv_group_rv_list);
        // A new layout manager and child adapter are built on every bind, so the child list always
        // reflects the current item.
        rv.setLayoutManager(new NoScrollLinearLayoutManager(mContext));
        final WarehouseOrderListChildAdapter childListAdapter = new WarehouseOrderListChildAdapter(mContext,
                R.layout.item_order_rv_child_common, tempGoodsList);
        rv.setAdapter(childListAdapter);

        // Any goods row opens the detail screen for the whole order. It passes orderId, the parsed
        // status and the group position.
        childListAdapter.setOnItemClickListener((adapter, view, itemPosition) -> {
            if (isFastClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("orderId", item.getOrderId());
            bundle.putInt("orderStatus", type);
            bundle.putInt("groupItemIndex", position);
            Intent intent = new Intent(getContext(), WarehouseOrderDetailActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });

        helper.getView(R.id.item_order_list_footer_expand_view_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This toggle debounces with the static CommentAdapter.isFastClick, not the
                // isFastClick used by the other handlers.
                if (CommentAdapter.isFastClick()){
                    return;
                }
                boolean isExpand = !item.getIsExpand();
                doArrowAnim(isExpand, arrowIv);
                item.setIsExpand(isExpand);

                // The list is cleared and refilled in place rather than replaced, because
                // childListAdapter was built on this same list object. notifyDataSetChanged then
                // redraws the rows.
                tempGoodsList.clear();

                if (isExpand) {
                    tempGoodsList.addAll(item.getOrderGoodsList());
                } else {
                    // Math.min stops the loop at the list's end when the order has fewer goods
                    // than showMinCount.
                    for (int i = 0; i < Math.min(showMinCount, item.getOrderGoodsList().size()); i++) {
                        tempGoodsList.add(item.getOrderGoodsList().get(i));
                    }
                }
                childListAdapter.notifyDataSetChanged();

                //更多
                if (orderBottomTvClick != null && !isExpand) {
                    orderBottomTvClick.expandMore(position);
                }
            }
        });
    }

    /**
     * 按钮样式设置
     */
    public void setButtonStyle(TextView leftTv, TextView middleTv, TextView rightTv,
                               int leftStyle, int middleStyle, int rightStyle,
                               String leftTvText, String middleText, String rightText) {
        // Each button is styled on its own through setBaseButtonStyle, in the order left, middle,
        // right.
        setBaseButtonStyle(leftTv, leftStyle, leftTvText);
        setBaseButtonStyle(middleTv, middleStyle, middleText);
        setBaseButtonStyle(rightTv, rightStyle, rightText);
    }


    @Override
    public void setEvent(BaseViewHolder helper, CloudOrderListBean.OrderListBean item, int position) {
        // The status is parsed again here, so the same NumberFormatException rule as in
        // setViewData applies.
        final int type = Integer.parseInt(item.getOrderStatus());

        helper.getView(R.id.item_sale_order_rv_group_bottom_tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                // The left and middle buttons send only orderStatus and orderSn.
                if (orderBottomTvClick != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderStatus",type);
                    bundle.putString("orderSn",item.getOrderSn());
                    orderBottomTvClick.leftTvClick(bundle);
                }
            }
        });
        helper.getView(R.id.item_sale_order_rv_group_bottom_tv_middle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                if (orderBottomTvClick != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderStatus",type);
                    bundle.putString("orderSn",item.getOrderSn());
                    orderBottomTvClick.middleTvClick(bundle);
                }
            }
        });
        helper.getView(R.id.item_sale_order_rv_group_bottom_tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                // The right button sends more: the group position, the customer mobile, and the
                // whole order serialized to JSON as dataJson.
                if (orderBottomTvClick != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("itemIndex", position);
                    bundle.putInt("orderStatus",type);
                    bundle.putString("orderSn",item.getOrderSn());
                    bundle.putString("customerTel",item.getMobile());
                    bundle.putString("dataJson", JsonUtils.toJsonString(item));
                    orderBottomTvClick.rightTvClick(bundle);
                }
            }
        });
    }


    /**
     * Setting this replaces any earlier listener. It can be called after binding because the
     * handlers read the field at click time.
     */
    public void setOrderBottomTvClick(WarehouseSaleOrderBottomTvClickImpl orderBottomTvClick) {
        this.orderBottomTvClick = orderBottomTvClick;
    }


    /**
     * Implemented by the host screen. The three button methods receive the Bundles built in
     * setEvent, and expandMore receives the group position.
     */
    public interface WarehouseSaleOrderBottomTvClickImpl {

        void leftTvClick(Bundle bundle);

        void middleTvClick(Bundle bundle);

        void rightTvClick(Bundle bundle);

        //展开更多商品
        void expandMore(int position);
    }
}
