/*
 * Connects the four view fields of HomeNewDetailActivity to views in its layout and clears them
 * again. The one-argument constructor searches from the window's decor view, the two-argument one
 * from the given root. unbind may run only once per binding, after which the activity holds no
 * references to these views.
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

public class HomeNewDetailActivity_ViewBinding implements Unbinder {
  private HomeNewDetailActivity target;

  @UiThread
  public HomeNewDetailActivity_ViewBinding(HomeNewDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeNewDetailActivity_ViewBinding(HomeNewDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name goes into the message.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvExhibiName = Utils.findRequiredViewAsType(source, R.id.tv_exhibi_name, "field 'tvExhibiName'", TextView.class);
    target.tvExhibiTime = Utils.findRequiredViewAsType(source, R.id.tv_exhibi_time, "field 'tvExhibiTime'", TextView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewDetailActivity target = this.target;
    // A second unbind throws; target is nulled right after the check so repeated calls are
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's hold on the views once unbound.
    target.recycleView = null;
    target.tvExhibiName = null;
    target.tvExhibiTime = null;
    target.smartrefreshlayout = null;
  }
}
