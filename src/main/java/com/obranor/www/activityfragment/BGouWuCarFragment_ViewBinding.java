/*
 * Binds BGouWuCarFragment's cart views. The constructor looks up each required view in source,
 * casts it to the field's type and assigns it. Every clickable view gets a debounced listener that
 * forwards to target.onViewClicked. The clickable views are also remembered in this object's
 * fields so unbind can take their listeners off. unbind nulls every fragment field it set, and it
 * may run only once.
 */
package com.obranor.www.activityfragment;

import android.view.View;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.obranor.www.widget.ShapeTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;

/**
 * Wires the cart views and click handlers into BGouWuCarFragment. unbind reverses this.
 */
public class BGouWuCarFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses the null to reject a second call.
   */
  private BGouWuCarFragment target;

  /**
   * The gouwuche_iv_return view, held only so its listener can be detached.
   */
  private View view7f09079f;

  /**
   * The tv_delete view.
   */
  private View view7f0906fd;

  /**
   * The tv_jiesuan view.
   */
  private View view7f090709;

  /**
   * The ll_checked view.
   */
  private View view7f0907ab;

  /**
   * The tv_reload view.
   */
  private View view7f0907a9;

  /**
   * The tv_edit view.
   */
  private View view7f0907a0;

  /**
   * The tv_clean view.
   */
  private View view7f0907a4;

  public BGouWuCarFragment_ViewBinding(final BGouWuCarFragment target, View source) {
    this.target = target;

    View view;
    target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_no_net, "field 'rlNoNet'", RelativeLayout.class);
    target.ivBottomAllSelect = Utils.findRequiredViewAsType(source, R.id.iv_all_select, "field 'ivBottomAllSelect'", ImageView.class);
    target.tvAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    // castView checks the found view against LinearLayout and throws if the layout holds a view of
    // another type.
    view = Utils.findRequiredView(source, R.id.ll_checked, "field 'llChecked' and method 'onViewClicked'");
    target.llChecked = Utils.castView(view, R.id.ll_checked, "field 'llChecked'", LinearLayout.class);
    view7f0907ab = view;
    // Debounced, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onViewClicked, which must branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiesuan, "field 'tvJiesuan' and method 'onViewClicked'");
    // tvJiesuan, tvEdit and tvDelete are typed as ShapeTextView, so the cast expects that widget.
    target.tvJiesuan = Utils.castView(view, R.id.tv_jiesuan, "field 'tvJiesuan'", ShapeTextView.class);
    view7f090709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", ShapeTextView.class);
    view7f0907a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", ShapeTextView.class);
    view7f0906fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // Some field names differ from their ids: rl_empty fills rlNoData, tv_reload fills stvReload
    // and cv_invalid fills cardView.
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlNoData'", RelativeLayout.class);
    target.invalidRecycleView = Utils.findRequiredViewAsType(source, R.id.invalidRecycleView, "field 'invalidRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'stvReload' and method 'onViewClicked'");
    target.stvReload = Utils.castView(view, R.id.tv_reload, "field 'stvReload'", ShapeTextView.class);
    view7f0907a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cv_invalid, "field 'cardView'", CardView.class);
    target.cv_normal = Utils.findRequiredViewAsType(source, R.id.cv_normal, "field 'cv_normal'", CardView.class);
    // invalid_menu is looked up as an ImageView but gets no listener here.
    target.invalid_menu = Utils.findRequiredViewAsType(source, R.id.invalid_menu, "field 'invalid_menu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tvClean' and method 'onViewClicked'");
    target.tvClean = Utils.castView(view, R.id.tv_clean, "field 'tvClean'", TextView.class);
    view7f0907a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInvalidNum = Utils.findRequiredViewAsType(source, R.id.tv_invalidNum, "field 'tvInvalidNum'", TextView.class);
    // gouwuche_iv_return gets a listener but no fragment field.
    view = Utils.findRequiredView(source, R.id.gouwuche_iv_return, "method 'onViewClicked'");
    view7f09079f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BGouWuCarFragment target = this.target;
    // Throws on a second call, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNoNet = null;
    target.ivBottomAllSelect = null;
    target.tvAllSelect = null;
    target.tvAllPrice = null;
    target.llChecked = null;
    target.tvJiesuan = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.recycleView = null;
    target.rlBottom = null;
    target.rlNoData = null;
    target.invalidRecycleView = null;
    target.stvReload = null;
    target.cardView = null;
    target.cv_normal = null;
    target.invalid_menu = null;
    target.tvClean = null;
    target.tvInvalidNum = null;

    // Removing the listeners stops the stored views from reaching the fragment after unbind.
    view7f09079f.setOnClickListener(null);
    view7f09079f = null;
    view7f0906fd.setOnClickListener(null);
    view7f0906fd = null;
    view7f090709.setOnClickListener(null);
    view7f090709 = null;
    view7f0907ab.setOnClickListener(null);
    view7f0907ab = null;
    view7f0907a9.setOnClickListener(null);
    view7f0907a9 = null;
    view7f0907a0.setOnClickListener(null);
    view7f0907a0 = null;
    view7f0907a4.setOnClickListener(null);
    view7f0907a4 = null;
  }
}
