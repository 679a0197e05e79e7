/*
 * Sets the fragment's list and refresh-layout fields from the inflated view by id and nulls them
 * on unbind, which is why the fragment checks smartrefreshlayout for null in onFinish.
 */
package com.obranor.www.activityfragment.orderdeclare;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obranor.www.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DeclareOrderFragment_ViewBinding implements Unbinder {
  private DeclareOrderFragment target;

  public DeclareOrderFragment_ViewBinding(DeclareOrderFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type.
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.fragment_declare_order_rv_list, "field 'rvOrderList'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.fragment_declare_order_srl, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DeclareOrderFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
    target.smartrefreshlayout = null;
  }
}
