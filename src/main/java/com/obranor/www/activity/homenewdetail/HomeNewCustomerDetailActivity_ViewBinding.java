/*
 * Binds the activity's four annotated view fields to views found by id in a source view, and
 * unbind sets them back to null. findRequiredViewAsType fails with the field name in its message
 * when a view is missing or of the wrong type, so the layout must contain all four ids.
 */
package com.obranor.www.activity.homenewdetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obranor.www.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeNewCustomerDetailActivity_ViewBinding implements Unbinder {
  private HomeNewCustomerDetailActivity target;

  @UiThread
  public HomeNewCustomerDetailActivity_ViewBinding(HomeNewCustomerDetailActivity target) {
    // Uses the window's decor view as the source, so the content layout has to be in place
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeNewCustomerDetailActivity_ViewBinding(HomeNewCustomerDetailActivity target,
      View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvExhibiName = Utils.findRequiredViewAsType(source, R.id.tv_exhibi_name, "field 'tvExhibiName'", TextView.class);
    target.tvExhibiTime = Utils.findRequiredViewAsType(source, R.id.tv_exhibi_time, "field 'tvExhibiTime'", TextView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewCustomerDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.tvExhibiName = null;
    target.tvExhibiTime = null;
    target.smartrefreshlayout = null;
  }
}
