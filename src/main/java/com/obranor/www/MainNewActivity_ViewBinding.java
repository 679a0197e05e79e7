/*
 * Connects MainNewActivity's annotated fields and tab click handler to views in its layout, and
 * releases them again. The constructor looks up each required view by id and casts it to the
 * field's type, failing with the field's name if it is absent or of another type; the three tab
 * containers also get a click listener forwarding to onViewClicked. unbind clears the fields and
 * listeners once, and a second call throws.
 */
package com.obranor.www;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainNewActivity_ViewBinding implements Unbinder {
  private MainNewActivity target;

  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View llOneView;
  private View llTwoView;
  private View llFourView;

  public MainNewActivity_ViewBinding(MainNewActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainNewActivity_ViewBinding(final MainNewActivity target, View source) {
    this.target = target;

    View view;
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.llOneSmall = Utils.findRequiredViewAsType(source, R.id.ll_one_small, "field 'llOneSmall'", LinearLayout.class);
    // Looked up untyped first because the same view both fills the field and takes the listener.
    view = Utils.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'onViewClicked'");
    target.llOne = Utils.castView(view, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    llOneView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a rapid second
    // tap does not start another fragment switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.llTwoSmall = Utils.findRequiredViewAsType(source, R.id.ll_two_small, "field 'llTwoSmall'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_two, "field 'llTwo' and method 'onViewClicked'");
    target.llTwo = Utils.castView(view, R.id.ll_two, "field 'llTwo'", RelativeLayout.class);
    llTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", ImageView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.llFourSmall = Utils.findRequiredViewAsType(source, R.id.ll_four_small, "field 'llFourSmall'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_four, "field 'llFour' and method 'onViewClicked'");
    target.llFour = Utils.castView(view, R.id.ll_four, "field 'llFour'", LinearLayout.class);
    llFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fragment_container = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragment_container'", FrameLayout.class);
    target.tvBottomBarWordBage = Utils.findRequiredViewAsType(source, R.id.bottom_bar_work_bage, "field 'tvBottomBarWordBage'", TextView.class);
  }

  @Override
  public void unbind() {
    MainNewActivity target = this.target;
    // Guards against a second unbind, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOne = null;
    target.tvOne = null;
    target.llOneSmall = null;
    target.llOne = null;
    target.ivTwo = null;
    target.tvTwo = null;
    target.llTwoSmall = null;
    target.llTwo = null;
    target.ivFour = null;
    target.tvFour = null;
    target.llFourSmall = null;
    target.llFour = null;
    target.fragment_container = null;
    target.tvBottomBarWordBage = null;

    // Listeners are removed so the views no longer hold the activity through them.
    llOneView.setOnClickListener(null);
    llOneView = null;
    llTwoView.setOnClickListener(null);
    llTwoView = null;
    llFourView.setOnClickListener(null);
    llFourView = null;
  }
}
