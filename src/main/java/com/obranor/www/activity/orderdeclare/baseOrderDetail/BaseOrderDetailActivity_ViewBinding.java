/*
 * Binds the state-layout views of a BaseOrderDetailActivity to its fields by looking them up by ID
 * under a root view, and clears those fields on unbind. The one-argument constructor uses the
 * window's decor view as that root.
 */
package com.obranor.www.activity.orderdeclare.baseOrderDetail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obranor.www.R;

public class BaseOrderDetailActivity_ViewBinding implements Unbinder {
  private BaseOrderDetailActivity target;

  public BaseOrderDetailActivity_ViewBinding(BaseOrderDetailActivity target) {
    // The layout must already be inflated, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public BaseOrderDetailActivity_ViewBinding(BaseOrderDetailActivity target, View source) {
    this.target = target;

    target.mStateLayout = Utils.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    // This throws if the view is missing or is not a LinearLayout, and the quoted field name
    // appears in that error.
    target.ll_page_state_error = Utils.findRequiredViewAsType(source, R.id.state_layout_error, "field 'll_page_state_error'", LinearLayout.class);
    target.ll_page_state_empty = Utils.findRequiredViewAsType(source, R.id.state_layout_empty, "field 'll_page_state_empty'", LinearLayout.class);
    target.ll_page_state_loading = Utils.findRequiredViewAsType(source, R.id.state_layout_loading, "field 'll_page_state_loading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseOrderDetailActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateLayout = null;
    target.ll_page_state_error = null;
    target.ll_page_state_empty = null;
    target.ll_page_state_loading = null;
  }
}
