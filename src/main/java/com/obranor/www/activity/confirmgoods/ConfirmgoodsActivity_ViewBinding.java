/*
 * Connects ConfirmgoodsActivity's fields to views found under a root view and sends clicks on four
 * views to the activity's onViewClicked; unbind undoes both. Lookups use the required variants, so
 * a missing view or a wrong type fails in the constructor instead of leaving a field null. unbind
 * works only once: a second call throws IllegalStateException because target is already null.
 */
package com.obranor.www.activity.confirmgoods;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;

public class ConfirmgoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null marks the bindings as released.
   */
  private ConfirmgoodsActivity target;

  /**
   * Kept so unbind can detach the commit button's listener; the next three fields do the same for
   * the diff-reason row and the two other buttons.
   */
  private View view7f0900d8;

  private View view7f0900db;

  private View view7f090099;

  private View view7f090095;

  @UiThread
  public ConfirmgoodsActivity_ViewBinding(ConfirmgoodsActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmgoodsActivity_ViewBinding(final ConfirmgoodsActivity target, View source) {
    this.target = target;

    View view;
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.confirm_goods_ll_root_view, "field 'llRootView'", LinearLayout.class);
    target.llFooterView = Utils.findRequiredViewAsType(source, R.id.confirm_goods_ll_footer_view, "field 'llFooterView'", LinearLayout.class);
    target.llBtnView = Utils.findRequiredViewAsType(source, R.id.confirm_goods_ll_btn_view, "field 'llBtnView'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.confirm_goods_rv_list, "field 'rvList'", RecyclerView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.confirm_goods_rv_img, "field 'rvImg'", RecyclerView.class);
    target.tvDiffAmount = Utils.findRequiredViewAsType(source, R.id.confirm_goods_tv_diff_amount, "field 'tvDiffAmount'", TextView.class);
    target.etDiffExplain = Utils.findRequiredViewAsType(source, R.id.confirm_goods_et_diff_des, "field 'etDiffExplain'", EditText.class);
    target.tvDiffReason = Utils.findRequiredViewAsType(source, R.id.confirm_goods_tv_diff_reason, "field 'tvDiffReason'", TextView.class);
    // The commit button serves both a field and a click handler, so it is found once and then
    // cast, which checks it is a Button.
    view = Utils.findRequiredView(source, R.id.confirm_goods_bt_commit, "field 'confirmGoodsBtCommit' and method 'onViewClicked'");
    target.confirmGoodsBtCommit = Utils.castView(view, R.id.confirm_goods_bt_commit, "field 'confirmGoodsBtCommit'", Button.class);
    view7f0900d8 = view;
    // Each listener passes the clicked view to onViewClicked, which tells the four views apart by
    // id; DebouncingOnClickListener filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get click handling only, with no activity field, so they are reachable
    // here only through the view fields.
    view = Utils.findRequiredView(source, R.id.confirm_goods_ll_diff_reason, "method 'onViewClicked'");
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upnum, "method 'onViewClicked'");
    view7f090099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_direct_commit, "method 'onViewClicked'");
    view7f090095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmgoodsActivity target = this.target;
    // Copies target to a local before clearing it, so the activity's fields can still be nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRootView = null;
    target.llFooterView = null;
    target.llBtnView = null;
    target.tvRight = null;
    target.rvList = null;
    target.rvImg = null;
    target.tvDiffAmount = null;
    target.etDiffExplain = null;
    target.tvDiffReason = null;
    target.confirmGoodsBtCommit = null;

    // Detaching listeners drops the anonymous listeners' references to the activity.
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f090099.setOnClickListener(null);
    view7f090099 = null;
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
  }
}
