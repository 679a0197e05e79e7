/*
 * Connects WarehouseOrderListActivity to its layout. The constructor finds the RecyclerView and
 * the refresh layout by id and assigns them to the activity's fields. It also routes clicks on the
 * return button through a debouncing listener to onViewClicked. unbind reverses all of this and
 * may run only once.
 */
package com.obranor.www.activity.orderwarehouse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WarehouseOrderListActivity_ViewBinding implements Unbinder {
  private WarehouseOrderListActivity target;

  private View ivReturnView;

  public WarehouseOrderListActivity_ViewBinding(WarehouseOrderListActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public WarehouseOrderListActivity_ViewBinding(final WarehouseOrderListActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.fragment_warehouse_sale_order_rv_list, "field 'rvOrderList'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.fragment_warehouse_sale_order_srl, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    // findRequiredView throws if the id is missing, and its message names the method that depends
    // on that view.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WarehouseOrderListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
    target.smartrefreshlayout = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
  }
}
