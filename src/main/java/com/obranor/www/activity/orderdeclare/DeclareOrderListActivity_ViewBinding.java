/*
 * Binds the declaration order list screen by finding its FrameLayout container by id and storing
 * it in the activity. This screen has no click bindings, so unbind only nulls that one field, and
 * a second call throws.
 */
package com.obranor.www.activity.orderdeclare;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obranor.www.R;

public class DeclareOrderListActivity_ViewBinding implements Unbinder {
  private DeclareOrderListActivity target;

  public DeclareOrderListActivity_ViewBinding(DeclareOrderListActivity target) {
    // The decor view is the root, so the container can sit anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public DeclareOrderListActivity_ViewBinding(DeclareOrderListActivity target, View source) {
    this.target = target;

    // Throws if the layout has no such id or the view there is not a FrameLayout.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.declare_order_list_frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DeclareOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call fail.
    this.target = null;

    target.frameLayout = null;
  }
}
