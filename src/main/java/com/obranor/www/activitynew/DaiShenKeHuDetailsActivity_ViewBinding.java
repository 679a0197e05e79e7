/*
 * Connects each view field of DaiShenKeHuDetailsActivity to its view by id, and clears them again.
 * The one-argument constructor searches the activity's whole window, while the two-argument one
 * searches a given root view. Each lookup fails with an exception that names the field if the id
 * is missing or the view has another type. unbind may run once: it drops the activity reference
 * first and then nulls every field, and a second call throws.
 */
package com.obranor.www.activitynew;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obranor.www.R;

public class DaiShenKeHuDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private DaiShenKeHuDetailsActivity target;

  public DaiShenKeHuDetailsActivity_ViewBinding(DaiShenKeHuDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DaiShenKeHuDetailsActivity_ViewBinding(DaiShenKeHuDetailsActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the failure message.
    target.tv_repository = Utils.findRequiredViewAsType(source, R.id.tv_repository, "field 'tv_repository'", TextView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_phonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tv_phonenum'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_apply_time = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tv_apply_time'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.rv_type = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", RecyclerView.class);
    target.tv_approve = Utils.findRequiredViewAsType(source, R.id.tv_approve, "field 'tv_approve'", TextView.class);
    target.tv_disapprove = Utils.findRequiredViewAsType(source, R.id.tv_disapprove, "field 'tv_disapprove'", TextView.class);
  }

  @Override
  public void unbind() {
    DaiShenKeHuDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_repository = null;
    target.tv_store_name = null;
    target.tv_user_name = null;
    target.tv_phonenum = null;
    target.tv_address = null;
    target.tv_apply_time = null;
    target.recycleView = null;
    target.rv_type = null;
    target.tv_approve = null;
    target.tv_disapprove = null;
  }
}
