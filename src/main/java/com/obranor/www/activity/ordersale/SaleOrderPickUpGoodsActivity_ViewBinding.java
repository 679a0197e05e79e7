/*
 * Connects SaleOrderPickUpGoodsActivity to its layout. Three required views are looked up and
 * stored in the activity's fields, and the return and confirm views forward their clicks to the
 * activity's onClick. unbind reverses every assignment and listener and may run only once per
 * binding.
 */
package com.obranor.www.activity.ordersale;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;

/**
 * @functional 销售订单 -- 提货
 */

public class SaleOrderPickUpGoodsActivity_ViewBinding implements Unbinder {
    private SaleOrderPickUpGoodsActivity target;

    private View ivReturnView;
    private View stvSureView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must be set
     * before this runs.
     */
    public SaleOrderPickUpGoodsActivity_ViewBinding(SaleOrderPickUpGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SaleOrderPickUpGoodsActivity_ViewBinding(final SaleOrderPickUpGoodsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or has the wrong type, and the
        // quoted text names the field in that failure.
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.sale_order_pick_up_goods_rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        target.llHeaderView = Utils.findRequiredViewAsType(source, R.id.sale_order_pick_up_goods_ll_header_view, "field 'llHeaderView'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.sale_order_pick_up_goods_rv_list, "field 'rvList'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.iv_return, "method 'onClick'");
        ivReturnView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the
        // clicked view to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.sale_order_pick_up_goods_stv_sure, "method 'onClick'");
        // The view is kept so unbind can remove its listener later.
        stvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SaleOrderPickUpGoodsActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRootView = null;
        target.llHeaderView = null;
        target.rvList = null;

        ivReturnView.setOnClickListener(null);
        ivReturnView = null;
        stvSureView.setOnClickListener(null);
        stvSureView = null;
    }
}
