/*
 * Puts the settings screen's views into MeSetActivity fields and sends clicks on six views to its
 * single onViewClicked method, then undoes both on unbind. All binding happens in the constructor
 * against one root view, and every lookup is required, so a missing id or a wrong view type fails
 * at once. This binder keeps each clickable view in its own private field, because unbind clears
 * the activity's fields before it removes the listeners. unbind may run only once per binder.
 */
package com.obranor.www.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;
import com.obranor.www.widget.ShapeTextView;

public class MeSetActivity_ViewBinding implements Unbinder {
  private MeSetActivity target;

  /**
   * These hold the clickable views so unbind can still reach them after the matching activity
   * fields are set to null.
   */
  private View llUpdatePhonepassView;
  private View llSetPasswordView;
  private View llUpdataPhonenumView;
  private View llAboutView;
  private View llCheckView;
  private View tvQuitView;

  public MeSetActivity_ViewBinding(MeSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it to call onViewClicked.
   */
  public MeSetActivity_ViewBinding(final MeSetActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    // Untyped lookup, so any View class is accepted for this id.
    target.viewRed = Utils.findRequiredView(source, R.id.view_red_, "field 'viewRed'");
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    // One local is reused for each clickable view: find it, cast it into the field, keep it, then
    // attach its listener.
    View view;
    // The error text names both the field and the handler, since a missing view breaks both
    // bindings.
    view = Utils.findRequiredView(source, R.id.ll_update_phonepass, "field 'llUpdatePhonepass' and method 'onViewClicked'");
    target.llUpdatePhonepass = Utils.castView(view, R.id.ll_update_phonepass, "field 'llUpdatePhonepass'", LinearLayout.class);
    llUpdatePhonepassView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has been
    // handled, so quick double taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so the one handler can tell the six views apart by their
        // ids.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_password, "field 'llSetPassword' and method 'onViewClicked'");
    // This row is cast to RelativeLayout while the others are LinearLayout; a layout that uses
    // another class here makes castView throw.
    target.llSetPassword = Utils.castView(view, R.id.ll_set_password, "field 'llSetPassword'", RelativeLayout.class);
    llSetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_updata_phonenum, "field 'llUpdataPhonenum' and method 'onViewClicked'");
    target.llUpdataPhonenum = Utils.castView(view, R.id.ll_updata_phonenum, "field 'llUpdataPhonenum'", LinearLayout.class);
    llUpdataPhonenumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onViewClicked'");
    target.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    llCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Quit, "field 'tvQuit' and method 'onViewClicked'");
    target.tvQuit = Utils.castView(view, R.id.tv_Quit, "field 'tvQuit'", TextView.class);
    tvQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three are plain fields with no click handling, so they need no listener cleanup.
    target.tvPaypsw = Utils.findRequiredViewAsType(source, R.id.tv_paypsw, "field 'tvPaypsw'", TextView.class);
    // The version label uses a different id here than on the about screen.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.my_set_update_tv_version_name, "field 'tvVersionName'", TextView.class);
    target.stvUpdateTips = Utils.findRequiredViewAsType(source, R.id.my_set_update_tips_stv, "field 'stvUpdateTips'", ShapeTextView.class);
  }

  @Override
  public void unbind() {
    MeSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw at the check above.
    this.target = null;

    target.imgBack = null;
    target.title = null;
    target.imgRight = null;
    target.viewRed = null;
    target.tvRight = null;
    target.toolbar = null;
    target.llUpdatePhonepass = null;
    target.llSetPassword = null;
    target.llUpdataPhonenum = null;
    target.llAbout = null;
    target.llCheck = null;
    target.tvQuit = null;
    target.tvPaypsw = null;
    target.tvVersionName = null;
    target.stvUpdateTips = null;

    // Removing each listener drops its captured reference to the activity, so the views no longer
    // keep it reachable through this binder.
    llUpdatePhonepassView.setOnClickListener(null);
    llUpdatePhonepassView = null;
    llSetPasswordView.setOnClickListener(null);
    llSetPasswordView = null;
    llUpdataPhonenumView.setOnClickListener(null);
    llUpdataPhonenumView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llCheckView.setOnClickListener(null);
    llCheckView = null;
    tvQuitView.setOnClickListener(null);
    tvQuitView = null;
  }
}
