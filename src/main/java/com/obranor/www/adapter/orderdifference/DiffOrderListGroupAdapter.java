/*
 * Binds each difference-order row in a list: a cloud or shop icon, a status label and one action
 * button chosen from the examine state, and a nested non-scrolling list of goods. The goods list
 * starts collapsed to showMinCount items and toggles to the full list from the footer. setViewData
 * builds a DiffOrderListChildAdapter over a display list, minData, and the footer click refills
 * that list in place before notifying the adapter. setEvent wires the left button. Both report
 * through a DiffOrderBottomTvClickImpl set with setOrderBottomTvClick, while a tap on a goods line
 * opens DiffOrderDetailActivity directly.
 */
package com.obranor.www.adapter.orderdifference;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.activity.orderdiff.DiffOrderDetailActivity;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.adapter.NoScrollLinearLayoutManager;
import com.obranor.www.adapter.base.BaseOrderGroupAdapter;
import com.obranor.www.bean.DifferenceOrderOuterBean;
import com.obranor.www.util.SpannableUtils;
import com.obranor.www.util.UserPermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class DiffOrderListGroupAdapter extends BaseOrderGroupAdapter<DifferenceOrderOuterBean.DifferenceOrderListBean> {

    private Context mContext;
    private List<DifferenceOrderOuterBean.DifferenceOrderListBean> mListBeans;
    private String mPageTag;

    /**
     * Null until setOrderBottomTvClick is called. Every use checks for null first, so without a
     * listener the left button and the collapse notification do nothing.
     */
    private DiffOrderBottomTvClickImpl orderBottomTvClick; // to 接口
    /**
     * leftTvClick receives the Bundle built in setEvent. expandMore receives the group row
     * position, and only after a collapse.
     */
    public interface DiffOrderBottomTvClickImpl {
        void leftTvClick(Bundle bundle);
        void expandMore(int index);
    }
    public void setOrderBottomTvClick(DiffOrderBottomTvClickImpl orderBottomTvClick) {
        this.orderBottomTvClick = orderBottomTvClick;
    }

    // constructor
    public DiffOrderListGroupAdapter(Context context, int layoutResId, List<DifferenceOrderOuterBean.DifferenceOrderListBean> data,
                                      String pageTag) {
        super(context, layoutResId, data);
        mContext = context;
        mListBeans = data;
        // The page tag given here is copied into every Bundle this adapter sends, including the
        // extras for the detail activity.
        mPageTag = pageTag;
    }

    // set the view's data
    @Override
    public void setViewData(BaseViewHolder helper, DifferenceOrderOuterBean.DifferenceOrderListBean item, int position) {
        // set the order type
        if (Integer.parseInt(item.isCloudOrder()) == 1) {
            // Integer.parseInt throws NumberFormatException when isCloudOrder() is null or not
            // numeric. Only "1" selects the warehouse icon; any other number selects the shop
            // icon.
            helper.setImageResource(R.id.iv_order_type, R.mipmap.icon_orderlist_warehouse);
        } else {
            helper.setImageResource(R.id.iv_order_type, R.mipmap.icon_orderlist_shop);
        }

        TextView tvOrderType = helper.getView(R.id.item_diff_order_rv_group_tv_order_type);
        TextView tvDiffNum = helper.getView(R.id.item_diff_order_rv_group_tv_order_no);
        TextView tvGoodsCount = helper.getView(R.id.item_diff_order_rv_group_tv_goods_count);
        TextView tvDiffPrice = helper.getView(R.id.item_diff_order_rv_group_tv_diff_price);

        tvDiffPrice.setText(SpannableUtils.changeSpannableTv("¥"+item.getRefund()));
        // Counts goods lines, not summed quantities. For example, 3 lines of 5 units each show
        // "共3件商品".
        tvGoodsCount.setText("共"+item.getDifferenceOrderGoods().size()+"件商品");
        tvDiffNum.setText("差异单编号："+item.getDifferenceSn());
        /**
         * 审核状态(1待审核,2审核通过,3审核拒绝,4已取消)
         */
        int state = Integer.parseInt(item.getExamineState());

        TextView btnLeft = helper.getView(R.id.item_diff_order_rv_group_tv_left_click);

        // Only states 1 to 4 are handled. Any other value leaves the label and button as a
        // recycled row last set them.
        if (state == 1) {
            tvOrderType.setText("待审核");
            setButtonStyle(btnLeft, UserPermissionUtils.diffCancelStyle(), "取消申请");
        } else if(state == 2) {
            tvOrderType.setText("审核通过");
            // An approved order passes the fixed style 2 with empty text, instead of a style taken
            // from UserPermissionUtils.
            setButtonStyle(btnLeft, 2, "");
        } else if(state == 3) {
            tvOrderType.setText("审核拒绝");
            setButtonStyle(btnLeft, UserPermissionUtils.diffDeleteStyle(), "删除");
        } else if(state == 4) {
            tvOrderType.setText("已取消");
            setButtonStyle(btnLeft, UserPermissionUtils.diffDeleteStyle(), "删除");
        }

        // set recyclerView[order_list] data
        /**
         * 1.原始数据，2.展示数据
         */
        ImageView ivDown = helper.getView(R.id.item_order_list_footer_expand_view_iv);
        // originalData is the item's own list. minData is created on each bind and captured by
        // both listeners below, so the footer click changes the very list the child adapter
        // displays.
        List<DifferenceOrderOuterBean.DifferenceOrderListBean.DifferentOrderGoodsBean> originalData = item.getDifferenceOrderGoods();
        List<DifferenceOrderOuterBean.DifferenceOrderListBean.DifferentOrderGoodsBean> minData = new ArrayList<>();
        // The expand flag is reset on every bind, so rebinding a row always shows it collapsed,
        // which matches the arrow's rotation of 0 below.
        item.setExpand(false);
        // 设置向下箭头
        if(showMinCount < originalData.size()) {
            ivDown.setVisibility(View.VISIBLE);
            ivDown.setRotation(0);
            // 显示最小值
            for (int i = 0; i < showMinCount; i++) {
                minData.add(originalData.get(i));
            }
        } else {
            ivDown.setVisibility(View.GONE);
            minData.addAll(originalData);
        }
        RecyclerView listRecyclerView = helper.getView(R.id.item_diff_order_rv_group_rv_list);
        // A new layout manager and child adapter are attached on every bind, so no state carries
        // over from a recycled row.
        listRecyclerView.setLayoutManager(new NoScrollLinearLayoutManager(mContext));
        DiffOrderListChildAdapter innerAdapter = new DiffOrderListChildAdapter(mContext, R.layout.item_order_rv_child_common, minData);
        listRecyclerView.setAdapter(innerAdapter);

        // child item click
        innerAdapter.setOnItemClickListener((adapter, view, position1) -> {
            // Debounces repeated taps so a double tap starts only one detail activity.
            if(isFastClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("diffSn", item.getDifferenceSn());
            // position is the group row index captured at bind time. The child index position1 is
            // ignored, so every goods line opens the same order detail.
            bundle.putInt("groupItemIndex", position);
            bundle.putString("pageTag", mPageTag);
            Intent intent = new Intent(getContext(), DiffOrderDetailActivity.class);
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
                // The arrow animates to the new state before the flag is stored on the item.
                doArrowAnim(isExpand, ivDown);
                item.setExpand(isExpand);
                // 准备数据
                minData.clear();
                if(isExpand) {
                    minData.addAll(originalData);
                } else {
                    // Math.min caps the copy at the list size, so a list no longer than
                    // showMinCount is copied whole on collapse.
                    for (int i = 0; i < Math.min(showMinCount, originalData.size()); i++) {
                        minData.add(originalData.get(i));
                    }
                }
                // update the adapter
                innerAdapter.notifyDataSetChanged();
                // The listener hears only about collapses, with the row position, and never about
                // expansions.
                if(orderBottomTvClick != null && !isExpand) {
                    orderBottomTvClick.expandMore(position);
                }
            }
        });

    }

    @Override
    public void setEvent(BaseViewHolder helper, DifferenceOrderOuterBean.DifferenceOrderListBean item, int position) {
        // state
        int state = Integer.parseInt(item.getExamineState());
        // set each click event
        TextView btnLeftClick = helper.getView(R.id.item_diff_order_rv_group_tv_left_click);

        // state was parsed once when events were set and is captured here. The click sends
        // itemIndex, examineState, diffId and pageTag.
        btnLeftClick.setOnClickListener((view) -> {
            if(isFastClick()) {
                return;
            }
            if(orderBottomTvClick != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("itemIndex", position);
                bundle.putInt("examineState", state);
                bundle.putString("diffId", item.getId());
                bundle.putString("pageTag", mPageTag);
                orderBottomTvClick.leftTvClick(bundle);
            }
        });

    }

    /**
     * Thin wrapper that gives the single left button its style and text through the base class.
     */
    public void setButtonStyle(TextView left, int leftStyle, String leftText) {
        setBaseButtonStyle(left, leftStyle, leftText);
    }
}
