/*
 * Binds the order detail screen's views to its activity in two layers: the base binding's
 * constructor runs first through super, then this one looks up twenty-two more views into target
 * fields and wires six clickable views to the target's onViewClicked. Unbind works in the reverse
 * order, clearing this layer's fields and listeners before handing off to super.unbind. Each layer
 * keeps its own target reference, so each checks and clears its own. The constructor needs the
 * target's content view already in place, and unbind can run only once.
 */
package com.obranor.www.activity.orderwarehouse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;
import com.obranor.www.activity.orderdeclare.baseOrderDetail.BaseOrderDetailActivity_ViewBinding;

public class WarehouseOrderDetailActivity_ViewBinding extends BaseOrderDetailActivity_ViewBinding {
    /**
     * Separate from the base binding's own target; non-null until unbind, which uses it to refuse
     * a second call.
     */
    private WarehouseOrderDetailActivity target;

    /**
     * The six views given listeners; the return, phone and numeric-id views have no target field,
     * so these are the only way unbind can reach them.
     */
    private View view7f090479;
    private View view7f09047a;
    private View view7f09047b;
    private View view7f09046d;
    private View view7f0904ee;
    private View view7f090454;

    public WarehouseOrderDetailActivity_ViewBinding(WarehouseOrderDetailActivity target) {
        // Uses the window's decor view as the search root, so every id in both layers must already
        // be in the window's hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public WarehouseOrderDetailActivity_ViewBinding(final WarehouseOrderDetailActivity target, View source) {
        // Base-class views are bound before any of the fields below, and both layers search the
        // same root view.
        super(target, source);

        this.target = target;

        View view;
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_root_view, "field 'rlRootView'", RelativeLayout.class);
        target.llFooterView = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_ll_footer_view, "field 'llFooterView'", LinearLayout.class);
        target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_iv_sale_order_status, "field 'ivOrderStatus'", ImageView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_sale_order_type, "field 'tvOrderType'", TextView.class);
        target.tvOrderTypeDes = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_sale_order_status_des, "field 'tvOrderTypeDes'", TextView.class);
        target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_receiver_name, "field 'tvReceiverName'", TextView.class);
        target.tvReceiverTel = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_receiver_tel, "field 'tvReceiverTel'", TextView.class);
        target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_rv_list, "field 'rvList'", RecyclerView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvDeliveryType = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_delivery_type, "field 'tvDeliveryType'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_total_amount, "field 'tvTotalAmount'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_discount, "field 'tvDiscount'", TextView.class);
        target.tvDeliveryFee = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_delivery_fee, "field 'tvDeliveryFee'", TextView.class);
        target.saleOrderDetailTvYouhuiquan = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_youhuiquan, "field 'saleOrderDetailTvYouhuiquan'", TextView.class);
        target.saleOrderDetailTvQitayouhui = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_qitayouhui, "field 'saleOrderDetailTvQitayouhui'", TextView.class);
        target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_subtotal, "field 'tvSubtotal'", TextView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        // Each bottom button is both a field and a click source: one lookup feeds the cast and the
        // listener, and the description names both uses for a missing-view error.
        view = Utils.findRequiredView(source, R.id.sale_order_detail_tv_click_left, "field 'tvBottomLeft' and method 'onViewClicked'");
        target.tvBottomLeft = Utils.castView(view, R.id.sale_order_detail_tv_click_left, "field 'tvBottomLeft'", TextView.class);
        view7f090479 = view;
        // The debouncing listener ignores further clicks until a runnable posted on the first
        // click has run, so a quick double tap fires onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener here forwards to onViewClicked, which must branch on v's id to
                // know which of the six views fired.
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.sale_order_detail_tv_click_middle, "field 'tvBottomMiddle' and method 'onViewClicked'");
        target.tvBottomMiddle = Utils.castView(view, R.id.sale_order_detail_tv_click_middle, "field 'tvBottomMiddle'", TextView.class);
        view7f09047a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.sale_order_detail_tv_click_right, "field 'tvBottomRight' and method 'onViewClicked'");
        target.tvBottomRight = Utils.castView(view, R.id.sale_order_detail_tv_click_right, "field 'tvBottomRight'", TextView.class);
        view7f09047b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.sale_order_detail_iv_return, "method 'onViewClicked'");
        view7f09046d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Looked up by a numeric id literal rather than an R.id constant; nothing stores it on the
        // target, so view7f0904ee is its only holder.
        view = Utils.findRequiredView(source, 2131297518, "method 'onViewClicked'");
        view7f0904ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Only this view gets a click listener for calling; the receiver phone text bound above
        // has none.
        view = Utils.findRequiredView(source, R.id.sale_order_detail_iv_call_phone, "method 'onViewClicked'");
        view7f090454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WarehouseOrderDetailActivity target = this.target;
        // A second unbind throws here before reaching super.unbind, so the base layer is not
        // cleared a second time through this path.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields, so any repeated call fails at the check above.
        this.target = null;

        target.rlRootView = null;
        target.llFooterView = null;
        target.ivOrderStatus = null;
        target.tvOrderType = null;
        target.tvOrderTypeDes = null;
        target.tvReceiverName = null;
        target.tvReceiverTel = null;
        target.tvReceiverAddress = null;
        target.rvList = null;
        target.tvOrderNo = null;
        target.tvOrderTime = null;
        target.tvDeliveryType = null;
        target.tvTotalAmount = null;
        target.tvDiscount = null;
        target.tvDeliveryFee = null;
        target.saleOrderDetailTvYouhuiquan = null;
        target.saleOrderDetailTvQitayouhui = null;
        target.tvSubtotal = null;
        target.rlBottom = null;
        target.tvBottomLeft = null;
        target.tvBottomMiddle = null;
        target.tvBottomRight = null;

        // Each anonymous listener holds the target, so removing them drops the views' references
        // back to the activity.
        view7f090479.setOnClickListener(null);
        view7f090479 = null;
        view7f09047a.setOnClickListener(null);
        view7f09047a = null;
        view7f09047b.setOnClickListener(null);
        view7f09047b = null;
        view7f09046d.setOnClickListener(null);
        view7f09046d = null;
        view7f0904ee.setOnClickListener(null);
        view7f0904ee = null;
        view7f090454.setOnClickListener(null);
        view7f090454 = null;

        // Runs last so the base layer clears its own fields and listeners after this layer's,
        // checking its own target reference independently.
        super.unbind();
    }
}
