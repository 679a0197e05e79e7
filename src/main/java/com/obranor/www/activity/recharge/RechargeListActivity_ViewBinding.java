/*
 * Binds RechargeListActivity's views with ButterKnife. The constructor finds the return icon, the
 * list and the refresh layout under the given root view, stores them on the activity, and sends
 * the icon's clicks to onViewClicked. unbind clears those fields and the click listener.
 */
package com.obranor.www.activity.recharge;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RechargeListActivity_ViewBinding implements Unbinder {
  private RechargeListActivity target;

  private View view7f090278;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public RechargeListActivity_ViewBinding(RechargeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeListActivity_ViewBinding(final RechargeListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view7f090278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.messageListSrl = Utils.findRequiredViewAsType(source, R.id.message_list_srl, "field 'messageListSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RechargeListActivity target = this.target;
    // Nulling target before anything else makes a second unbind call throw, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.recycleview = null;
    target.messageListSrl = null;

    view7f090278.setOnClickListener(null);
    view7f090278 = null;
  }
}
