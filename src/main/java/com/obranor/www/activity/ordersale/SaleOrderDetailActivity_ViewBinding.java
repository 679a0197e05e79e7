/*
 * Extends the base order-detail binding with the sale order detail screen's own views: status,
 * receiver, amount and order-number fields of SaleOrderDetailActivity, plus six click targets that
 * all call its onViewClicked. The base constructor runs first, so base fields are bound before
 * these. unbind clears this class's fields and listeners and then calls the base unbind last. The
 * three bottom buttons are both fields and click targets, while return, share and
 * copy-order-number are click-only. A binding can be unbound only once.
 */
package com.obranor.www.activity.ordersale;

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

public class SaleOrderDetailActivity_ViewBinding extends BaseOrderDetailActivity_ViewBinding {
  /**
   * Kept separately from the base binding's reference to the same activity. It is nulled at the
   * start of unbind to mark this level as released.
   */
  private SaleOrderDetailActivity target;

  private View view7f090479;

  private View view7f09047a;

  private View view7f09047b;

  private View view7f09046d;

  private View view7f0904ee;

  private View view7f090454;

  public SaleOrderDetailActivity_ViewBinding(SaleOrderDetailActivity target) {
    // Searches from the decor view, so all ids below must be in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  public SaleOrderDetailActivity_ViewBinding(final SaleOrderDetailActivity target, View source) {
    // Java requires this call to come first. It also means the base lookups run against the same
    // source view before any of this class's lookups.
    super(target, source);

    this.target = target;

    View view;
    // Every findRequired call throws, with the quoted field description, if the id is absent or
    // the view has the wrong type.
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.llFooterView = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_ll_footer_view, "field 'llFooterView'", LinearLayout.class);
    target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_iv_sale_order_status, "field 'ivOrderStatus'", ImageView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_sale_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderTypeDes = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_sale_order_status_des, "field 'tvOrderTypeDes'", TextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverTel = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_receiver_tel, "field 'tvReceiverTel'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_rv_list, "field 'rvList'", RecyclerView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvDeliveryType = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_delivery_type, "field 'tvDeliveryType'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvDeliveryFee = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_delivery_fee, "field 'tvDeliveryFee'", TextView.class);
    // The field name is used as it stands; the binding only needs it to match the activity's
    // declared field.
    target.saleOrderDetailTvYouhuiquan = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_youhuiquan, "field 'saleOrderDetailTvYouhuiquan'", TextView.class);
    target.saleOrderDetailTvQitayouhui = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_qitayouhui, "field 'saleOrderDetailTvQitayouhui'", TextView.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_tv_subtotal, "field 'tvSubtotal'", TextView.class);
    target.order_detail_common_tv_company_name = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_company_name, "field 'order_detail_common_tv_company_name'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.sale_order_detail_rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // Each bottom button is looked up once as a View, cast into its field and kept in a private
    // field for unbind. It gets a debounced listener that forwards the tapped view, so
    // onViewClicked must tell the buttons apart by id.
    view = Utils.findRequiredView(source, R.id.sale_order_detail_tv_click_left, "field 'tvBottomLeft' and method 'onViewClicked'");
    target.tvBottomLeft = Utils.castView(view, R.id.sale_order_detail_tv_click_left, "field 'tvBottomLeft'", TextView.class);
    view7f090479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_order_detail_tv_click_middle, "field 'tvBottomMiddle' and method 'onViewClicked'");
    target.tvBottomMiddle = Utils.castView(view, R.id.sale_order_detail_tv_click_middle, "field 'tvBottomMiddle'", TextView.class);
    view7f09047a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_order_detail_tv_click_right, "field 'tvBottomRight' and method 'onViewClicked'");
    target.tvBottomRight = Utils.castView(view, R.id.sale_order_detail_tv_click_right, "field 'tvBottomRight'", TextView.class);
    view7f09047b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The return, share and copy-order-number views get no activity field; these private
    // references exist only so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.sale_order_detail_iv_return, "method 'onViewClicked'");
    view7f09046d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_order_detail_tv_share_order, "method 'onViewClicked'");
    view7f0904ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_order_detail_tv_copy_order_no, "method 'onViewClicked'");
    view7f090454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears this class's own fields and listeners first, then hands over to the base binding.
   */
  @Override
  public void unbind() {
    SaleOrderDetailActivity target = this.target;
    // A repeated unbind throws here, before the base unbind could run a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRootView = null;
    target.llFooterView = null;
    target.ivOrderStatus = null;
    target.tvOrderType = null;
    target.tvOrderTypeDes = null;
    target.tvReceiverName = null;
    target.tvReceiverTel = null;
    target.tvReceiverAddress = null;
    target.rvList = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvDeliveryType = null;
    target.tvTotalAmount = null;
    target.tvDiscount = null;
    target.tvDeliveryFee = null;
    target.saleOrderDetailTvYouhuiquan = null;
    target.saleOrderDetailTvQitayouhui = null;
    target.tvSubtotal = null;
    target.order_detail_common_tv_company_name = null;
    target.rlBottom = null;
    target.tvBottomLeft = null;
    target.tvBottomMiddle = null;
    target.tvBottomRight = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable.
    view7f090479.setOnClickListener(null);
    view7f090479 = null;
    view7f09047a.setOnClickListener(null);
    view7f09047a = null;
    view7f09047b.setOnClickListener(null);
    view7f09047b = null;
    view7f09046d.setOnClickListener(null);
    view7f09046d = null;
    view7f0904ee.setOnClickListener(null);
    view7f0904ee = null;
    view7f090454.setOnClickListener(null);
    view7f090454 = null;

    // Called last so the base binding's fields are cleared after this class's own.
    super.unbind();
  }
}
