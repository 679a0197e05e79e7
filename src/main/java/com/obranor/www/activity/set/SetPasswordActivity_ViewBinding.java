/*
 * Looks up the views of a screen with a pay-password pair, a confirmation field, a code input and
 * a commit button, and stores each in a field of the given activity. It attaches debounced click
 * listeners to two of them that forward to the activity's onViewClicked. The constructor must run
 * first. unbind then clears every field and listener, and it may be called only once.
 */
package com.obranor.www.activity.set;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private SetPasswordActivity target;

  /**
   * Kept so unbind can detach this view's listener after the target fields are nulled.
   */
  private View view7f0905a9;

  private View view7f090094;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field if the id is absent or
    // the view has another type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.viewRed = Utils.findRequiredView(source, R.id.view_red_, "field 'viewRed'");
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
    target.etPayPsw = Utils.findRequiredViewAsType(source, R.id.et_pay_psw, "field 'etPayPsw'", EditText.class);
    target.etConfirmPayPsw = Utils.findRequiredViewAsType(source, R.id.et_confirm_pay_psw, "field 'etConfirmPayPsw'", EditText.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
    // A single lookup feeds both the field and the listener, so the description names both.
    view = Utils.findRequiredView(source, R.id.tv_get_code_setpsw, "field 'tvGetCodeSetpsw' and method 'onViewClicked'");
    target.tvGetCodeSetpsw = Utils.castView(view, R.id.tv_get_code_setpsw, "field 'tvGetCodeSetpsw'", TextView.class);
    view7f0905a9 = view;
    // Both listeners call the same handler with the clicked view, which lets it tell the code text
    // from the commit button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view7f090094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second unbind throws here instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.title = null;
    target.imgRight = null;
    target.viewRed = null;
    target.tvRight = null;
    target.toolbar = null;
    target.tvPhonenum = null;
    target.etPayPsw = null;
    target.etConfirmPayPsw = null;
    target.tvText = null;
    target.etInputCode = null;
    target.tvGetCodeSetpsw = null;
    target.btnCommit = null;

    // Removing listeners stops the views from holding references back to the activity.
    view7f0905a9.setOnClickListener(null);
    view7f0905a9 = null;
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
  }
}
