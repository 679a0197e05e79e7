/*
 * Binds the declaration order detail screen on top of the base order detail binding. The
 * superclass constructor binds its own views from the same root first, and then this class fills
 * the activity's detail fields. Ten views get a shared click listener that forwards to the
 * activity's onClick, and four of them also set an activity field. unbind runs in the reverse
 * order: it clears this class's fields and listeners, then calls super.unbind, so both levels are
 * released by one call.
 */
package com.obranor.www.activity.orderdeclare;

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

public class DeclareOrderDetailActivity_ViewBinding extends BaseOrderDetailActivity_ViewBinding {
  /**
   * This reference is separate from the superclass's own, so each level checks and clears its own
   * target.
   */
  private DeclareOrderDetailActivity target;

  /**
   * Six of these views have no field on the activity, so these references are the only way unbind
   * can reach them to remove their listeners.
   */
  private View warehouseDetailView;
  private View leftView;
  private View rightView;
  private View copy1View;
  private View clickView1;
  private View copyView;
  private View callFukeView;
  private View clickView2;
  private View clickView3;
  private View addressView;

  public DeclareOrderDetailActivity_ViewBinding(DeclareOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeclareOrderDetailActivity_ViewBinding(final DeclareOrderDetailActivity target,
      View source) {
    // Java requires the base constructor to run first, so views shared with the base screen are
    // bound before this class's views.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has a different type, so
    // the layout must contain every id listed here. The string names the field in that error
    // message.
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.order_detail_common_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.llFooterView = Utils.findRequiredViewAsType(source, R.id.order_detail_common_ll_footer_view, "field 'llFooterView'", LinearLayout.class);
    target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_common_iv_order_status, "field 'ivOrderStatus'", ImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderStatusDes = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_order_status_des, "field 'tvOrderStatusDes'", TextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverTel = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_receiver_tel, "field 'tvReceiverTel'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.order_detail_common_iv_address_right_arrow, "field 'ivRightArrow'", ImageView.class);
    target.ivTopLeftLogo = Utils.findRequiredViewAsType(source, R.id.order_detail_common_iv_top_left_logo, "field 'ivTopLeftLogo'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.order_detail_common_rv_list, "field 'rvList'", RecyclerView.class);
    target.tvShipping = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_shipping, "field 'tvShipping'", TextView.class);
    target.tvTotalAmountType = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_amount_type, "field 'tvTotalAmountType'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvOrderNoType = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_order_no_type, "field 'tvOrderNoType'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPaymentTime = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_payment_time, "field 'tvPaymentTime'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.tvTransTime = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_transaction_time, "field 'tvTransTime'", TextView.class);
    target.tvDeliveryType = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_delivery_type, "field 'tvDeliveryType'", TextView.class);
    // The warehouse detail, left and right footer views are needed both as fields and as click
    // targets, so each is found once with findRequiredView and then type-checked with castView.
    view = Utils.findRequiredView(source, R.id.order_detail_common_tv_click_warehouse_detail, "field 'tvBottomClickWarehouseDetail' and method 'onClick'");
    target.tvBottomClickWarehouseDetail = Utils.castView(view, R.id.order_detail_common_tv_click_warehouse_detail, "field 'tvBottomClickWarehouseDetail'", TextView.class);
    warehouseDetailView = view;
    // DebouncingOnClickListener suppresses clicks that repeat in quick succession, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to the same onClick, so the handler has only
        // the clicked view to tell which control fired.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_common_tv_click_left, "field 'tvBottomClickLeft' and method 'onClick'");
    target.tvBottomClickLeft = Utils.castView(view, R.id.order_detail_common_tv_click_left, "field 'tvBottomClickLeft'", TextView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_common_tv_click_right, "field 'tvBottomClickRight' and method 'onClick'");
    target.tvBottomClickRight = Utils.castView(view, R.id.order_detail_common_tv_click_right, "field 'tvBottomClickRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The lookups from here on bind layout containers and order fields that are only read or shown
    // and have no click listener.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.order_detail_common_rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.cangku = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_order_cangku, "field 'cangku'", TextView.class);
    target.hedan_rela = Utils.findRequiredViewAsType(source, R.id.hedan_rela, "field 'hedan_rela'", RelativeLayout.class);
    target.order_detail_common_tv_order_no1 = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_order_no1, "field 'order_detail_common_tv_order_no1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_detail_common_tv_copy1, "field 'order_detail_common_tv_copy1' and method 'onClick'");
    target.order_detail_common_tv_copy1 = Utils.castView(view, R.id.order_detail_common_tv_copy1, "field 'order_detail_common_tv_copy1'", TextView.class);
    copy1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views are bound only for their clicks. The description string names just
    // the method for the missing-view error, and no activity field is set.
    view = Utils.findRequiredView(source, R.id.order_detail_common_view_copy1, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_common_tv_copy, "method 'onClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The customer service call button, the two view buttons and the address row are bound the
    // same way, and each needs its own field in this class so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.order_detail_common_stv_call_fuke, "method 'onClick'");
    callFukeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_common_stv_is_see, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_common_stv_right_see, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_common_rl_address, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeclareOrderDetailActivity target = this.target;
    // A second call throws here before anything is changed, so neither this level nor the base is
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list has to match the fields set in the constructor. A field bound there but left out
    // here would keep its view reachable after unbind.
    target.rlRootView = null;
    target.llFooterView = null;
    target.ivOrderStatus = null;
    target.tvOrderStatus = null;
    target.tvOrderStatusDes = null;
    target.tvReceiverName = null;
    target.tvReceiverTel = null;
    target.tvReceiverAddress = null;
    target.ivRightArrow = null;
    target.ivTopLeftLogo = null;
    target.rvList = null;
    target.tvShipping = null;
    target.tvTotalAmountType = null;
    target.tvTotalAmount = null;
    target.tvOrderNoType = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvPaymentTime = null;
    target.tvDeliveryTime = null;
    target.tvTransTime = null;
    target.tvDeliveryType = null;
    target.tvBottomClickWarehouseDetail = null;
    target.tvBottomClickLeft = null;
    target.tvBottomClickRight = null;
    target.rlBottom = null;
    target.cangku = null;
    target.hedan_rela = null;
    target.order_detail_common_tv_order_no1 = null;
    target.order_detail_common_tv_copy1 = null;

    // Every listener captures the activity, so each one is detached before its view reference is
    // dropped.
    warehouseDetailView.setOnClickListener(null);
    warehouseDetailView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    copy1View.setOnClickListener(null);
    copy1View = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
    copyView.setOnClickListener(null);
    copyView = null;
    callFukeView.setOnClickListener(null);
    callFukeView = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    addressView.setOnClickListener(null);
    addressView = null;

    // The base is cleared last, after this level has already given up target, which reverses the
    // order the constructor used.
    super.unbind();
  }
}
