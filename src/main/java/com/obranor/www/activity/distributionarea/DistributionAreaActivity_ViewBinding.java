/*
 * Binds DistributionAreaActivity's return icon, list, refresh layout and title text to views found
 * under a root view, and sends clicks on the return icon to onViewClicked; unbind reverses this.
 */
package com.obranor.www.activity.distributionarea;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DistributionAreaActivity_ViewBinding implements Unbinder {
  private DistributionAreaActivity target;

  /**
   * Holds the return icon so unbind can remove its click listener.
   */
  private View view7f090278;

  @UiThread
  public DistributionAreaActivity_ViewBinding(DistributionAreaActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionAreaActivity_ViewBinding(final DistributionAreaActivity target, View source) {
    this.target = target;

    View view;
    // Found once to serve both the ivReturn field and the click listener; castView checks it is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view7f090278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.tvExhibiName = Utils.findRequiredViewAsType(source, R.id.tv_exhibi_name, "field 'tvExhibiName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionAreaActivity target = this.target;
    // A second unbind finds target already null and throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.recycleView = null;
    target.smartrefreshlayout = null;
    target.tvExhibiName = null;

    view7f090278.setOnClickListener(null);
    view7f090278 = null;
  }
}
