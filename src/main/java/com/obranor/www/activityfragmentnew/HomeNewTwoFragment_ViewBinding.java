/*
 * Connects a HomeNewTwoFragment to its layout with the same find, cast and listen steps, over a
 * smaller set of views. Seven views get debounced listeners forwarding to target.onViewClicked and
 * are kept as refs for unbind. The refresh container is bound as VerticalSwipeRefreshLayout, and
 * tvGrossProfitAll is bound, with no gross-margin or classify sections. unbind nulls the fragment
 * fields, then detaches the seven listeners, and throws if called twice.
 */
package com.obranor.www.activityfragmentnew;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;
import com.obranor.www.util.VerticalSwipeRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

public class HomeNewTwoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, which treats null as already cleared.
   */
  private HomeNewTwoFragment target;

  /**
   * Untyped refs to the seven clickable views, held only so unbind can remove their listeners.
   */
  private View relReturnViewRef;

  private View relCustomerReturnViewRef;

  private View relCityWarehouseReturnViewRef;

  private View relBusinessReturnViewRef;

  private View tvDayViewRef;

  private View tvTimePeriodViewRef;

  private View llTimeViewRef;

  /**
   * Every id below must exist in source with the requested widget class. Otherwise a Utils lookup
   * throws IllegalStateException carrying the quoted description, and fields bound before the
   * failing line stay assigned.
   */
  public HomeNewTwoFragment_ViewBinding(final HomeNewTwoFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.recycleViewCustomer = Utils.findRequiredViewAsType(source, R.id.recycleView_customer, "field 'recycleViewCustomer'", RecyclerView.class);
    target.recycleViewCityWarehouse = Utils.findRequiredViewAsType(source, R.id.recycleView_city_warehouse, "field 'recycleViewCityWarehouse'", RecyclerView.class);
    target.recycleViewBusiness = Utils.findRequiredViewAsType(source, R.id.recycleView_business, "field 'recycleViewBusiness'", RecyclerView.class);
    // One local is reused for each clickable view so that the same instance can be cast into the
    // fragment, stored as a ref and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rel_return, "field 'relReturn' and method 'onViewClicked'");
    target.relReturn = Utils.castView(view, R.id.rel_return, "field 'relReturn'", RelativeLayout.class);
    relReturnViewRef = view;
    // The debouncing flag is shared across all such listeners and reset by a post to the main
    // thread, so taps in the same frame on any of these views produce one call. The listener
    // captures target until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views call this one method with the tapped view as argument.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_customer_return, "field 'relCustomerReturn' and method 'onViewClicked'");
    target.relCustomerReturn = Utils.castView(view, R.id.rel_customer_return, "field 'relCustomerReturn'", RelativeLayout.class);
    relCustomerReturnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_city_warehouse_return, "field 'relCityWarehouseReturn' and method 'onViewClicked'");
    target.relCityWarehouseReturn = Utils.castView(view, R.id.rel_city_warehouse_return, "field 'relCityWarehouseReturn'", RelativeLayout.class);
    relCityWarehouseReturnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_business_return, "field 'relBusinessReturn' and method 'onViewClicked'");
    target.relBusinessReturn = Utils.castView(view, R.id.rel_business_return, "field 'relBusinessReturn'", RelativeLayout.class);
    relBusinessReturnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The only binding here with no counterpart among the gross-margin and classify views bound
    // for HomeNewFragment.
    target.tvGrossProfitAll = Utils.findRequiredViewAsType(source, R.id.tv_gross_profit_all, "field 'tvGrossProfitAll'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    // tvDay, tvTimePeriod and llTime are the clickable time controls. The three labels just above
    // are plain lookups.
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onViewClicked'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    tvDayViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_period, "field 'tvTimePeriod' and method 'onViewClicked'");
    target.tvTimePeriod = Utils.castView(view, R.id.tv_time_period, "field 'tvTimePeriod'", TextView.class);
    tvTimePeriodViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSalesAmount = Utils.findRequiredViewAsType(source, R.id.tv_sales_amount, "field 'tvSalesAmount'", TextView.class);
    target.tvActualRecvAmount = Utils.findRequiredViewAsType(source, R.id.home_new_tv_actual_recv_amount, "field 'tvActualRecvAmount'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.home_new_tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    // tvSalesOrder binds home_new_tv_order_total_count and the next line binds tvAddUserCount to
    // home_new_tv_new_customer_count, so field and id names do not match.
    target.tvSalesOrder = Utils.findRequiredViewAsType(source, R.id.home_new_tv_order_total_count, "field 'tvSalesOrder'", TextView.class);
    target.tvAddUserCount = Utils.findRequiredViewAsType(source, R.id.home_new_tv_new_customer_count, "field 'tvAddUserCount'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.llCustomer = Utils.findRequiredViewAsType(source, R.id.ll_customer, "field 'llCustomer'", LinearLayout.class);
    target.llCityWarehouse = Utils.findRequiredViewAsType(source, R.id.ll_city_warehouse, "field 'llCityWarehouse'", LinearLayout.class);
    target.llBusiness = Utils.findRequiredViewAsType(source, R.id.ll_business, "field 'llBusiness'", LinearLayout.class);
    target.tvCangku = Utils.findRequiredViewAsType(source, R.id.tv_cangku, "field 'tvCangku'", TextView.class);
    target.relPaoma = Utils.findRequiredViewAsType(source, R.id.rel_paoma, "field 'relPaoma'", RelativeLayout.class);
    // Cast to the library MarqueeView, so a different widget at tv_content fails the bind.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", MarqueeView.class);
    // Cast to VerticalSwipeRefreshLayout, so the layout must use that class at swipeRefre or this
    // line throws.
    target.swipeRefre = Utils.findRequiredViewAsType(source, R.id.swipeRefre, "field 'swipeRefre'", VerticalSwipeRefreshLayout.class);
  }

  /**
   * Call only once. A second call throws IllegalStateException at the null check.
   */
  @Override
  public void unbind() {
    HomeNewTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeat call fails fast, even if this call stops partway.
    this.target = null;

    // Nulling these fields lets the views be collected while the fragment survives. Any later read
    // of them by the fragment returns null.
    target.recycleView = null;
    target.recycleViewCustomer = null;
    target.recycleViewCityWarehouse = null;
    target.recycleViewBusiness = null;
    target.relReturn = null;
    target.relCustomerReturn = null;
    target.relCityWarehouseReturn = null;
    target.relBusinessReturn = null;
    target.tvGrossProfitAll = null;
    target.tvTime = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.tvDay = null;
    target.tvTimePeriod = null;
    target.llTime = null;
    target.tvSalesAmount = null;
    target.tvActualRecvAmount = null;
    target.tvRefundAmount = null;
    target.tvSalesOrder = null;
    target.tvAddUserCount = null;
    target.llItem = null;
    target.llCustomer = null;
    target.llCityWarehouse = null;
    target.llBusiness = null;
    target.tvCangku = null;
    target.relPaoma = null;
    target.tvContent = null;
    target.swipeRefre = null;

    // Detaching each listener releases the captured fragment, and nulling the ref releases the
    // view. This needs all seven refs to have been set by a completed constructor.
    relReturnViewRef.setOnClickListener(null);
    relReturnViewRef = null;
    relCustomerReturnViewRef.setOnClickListener(null);
    relCustomerReturnViewRef = null;
    relCityWarehouseReturnViewRef.setOnClickListener(null);
    relCityWarehouseReturnViewRef = null;
    relBusinessReturnViewRef.setOnClickListener(null);
    relBusinessReturnViewRef = null;
    tvDayViewRef.setOnClickListener(null);
    tvDayViewRef = null;
    tvTimePeriodViewRef.setOnClickListener(null);
    tvTimePeriodViewRef = null;
    // Last of the seven. The object is now empty and cannot be reused.
    llTimeViewRef.setOnClickListener(null);
    llTimeViewRef = null;
  }
}
