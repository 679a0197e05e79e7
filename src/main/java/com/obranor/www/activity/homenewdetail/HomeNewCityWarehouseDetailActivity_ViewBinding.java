/*
 * Fills the city warehouse detail activity's annotated view fields from its layout, and empties
 * them on unbind. The one-argument form searches from the window's decor view. Each lookup throws
 * when its id is absent or the view has an unexpected type. unbind clears the target and sets all
 * four view fields to null, and a second call is rejected.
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

public class HomeNewCityWarehouseDetailActivity_ViewBinding implements Unbinder {
  private HomeNewCityWarehouseDetailActivity target;

  @UiThread
  public HomeNewCityWarehouseDetailActivity_ViewBinding(HomeNewCityWarehouseDetailActivity target) {
    // Searching from the decor view requires that the activity's content view has already been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeNewCityWarehouseDetailActivity_ViewBinding(HomeNewCityWarehouseDetailActivity target,
      View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvExhibiName = Utils.findRequiredViewAsType(source, R.id.tv_exhibi_name, "field 'tvExhibiName'", TextView.class);
    target.tvExhibiTime = Utils.findRequiredViewAsType(source, R.id.tv_exhibi_time, "field 'tvExhibiTime'", TextView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewCityWarehouseDetailActivity target = this.target;
    // Reached on a repeated unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.tvExhibiName = null;
    target.tvExhibiTime = null;
    target.smartrefreshlayout = null;
  }
}
