/*
 * Connects SaleOrderFragment to its layout. The constructor looks up the order list and the
 * refresh layout by id in source and stores them in the fragment's fields. unbind clears those
 * fields and the stored target.
 */
package com.obranor.www.activityfragment.ordersale;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obranor.www.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SaleOrderFragment_ViewBinding implements Unbinder {
  private SaleOrderFragment target;

  public SaleOrderFragment_ViewBinding(SaleOrderFragment target, View source) {
    this.target = target;

    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.fragment_sale_order_rv_list, "field 'rvOrderList'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.fragment_sale_order_srl, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SaleOrderFragment target = this.target;
    // The first unbind sets target to null, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
    target.smartrefreshlayout = null;
  }
}
