/*
 * Binds AboutUseActivity's version TextView from a view tree and clears it again on unbind. The
 * lookup is required, so a missing id fails when binding starts.
 */
package com.obranor.www.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obranor.www.R;

public class AboutUseActivity_ViewBinding implements Unbinder {
  private AboutUseActivity target;

  public AboutUseActivity_ViewBinding(AboutUseActivity target) {
    // Searches from the window's decor view, so any view in the activity's hierarchy can match the
    // id.
    this(target, target.getWindow().getDecorView());
  }

  public AboutUseActivity_ViewBinding(AboutUseActivity target, View source) {
    this.target = target;

    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutUseActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionName = null;
  }
}
