/*
 * Connects DiffOrderDetailActivity to its layout. The constructor first lets the base binding bind
 * the shared views. It then looks up each detail view by id, stores it into the activity's fields,
 * and routes six clickable views to the activity's single onClick through debouncing listeners.
 * Each clickable view is also kept in a field of this binding so unbind can later detach its
 * listener. unbind works in the reverse order of layers: it clears this class's fields and
 * listeners first and calls the base unbind last, and it may run only once per binding.
 */
package com.obranor.www.activity.orderdiff;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;
import com.obranor.www.activity.orderdeclare.baseOrderDetail.BaseOrderDetailActivity_ViewBinding;

public class DiffOrderDetailActivity_ViewBinding extends BaseOrderDetailActivity_ViewBinding {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private DiffOrderDetailActivity target;

  /**
   * Kept only so unbind can remove the listener from this view; the same goes for the five view
   * fields below.
   */
  private View view7f090121;

  private View clickViewA;

  private View copyView;

  private View callFukeView;

  private View clickViewB;

  private View clickViewC;

  public DiffOrderDetailActivity_ViewBinding(DiffOrderDetailActivity target) {
    // Uses the window's decor view as the root, so every id below is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public DiffOrderDetailActivity_ViewBinding(final DiffOrderDetailActivity target, View source) {
    // Binds the views the base detail binding owns before any of the fields below are set.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws at bind time if the id is missing from the layout or the view
    // has another type; the quoted text names the field in that error.
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.llFooterView = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_ll_footer_view, "field 'llFooterView'", LinearLayout.class);
    target.ivDiffType = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_iv_diff_type, "field 'ivDiffType'", ImageView.class);
    target.tvDiffType = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_tv_diff_type, "field 'tvDiffType'", TextView.class);
    target.tvDiffTypeDes = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_tv_diff_type_des, "field 'tvDiffTypeDes'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_rv_list, "field 'rvList'", RecyclerView.class);
    target.rvImgShow = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_rv_img_show, "field 'rvImgShow'", RecyclerView.class);
    target.tvDiffPrice = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_tv_diff_price, "field 'tvDiffPrice'", TextView.class);
    target.tvDiffOrderSn = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_tv_diff_order_sn, "field 'tvDiffOrderSn'", TextView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvTranTime = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_tv_tran_time, "field 'tvTranTime'", TextView.class);
    target.tvDiffReason = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_tv_diff_reason, "field 'tvDiffReason'", TextView.class);
    target.tvDiffDes = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_tv_diff_des, "field 'tvDiffDes'", TextView.class);
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
    target.tvDiffPayMethod = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_tv_diff_pay_method, "field 'tvDiffPayMethod'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // This view is both stored in tvBottomLeft and wired to onClick, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.diff_order_detail_tv_click_left, "field 'tvBottomLeft' and method 'onClick'");
    target.tvBottomLeft = Utils.castView(view, R.id.diff_order_detail_tv_click_left, "field 'tvBottomLeft'", TextView.class);
    view7f090121 = view;
    // The debouncing listener suppresses a rapid repeat click, so a double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views funnel into the same onClick, which must tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diff_order_detail_tv_click_right, "method 'onClick'");
    clickViewA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diff_order_detail_tv_copy, "method 'onClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diff_order_detail_stv_call_fuke, "method 'onClick'");
    callFukeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diff_order_detail_tv_cancle_click, "method 'onClick'");
    clickViewB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diff_order_detail_tv_delete, "method 'onClick'");
    clickViewC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiffOrderDetailActivity target = this.target;
    // A second unbind reaches here with target already null and fails instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view fields so later code in the activity sees null rather than views from the
    // released layout.
    target.rlRootView = null;
    target.llFooterView = null;
    target.ivDiffType = null;
    target.tvDiffType = null;
    target.tvDiffTypeDes = null;
    target.rvList = null;
    target.rvImgShow = null;
    target.tvDiffPrice = null;
    target.tvDiffOrderSn = null;
    target.tvOrderSn = null;
    target.tvApplyTime = null;
    target.tvTranTime = null;
    target.tvDiffReason = null;
    target.tvDiffDes = null;
    target.tvRefuseReason = null;
    target.tvDiffPayMethod = null;
    target.rlBottom = null;
    target.tvBottomLeft = null;

    // Listeners are removed before the fields are nulled, since these fields are the only handle
    // on those views here.
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
    clickViewA.setOnClickListener(null);
    clickViewA = null;
    copyView.setOnClickListener(null);
    copyView = null;
    callFukeView.setOnClickListener(null);
    callFukeView = null;
    clickViewB.setOnClickListener(null);
    clickViewB = null;
    clickViewC.setOnClickListener(null);
    clickViewC = null;

    // Runs last so the base binding clears its own views after this subclass has finished its
    // part.
    super.unbind();
  }
}
