/*
 * Binds each sale order row: a cloud or exhibition icon and name, the goods count, a status label
 * with three bottom buttons styled for that status, and a nested non-scrolling goods list that
 * collapses to showMinCount items. setViewData builds a SaleOrderListChildAdapter over a display
 * list, minData, which the footer click refills before notifying. setEvent wires the three
 * buttons. They, and the collapse notification, report through a SaleOrderBottomTvClickImpl set
 * with setOrderBottomTvClick. A tap on a goods line opens SaleOrderDetailActivity directly,
 * carrying the order id, status, row index and page tag.
 */
package com.obranor.www.adapter.ordersale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.activity.ordersale.SaleOrderDetailActivity;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.adapter.NoScrollLinearLayoutManager;
import com.obranor.www.adapter.base.BaseOrderGroupAdapter;
import com.obranor.www.bean.SaleOrderOuterBean;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.UserPermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class SaleOrderListGroupAdapter extends BaseOrderGroupAdapter<SaleOrderOuterBean.SaleOrderListBean> {

    private Context mContext;
    private List<SaleOrderOuterBean.SaleOrderListBean> mListBeans;
    private String mPageTag;

    /**
     * Null until set. Each handler checks for null, so without a listener the buttons and the
     * collapse notification do nothing.
     */
    private SaleOrderBottomTvClickImpl orderBottomTvClick; // to 接口
    /**
     * One method per bottom button receives that button's Bundle. expandMore receives the row
     * position after a collapse.
     */
    public interface SaleOrderBottomTvClickImpl {
        void leftTvClick(Bundle bundle);
        void middleTvClick(Bundle bundle);
        void rightTvClick(Bundle bundle);
        void expandMore(int index);
    }
    public void setOrderBottomTvClick(SaleOrderBottomTvClickImpl orderBottomTvClick) {
        this.orderBottomTvClick = orderBottomTvClick;
    }

    // constructor
    public SaleOrderListGroupAdapter(Context context, int layoutResId, List data, String pageTag) {
        super(context, layoutResId, data);
        mContext = context;
        mListBeans = data;
        // pageTag is forwarded to the detail activity and to the right button's Bundle.
        mPageTag = pageTag;
    }

    // set the view's data
    @Override
    public void setViewData(BaseViewHolder helper, SaleOrderOuterBean.SaleOrderListBean item, int position) {

        // set the order type
        TextView tvWarehouseName = helper.getView(R.id.item_sale_order_rv_group_tv_cangku_name);

        // Integer.parseInt throws on a null or non-numeric value. A cloud order shows the fixed
        // name "云仓"; every other order shows getExhibiName().
        if (Integer.parseInt(item.isCloudOrder()) == 1) {
            helper.setImageResource(R.id.item_sale_order_rv_group_iv_cangku, R.mipmap.icon_orderlist_warehouse);
            tvWarehouseName.setText("云仓");
        } else {
            helper.setImageResource(R.id.item_sale_order_rv_group_iv_cangku, R.mipmap.icon_orderlist_shop);
            tvWarehouseName.setText(item.getExhibiName());
        }

        TextView tvGoodsCount = helper.getView(R.id.item_sale_order_rv_group_tv_goods_count);
        // This is the number of goods lines, not the summed quantity.
        tvGoodsCount.setText("共"+item.getOrderGoodsList().size()+"件商品");

        TextView tvOrderType = helper.getView(R.id.item_sale_order_rv_group_tv_order_type);

        TextView btnLeft = helper.getView(R.id.item_sale_order_rv_group_bottom_tv_left);
        TextView btnMiddle = helper.getView(R.id.item_sale_order_rv_group_bottom_tv_middle);
        TextView btnRight = helper.getView(R.id.item_sale_order_rv_group_bottom_tv_right);
        // 0待付款/1待发货/2待收货/3已完成
        int status = Integer.parseInt(item.getOrderStatus());
        // Statuses 0 to 5 and 7 are handled. Any other value, such as 6, leaves the label and
        // buttons as a recycled row last set them.
        if (status == 0) {
            tvOrderType.setText("待付款");
            // set button style
            setButtonStyle(btnLeft, btnMiddle, btnRight, 2, 2, UserPermissionUtils.saleContactCStyle(), "", "", "联系客户");
        }else if (status == 1) {
            tvOrderType.setText("待发货");
            // set button style
            setButtonStyle(btnLeft, btnMiddle, btnRight, UserPermissionUtils.salePrintSTicketStyle(), 2, UserPermissionUtils.saleDeliverStyle(), "打印小票", "", "发货");
        }else if (status == 2) {
            tvOrderType.setText("待收货");
            // This is the only status that gives the middle button text, 配送信息, with the fixed
            // style 0. All other statuses pass 2 for the middle button.
            setButtonStyle(btnLeft, btnMiddle, btnRight, UserPermissionUtils.salePrintSTicketStyle(), 0, UserPermissionUtils.saleDeliveryCompStyle(), "打印小票", "配送信息", "配送完成");
        }else if (status == 3) {
            tvOrderType.setText("已完成");
            setButtonStyle(btnLeft, btnMiddle, btnRight, UserPermissionUtils.salePrintSTicketStyle(), 2, 2, "打印小票", "", "");
        }else if (status == 4) {
            tvOrderType.setText("已取消");
            // A cancelled order passes the fixed style 2 with empty text for all three buttons.
            setButtonStyle(btnLeft, btnMiddle, btnRight, 2, 2, 2, "", "", "");
        } else if (status == 5) {
            tvOrderType.setText("待提货");
            setButtonStyle(btnLeft, btnMiddle, btnRight, UserPermissionUtils.salePrintSTicketStyle(), 2, UserPermissionUtils.saleDeliverStyle(), "打印小票", "", "提货完成");
        } else if (status == 7) {
            tvOrderType.setText("配货中");
            // Uses the deliver permission style but labels the right button 联系客户.
            setButtonStyle(btnLeft, btnMiddle, btnRight, UserPermissionUtils.salePrintSTicketStyle(), 2, UserPermissionUtils.saleDeliverStyle(), "打印小票", "", "联系客户");
        }

        // set recyclerView[order_list] data
        /**
         * 1.原始数据，2.展示数据
         */
        ImageView ivDown = helper.getView(R.id.item_order_list_footer_expand_view_iv);
        // originalData is the item's own list. minData is created per bind and captured by both
        // listeners, so the footer click edits the list the child adapter shows.
        List<SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean> originalData = item.getOrderGoodsList();
        List<SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean> minData = new ArrayList<>();
        // 设置向下箭头
        if(showMinCount < originalData.size()) {
            ivDown.setVisibility(View.VISIBLE);
            ivDown.setRotation(0);
            // The expand flag is reset only when the list overflows. A short list keeps whatever
            // flag the item already had.
            item.setExpand(false);
            // 显示最小值
            for (int i = 0; i < showMinCount; i++) {
                minData.add(originalData.get(i));
            }
        } else {
            minData.addAll(originalData);
            ivDown.setVisibility(View.GONE);
        }
        RecyclerView listRecyclerView = helper.getView(R.id.item_sale_order_rv_group_rv_list);
        // A fresh layout manager and child adapter are created on every bind.
        listRecyclerView.setLayoutManager(new NoScrollLinearLayoutManager(mContext));
        SaleOrderListChildAdapter innerAdapter = new SaleOrderListChildAdapter(mContext, R.layout.item_order_rv_child_common, minData);
        listRecyclerView.setAdapter(innerAdapter);

        // child item click
        innerAdapter.setOnItemClickListener((adapter, view, position1) -> {
            // Debounces taps so that a quick double tap starts only one detail activity.
            if(isFastClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("orderId", item.getOrderId());
            // status and position are captured from this bind. The child index position1 is
            // ignored, so every goods line opens the same order.
            bundle.putInt("orderStatus", status);
            bundle.putInt("groupItemIndex", position);
            bundle.putString("pageTag", mPageTag);
            Intent intent = new Intent(getContext(), SaleOrderDetailActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });

        // expand the recyclerView[order_list]
        View rlBottom = helper.getView(R.id.item_order_list_footer_expand_view_rl);
        rlBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommentAdapter.isFastClick()) {
                    return;
                }
                // 控制向下箭头
                boolean isExpand = !item.isExpand();
                // The arrow animates to the new state before the flag is stored.
                doArrowAnim(isExpand, ivDown);
                item.setExpand(isExpand);
                // 准备数据
                minData.clear();
                if(isExpand) {
                    minData.addAll(originalData);
                } else {
                    // Math.min keeps the collapse copy within the list size.
                    for (int i = 0; i < Math.min(showMinCount, originalData.size()); i++) {
                        minData.add(originalData.get(i));
                    }
                }
                // update the adapter
                innerAdapter.notifyDataSetChanged();
                // Only a collapse reports the row position to the listener.
                if(orderBottomTvClick != null && !isExpand) {
                    orderBottomTvClick.expandMore(position);
                }
            }
        });

    }

    @Override
    public void setEvent(BaseViewHolder helper, SaleOrderOuterBean.SaleOrderListBean item, int position) {
        // status
        int status = Integer.parseInt(item.getOrderStatus());
        // set each click event
        TextView btnLeftClick = helper.getView(R.id.item_sale_order_rv_group_bottom_tv_left);
        TextView btnMiddleClick = helper.getView(R.id.item_sale_order_rv_group_bottom_tv_middle);
        TextView btnRightClick = helper.getView(R.id.item_sale_order_rv_group_bottom_tv_right);

        // The left and middle buttons send only orderStatus and orderSn. status is parsed once
        // when events are set.
        btnLeftClick.setOnClickListener((view) -> {
            if(isFastClick()) {
                return;
            }
            if(orderBottomTvClick != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("orderStatus", status);
                bundle.putString("orderSn", item.getOrderSn());
                orderBottomTvClick.leftTvClick(bundle);
            }
        });

        btnMiddleClick.setOnClickListener((view) -> {
            if(isFastClick()) {
                return;
            }
            if(orderBottomTvClick != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("orderStatus", status);
                bundle.putString("orderSn", item.getOrderSn());
                orderBottomTvClick.middleTvClick(bundle);
            }
        });

        // The right button also sends the row index, the page tag, the customer's mobile number
        // and the whole item serialized by JsonUtils.toJsonString.
        btnRightClick.setOnClickListener((view) -> {
            if(isFastClick()) {
                return;
            }
            if(orderBottomTvClick != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("itemIndex", position);
                bundle.putString("pageTag", mPageTag);
                bundle.putInt("orderStatus", status);
                bundle.putString("orderSn", item.getOrderSn());
                bundle.putString("customerTel", item.getMobile());
                bundle.putString("dataJson", JsonUtils.toJsonString(item));
                orderBottomTvClick.rightTvClick(bundle);
            }
        });
    }

    /**
     * Applies style and text to the left, middle and right buttons in that order, each through
     * setBaseButtonStyle.
     */
    public void setButtonStyle(TextView left, TextView middle, TextView right, int leftStyle, int middleStyle, int rightStyle,
                               String leftText, String middleText, String rightText) {
        setBaseButtonStyle(left, leftStyle, leftText);
        setBaseButtonStyle(middle, middleStyle, middleText);
        setBaseButtonStyle(right, rightStyle, rightText);
    }
}
