/*
 * Binds the pick-up activity's three view fields by id, routes clicks on the return icon and the
 * confirm button to the activity's onClick, and reverses all of this on unbind. Each lookup fails
 * with the field or method name in its message when the id is missing from the layout.
 */
package com.obranor.www.activity.orderwarehouse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;

public class WarehouseOrderPickUpGoodsActivity_ViewBinding implements Unbinder {
    private WarehouseOrderPickUpGoodsActivity target;

    private View ivReturnView;
    private View stvSureView;

    public WarehouseOrderPickUpGoodsActivity_ViewBinding(WarehouseOrderPickUpGoodsActivity target) {
        // Without an explicit source, views are looked up in the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WarehouseOrderPickUpGoodsActivity_ViewBinding(final WarehouseOrderPickUpGoodsActivity target, View source) {
        this.target = target;

        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.sale_order_pick_up_goods_rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        target.llHeaderView = Utils.findRequiredViewAsType(source, R.id.sale_order_pick_up_goods_ll_header_view, "field 'llHeaderView'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.sale_order_pick_up_goods_rv_list, "field 'rvList'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_return, "method 'onClick'");
        ivReturnView = view;
        // Both listeners are debouncing, so taps that arrive in quick succession are filtered
        // before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.sale_order_pick_up_goods_stv_sure, "method 'onClick'");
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
        WarehouseOrderPickUpGoodsActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRootView = null;
        target.llHeaderView = null;
        target.rvList = null;

        // The listeners are removed so the views no longer hold anonymous classes that reference
        // the activity.
        ivReturnView.setOnClickListener(null);
        ivReturnView = null;
        stvSureView.setOnClickListener(null);
        stvSureView = null;
    }
}
