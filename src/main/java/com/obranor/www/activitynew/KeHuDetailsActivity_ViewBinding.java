/*
 * Connects each view field of KeHuDetailsActivity to its view by id, including the LinearLayout
 * row for the no-shopping days, and clears them again. The one-argument constructor searches the
 * activity's decor view, while the two-argument one searches the given root. A lookup fails with
 * an exception naming the field when the id is missing or the view is of another type.
 */
package com.obranor.www.activitynew;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obranor.www.R;

public class KeHuDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null here means the bindings were already
   * released.
   */
  private KeHuDetailsActivity target;

  public KeHuDetailsActivity_ViewBinding(KeHuDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KeHuDetailsActivity_ViewBinding(KeHuDetailsActivity target, View source) {
    this.target = target;

    target.tv_repository = Utils.findRequiredViewAsType(source, R.id.tv_repository, "field 'tv_repository'", TextView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_phonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tv_phonenum'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_user_type = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tv_user_type'", TextView.class);
    target.tv_user_class = Utils.findRequiredViewAsType(source, R.id.tv_user_class, "field 'tv_user_class'", TextView.class);
    target.tv_work_name = Utils.findRequiredViewAsType(source, R.id.tv_work_name, "field 'tv_work_name'", TextView.class);
    target.tv_singUp_time = Utils.findRequiredViewAsType(source, R.id.tv_singUp_time, "field 'tv_singUp_time'", TextView.class);
    target.tv_check_time = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tv_check_time'", TextView.class);
    // The no-shopping row is bound as a LinearLayout, so the layout must declare this id with a
    // compatible view type.
    target.ll_no_shopping_time = Utils.findRequiredViewAsType(source, R.id.ll_no_shopping_time, "field 'll_no_shopping_time'", LinearLayout.class);
    target.tv_no_shopping_time = Utils.findRequiredViewAsType(source, R.id.tv_no_shopping_time, "field 'tv_no_shopping_time'", TextView.class);
  }

  @Override
  public void unbind() {
    KeHuDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a repeated call fails at the check
    // above instead of clearing twice.
    this.target = null;

    target.tv_repository = null;
    target.tv_store_name = null;
    target.tv_user_name = null;
    target.tv_phonenum = null;
    target.tv_address = null;
    target.tv_user_type = null;
    target.tv_user_class = null;
    target.tv_work_name = null;
    target.tv_singUp_time = null;
    target.tv_check_time = null;
    target.ll_no_shopping_time = null;
    target.tv_no_shopping_time = null;
  }
}
