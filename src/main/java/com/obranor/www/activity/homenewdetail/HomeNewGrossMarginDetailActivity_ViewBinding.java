/*
 * Connects HomeNewGrossMarginDetailActivity's four view fields to its layout views and clears them
 * on unbind. The one-argument form searches from the window's decor view, the other from a
 * supplied root. A binding can be cleared only once.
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

public class HomeNewGrossMarginDetailActivity_ViewBinding implements Unbinder {
  private HomeNewGrossMarginDetailActivity target;

  @UiThread
  public HomeNewGrossMarginDetailActivity_ViewBinding(HomeNewGrossMarginDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeNewGrossMarginDetailActivity_ViewBinding(HomeNewGrossMarginDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has the wrong class, naming the quoted
    // field in the message.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.tvExhibiName = Utils.findRequiredViewAsType(source, R.id.tv_exhibi_name, "field 'tvExhibiName'", TextView.class);
    target.tvExhibiTime = Utils.findRequiredViewAsType(source, R.id.tv_exhibi_time, "field 'tvExhibiTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewGrossMarginDetailActivity target = this.target;
    // Calling unbind again throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity keeps no view references after unbinding.
    target.recycleView = null;
    target.smartrefreshlayout = null;
    target.tvExhibiName = null;
    target.tvExhibiTime = null;
  }
}
