/*
 * ButterKnife binding for DifferencesOrderFragment. The constructor looks up the list and refresh
 * views in the inflated layout and sets them on the fragment. unbind clears them again.
 */
package com.obranor.www.activityfragment.orderdifferences;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obranor.www.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DifferencesOrderFragment_ViewBinding implements Unbinder {
  private DifferencesOrderFragment target;

  public DifferencesOrderFragment_ViewBinding(DifferencesOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing from the layout or has a different
    // type.
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.fragment_diff_order_rv_list, "field 'rvOrderList'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.fragment_diff_order_srl, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DifferencesOrderFragment target = this.target;
    // A second unbind fails fast, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what the fragment's onFinish null check guards against.
    target.rvOrderList = null;
    target.smartrefreshlayout = null;
  }
}
