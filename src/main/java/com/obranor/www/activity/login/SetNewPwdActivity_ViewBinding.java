/*
 * Binds SetNewPwdActivity's two password fields, their two eye icons, the confirm button and the
 * previous-step text by id. Clicks on the two eye icons and the confirm button go to
 * onViewClicked, and those three views are kept in held fields for unbind. unbind nulls the six
 * fields, detaches the three listeners and throws if it is called a second time.
 */
package com.obranor.www.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;

public class SetNewPwdActivity_ViewBinding implements Unbinder {
  private SetNewPwdActivity target;

  private View view7f090275;

  private View view7f090276;

  private View view7f090584;

  public SetNewPwdActivity_ViewBinding(SetNewPwdActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or wrong view type fails at its findRequired call, naming the field in the
   * message. tvPreviousStep is bound last and gets no listener, so its clicks never reach
   * onViewClicked through this binding.
   */
  public SetNewPwdActivity_ViewBinding(final SetNewPwdActivity target, View source) {
    this.target = target;

    View view;
    target.editPwdOne = Utils.findRequiredViewAsType(source, R.id.edit_pwd_one, "field 'editPwdOne'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_one_eye, "field 'ivPwdOneEye' and method 'onViewClicked'");
    target.ivPwdOneEye = Utils.castView(view, R.id.iv_pwd_one_eye, "field 'ivPwdOneEye'", ImageView.class);
    view7f090275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPwdTwo = Utils.findRequiredViewAsType(source, R.id.edit_pwd_two, "field 'editPwdTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_two_eye, "field 'ivPwdTwoEye' and method 'onViewClicked'");
    target.ivPwdTwoEye = Utils.castView(view, R.id.iv_pwd_two_eye, "field 'ivPwdTwoEye'", ImageView.class);
    view7f090276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view7f090584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPreviousStep = Utils.findRequiredViewAsType(source, R.id.tv_previous_step, "field 'tvPreviousStep'", TextView.class);
  }

  @Override
  public void unbind() {
    SetNewPwdActivity target = this.target;
    // Clearing this.target first makes any repeated unbind throw at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPwdOne = null;
    target.ivPwdOneEye = null;
    target.editPwdTwo = null;
    target.ivPwdTwoEye = null;
    target.tvConfirm = null;
    target.tvPreviousStep = null;

    // Removing each listener drops the reference to target that the anonymous listener holds, and
    // nulling the held view ends this object's own reference.
    view7f090275.setOnClickListener(null);
    view7f090275 = null;
    view7f090276.setOnClickListener(null);
    view7f090276 = null;
    view7f090584.setOnClickListener(null);
    view7f090584 = null;
  }
}
