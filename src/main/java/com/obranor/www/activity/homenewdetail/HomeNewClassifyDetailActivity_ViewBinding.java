/*
 * Attaches the activity's four annotated view fields to views found by id inside a source view,
 * and clears them again in unbind. Each lookup uses findRequiredViewAsType, which fails when the
 * view is missing or has the wrong type, and puts the field name in its message.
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

public class HomeNewClassifyDetailActivity_ViewBinding implements Unbinder {
  private HomeNewClassifyDetailActivity target;

  @UiThread
  public HomeNewClassifyDetailActivity_ViewBinding(HomeNewClassifyDetailActivity target) {
    // The one-argument form searches the window's decor view, so the content layout must already
    // be set before it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeNewClassifyDetailActivity_ViewBinding(HomeNewClassifyDetailActivity target,
      View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.tvExhibiName = Utils.findRequiredViewAsType(source, R.id.tv_exhibi_name, "field 'tvExhibiName'", TextView.class);
    target.tvExhibiTime = Utils.findRequiredViewAsType(source, R.id.tv_exhibi_time, "field 'tvExhibiTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewClassifyDetailActivity target = this.target;
    // unbind works only once; target is nulled here, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.smartrefreshlayout = null;
    target.tvExhibiName = null;
    target.tvExhibiTime = null;
  }
}
