/*
 * Binds LoginActivity's annotated fields to views found by id under a root view, and routes clicks
 * on six of them to onViewClicked. The six held view fields keep those clickable views so that
 * unbind can detach their listeners. unbind also nulls every bound field on the target and may run
 * only once.
 */
package com.obranor.www.activity.login;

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
import com.obranor.www.widget.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0905bf;

  private View view7f0905a5;

  private View view7f0902b5;

  private View view7f090186;

  private View view7f090667;

  private View view7f0902c1;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this is constructed.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call fails with its description string when the id is missing or the view
   * has the wrong type. So a layout lacking one of these ids stops binding here. Each clickable
   * view is found once, cast for its field, kept in a held field and given a listener.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.editUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'editUsername'", ClearEditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", Button.class);
    view7f0905bf = view;
    // Butterknife's debouncing listener calls doClick. doClick passes the clicked view itself to
    // onViewClicked, whose switch on view.getId() picks the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd_yzh, "field 'tvForgetPwdYzh' and method 'onViewClicked'");
    target.tvForgetPwdYzh = Utils.castView(view, R.id.tv_forget_pwd_yzh, "field 'tvForgetPwdYzh'", TextView.class);
    view7f0905a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv, both underline views, ivBusiness and ivCwh are bound as fields only, without listeners.
    // The user-type choice is driven by clicks on the ll_business and ll_cwh containers.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yszc, "field 'yszc' and method 'onViewClicked'");
    target.yszc = Utils.castView(view, R.id.yszc, "field 'yszc'", TextView.class);
    view7f090667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fwxy, "field 'fwxy' and method 'onViewClicked'");
    target.fwxy = Utils.castView(view, R.id.fwxy, "field 'fwxy'", TextView.class);
    view7f090186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_line_login = Utils.findRequiredView(source, R.id.view_line_login, "field 'view_line_login'");
    target.view_line_pwd = Utils.findRequiredView(source, R.id.view_line_pwd, "field 'view_line_pwd'");
    target.ivBusiness = Utils.findRequiredViewAsType(source, R.id.iv_business, "field 'ivBusiness'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_business, "field 'llBusiness' and method 'onViewClicked'");
    target.llBusiness = Utils.castView(view, R.id.ll_business, "field 'llBusiness'", LinearLayout.class);
    view7f0902b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCwh = Utils.findRequiredViewAsType(source, R.id.iv_cwh, "field 'ivCwh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_cwh, "field 'llCwh' and method 'onViewClicked'");
    target.llCwh = Utils.castView(view, R.id.ll_cwh, "field 'llCwh'", LinearLayout.class);
    view7f0902c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing this.target before anything else makes a second unbind throw here instead of
    // reaching the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // cb_agree is not in this list because this binding never assigns it.
    target.editUsername = null;
    target.editPwd = null;
    target.tvLogin = null;
    target.tvForgetPwdYzh = null;
    target.iv = null;
    target.yszc = null;
    target.fwxy = null;
    target.view_line_login = null;
    target.view_line_pwd = null;
    target.ivBusiness = null;
    target.llBusiness = null;
    target.ivCwh = null;
    target.llCwh = null;

    // Each anonymous listener captures target. Removing the listeners stops the held views from
    // keeping the activity reachable after unbind.
    view7f0905bf.setOnClickListener(null);
    view7f0905bf = null;
    view7f0905a5.setOnClickListener(null);
    view7f0905a5 = null;
    view7f090667.setOnClickListener(null);
    view7f090667 = null;
    view7f090186.setOnClickListener(null);
    view7f090186 = null;
    view7f0902b5.setOnClickListener(null);
    view7f0902b5 = null;
    view7f0902c1.setOnClickListener(null);
    view7f0902c1 = null;
  }
}
