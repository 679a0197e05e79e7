/*
 * Binds TuihuoListActivity's views: it looks up the tab layout and fragment container by id and
 * stores them in the activity's fields. It also attaches a debounced click listener on the back
 * arrow that forwards to onViewClicked. unbind reverses all of this.
 */
package com.obranor.www.activity.tuihuo;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;
import com.flyco.tablayout.CommonTabLayout;

public class TuihuoListActivity_ViewBinding implements Unbinder {
  private TuihuoListActivity target;

  /**
   * Kept so that unbind can detach the listener set in the constructor.
   */
  private View view7f09012e;

  public TuihuoListActivity_ViewBinding(TuihuoListActivity target) {
    // When given only an activity, the view lookup starts from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TuihuoListActivity_ViewBinding(final TuihuoListActivity target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.tabFragment = Utils.findRequiredViewAsType(source, R.id.tabFragment, "field 'tabFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.diff_order_list_iv_return, "method 'onViewClicked'");
    view7f09012e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TuihuoListActivity target = this.target;
    // Unbinding twice fails here, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.tabFragment = null;

    view7f09012e.setOnClickListener(null);
    view7f09012e = null;
  }
}
