/*
 * Binds the views of SaleOrderDeliverGoodsActivity's layout to its fields and routes taps on three
 * of them to its onClick, as a ButterKnife Unbinder. The constructor finds each view by id under
 * the given root and stores it in the activity's field. It also keeps the clickable views in
 * private fields. unbind later nulls those activity fields and detaches the listeners, and it may
 * run only once per binding.
 */
package com.obranor.www.activity.ordersale;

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

public class SaleOrderDeliverGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; null here marks a binding that has
   * already been released.
   */
  private SaleOrderDeliverGoodsActivity target;

  private View view7f090469;

  private View view7f090278;

  private View view7f090467;

  /**
   * Uses the window's decor view as the search root, so every id looked up below must already be
   * in the activity's content layout when this runs.
   */
  public SaleOrderDeliverGoodsActivity_ViewBinding(SaleOrderDeliverGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaleOrderDeliverGoodsActivity_ViewBinding(final SaleOrderDeliverGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is missing or the
    // view has another type, so a layout change fails at bind time rather than later.
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.sale_order_deliver_goods_rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.llHeaderView = Utils.findRequiredViewAsType(source, R.id.sale_order_deliver_goods_ll_header_view, "field 'llHeaderView'", LinearLayout.class);
    target.llFooterView = Utils.findRequiredViewAsType(source, R.id.sale_order_deliver_goods_ll_footer_view, "field 'llFooterView'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.sale_order_deliver_goods_rv_list, "field 'rvList'", RecyclerView.class);
    // The deliver-man text view is both a field and a click target. It is found once as a plain
    // View, cast for the field, and kept in view7f090469 so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.sale_order_deliver_goods_tv_deliver_man, "field 'tvDeliverMan' and method 'onClick'");
    target.tvDeliverMan = Utils.castView(view, R.id.sale_order_deliver_goods_tv_deliver_man, "field 'tvDeliverMan'", TextView.class);
    view7f090469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDeliverDel = Utils.findRequiredViewAsType(source, R.id.sale_order_deliver_goods_et_deliver_del, "field 'etDeliverDel'", EditText.class);
    // iv_return has no activity field; its view is kept only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    view7f090278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_order_deliver_goods_stv_sure, "method 'onClick'");
    view7f090467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaleOrderDeliverGoodsActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRootView = null;
    target.llHeaderView = null;
    target.llFooterView = null;
    target.rvList = null;
    target.tvDeliverMan = null;
    target.etDeliverDel = null;

    // Listeners are detached too, because each anonymous listener holds a reference to the
    // activity.
    view7f090469.setOnClickListener(null);
    view7f090469 = null;
    view7f090278.setOnClickListener(null);
    view7f090278 = null;
    view7f090467.setOnClickListener(null);
    view7f090467 = null;
  }
}
