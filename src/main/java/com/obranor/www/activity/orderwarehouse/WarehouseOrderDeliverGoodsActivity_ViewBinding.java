/*
 * Connects an activity's layout to its fields: the constructor looks up six views by resource id,
 * stores them on the target, and wires three clickable views so each click reaches the target's
 * onClick. The target reference and the three clickable views kept here are what unbind uses to
 * null those fields and detach the listeners. Build it only after the target's content view is
 * set, and unbind it once, since a second call throws.
 */
package com.obranor.www.activity.orderwarehouse;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;

public class WarehouseOrderDeliverGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which reads it, then nulls it, so a null here marks
     * the bindings as already cleared.
     */
    private WarehouseOrderDeliverGoodsActivity target;

    /**
     * Kept so unbind can remove listeners; the return and confirm views have no field on the
     * target, so these are their only references.
     */
    private View view7f090469;
    private View view7f090278;
    private View view7f090467;

    public WarehouseOrderDeliverGoodsActivity_ViewBinding(WarehouseOrderDeliverGoodsActivity target) {
        // Searches the whole window through its decor view, so every id below must already be in
        // that hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public WarehouseOrderDeliverGoodsActivity_ViewBinding(final WarehouseOrderDeliverGoodsActivity target, View source) {
        this.target = target;

        View view;
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.sale_order_deliver_goods_rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        target.llHeaderView = Utils.findRequiredViewAsType(source, R.id.sale_order_deliver_goods_ll_header_view, "field 'llHeaderView'", LinearLayout.class);
        target.llFooterView = Utils.findRequiredViewAsType(source, R.id.sale_order_deliver_goods_ll_footer_view, "field 'llFooterView'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.sale_order_deliver_goods_rv_list, "field 'rvList'", RecyclerView.class);
        // One lookup serves both the field and the listener, and the description names both uses
        // so a missing-view error points at each.
        view = Utils.findRequiredView(source, R.id.sale_order_deliver_goods_tv_deliver_man, "field 'tvDeliverMan' and method 'onClick'");
        target.tvDeliverMan = Utils.castView(view, R.id.sale_order_deliver_goods_tv_deliver_man, "field 'tvDeliverMan'", TextView.class);
        view7f090469 = view;
        // The debouncing listener ignores further clicks until a runnable posted on the first
        // click has run, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same onClick, which has to tell the views apart by
                // v's id.
                target.onClick(v);
            }
        });

        target.etDeliverDel = Utils.findRequiredViewAsType(source, R.id.sale_order_deliver_goods_et_deliver_del, "field 'etDeliverDel'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_return, "method 'onClick'");
        view7f090278 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.sale_order_deliver_goods_stv_sure, "method 'onClick'");
        view7f090467 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        WarehouseOrderDeliverGoodsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlRootView = null;
        target.llHeaderView = null;
        target.llFooterView = null;
        target.rvList = null;
        target.tvDeliverMan = null;
        target.etDeliverDel = null;

        view7f090469.setOnClickListener(null);
        view7f090469 = null;
        view7f090278.setOnClickListener(null);
        view7f090278 = null;
        view7f090467.setOnClickListener(null);
        view7f090467 = null;
    }
}
