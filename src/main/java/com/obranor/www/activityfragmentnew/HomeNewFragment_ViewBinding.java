/*
 * Connects a HomeNewFragment to its inflated layout. The constructor finds each view in source by
 * resource id and stores it in a field of the fragment. For twelve of these views it also attaches
 * a debounced click listener that forwards to target.onViewClicked. The same twelve views are kept
 * in this object's ViewRef fields so that unbind can later detach their listeners. unbind undoes
 * the work in two passes, first nulling the fragment's fields and then clearing the listeners, and
 * it may run only once per instance.
 */
package com.obranor.www.activityfragmentnew;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * Holds the bound fragment and plain references to the twelve clickable views between the
 * constructor and unbind, and no other state.
 */
public class HomeNewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses null as its marker that the
   * bindings are already cleared.
   */
  private HomeNewFragment target;

  /**
   * These refs are typed as plain View because they are only needed for setOnClickListener(null)
   * in unbind. The typed copies live on the fragment and are cleared separately.
   */
  private View relReturnViewRef;

  private View relCustomerReturnViewRef;

  private View relCityWarehouseReturnViewRef;

  private View relBusinessReturnViewRef;

  private View relGrossMarginReturnViewRef;

  private View relClassifyReturnViewRef;

  private View tvAllViewRef;

  private View tvShopViewRef;

  private View tvCloudViewRef;

  private View tvDayViewRef;

  private View tvTimePeriodViewRef;

  private View llTimeViewRef;

  /**
   * source must be a root that contains every id used below. ButterKnife's Utils lookups throw
   * IllegalStateException, quoting the description string, when an id is missing or the view is
   * not of the requested class. A layout edit that drops or retypes a view therefore fails here at
   * bind time rather than later as a null field.
   */
  public HomeNewFragment_ViewBinding(final HomeNewFragment target, View source) {
    this.target = target;

    // Views that are never clicked are found and cast in one call. The quoted text only appears in
    // the failure message.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.recycleViewCustomer = Utils.findRequiredViewAsType(source, R.id.recycleView_customer, "field 'recycleViewCustomer'", RecyclerView.class);
    target.recycleViewCityWarehouse = Utils.findRequiredViewAsType(source, R.id.recycleView_city_warehouse, "field 'recycleViewCityWarehouse'", RecyclerView.class);
    target.recycleViewBusiness = Utils.findRequiredViewAsType(source, R.id.recycleView_business, "field 'recycleViewBusiness'", RecyclerView.class);
    target.recycleViewGrossMargin = Utils.findRequiredViewAsType(source, R.id.recycleView_gross_margin, "field 'recycleViewGrossMargin'", RecyclerView.class);
    target.recycleViewClassify = Utils.findRequiredViewAsType(source, R.id.recycleView_classify, "field 'recycleViewClassify'", RecyclerView.class);
    // Reused for each clickable view. Each one is first fetched untyped so that the same instance
    // can be cast into the fragment field, saved as a ref and given a listener.
    View view;
    // The description names both the field and the method because this one view backs both, so a
    // missing id reports both.
    view = Utils.findRequiredView(source, R.id.rel_return, "field 'relReturn' and method 'onViewClicked'");
    target.relReturn = Utils.castView(view, R.id.rel_return, "field 'relReturn'", RelativeLayout.class);
    relReturnViewRef = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // by posting to the main thread. Two taps on any of these views within the same frame
    // therefore yield one onViewClicked call. The anonymous listener captures target, so it keeps
    // the fragment reachable until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this same method and passes the clicked view, which is what
        // lets the fragment tell them apart.
        target.onViewClicked(v);
      }
    });
    // The remaining return rows repeat the rel_return steps in order: find, cast into the
    // fragment, keep the ref, then forward clicks.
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
    view = Utils.findRequiredView(source, R.id.rel_gross_margin_return, "field 'relGrossMarginReturn' and method 'onViewClicked'");
    target.relGrossMarginReturn = Utils.castView(view, R.id.rel_gross_margin_return, "field 'relGrossMarginReturn'", RelativeLayout.class);
    relGrossMarginReturnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_classify_return, "field 'relClassifyReturn' and method 'onViewClicked'");
    target.relClassifyReturn = Utils.castView(view, R.id.rel_classify_return, "field 'relClassifyReturn'", RelativeLayout.class);
    relClassifyReturnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These ids carry a home_new_ prefix that the field names lack, so search by id when matching
    // layout to field.
    target.homeNewTvRealAmount = Utils.findRequiredViewAsType(source, R.id.home_new_tv_real_amount, "field 'homeNewTvRealAmount'", TextView.class);
    target.homeNewTvSaleAmount = Utils.findRequiredViewAsType(source, R.id.home_new_tv_sale_amount, "field 'homeNewTvSaleAmount'", TextView.class);
    target.homeNewTvOrderAmountCost = Utils.findRequiredViewAsType(source, R.id.home_new_tv_order_amount_cost, "field 'homeNewTvOrderAmountCost'", TextView.class);
    target.homeNewTvNewGrossProfit = Utils.findRequiredViewAsType(source, R.id.home_new_tv_new_gross_profit, "field 'homeNewTvNewGrossProfit'", TextView.class);
    target.homeNewTvNewGrossProfitRate = Utils.findRequiredViewAsType(source, R.id.home_new_tv_new_gross_profit_rate, "field 'homeNewTvNewGrossProfitRate'", TextView.class);
    // tvAll, tvShop and tvCloud are clickable in the same way as the return rows and reach the
    // same onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    tvShopViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cloud, "field 'tvCloud' and method 'onViewClicked'");
    target.tvCloud = Utils.castView(view, R.id.tv_cloud, "field 'tvCloud'", TextView.class);
    tvCloudViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three time labels are plain lookups. Only tvDay, tvTimePeriod and the llTime container
    // below react to taps.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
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
    // Field and id names differ on these two lines. tvSalesOrder binds
    // home_new_tv_order_total_count and tvAddUserCount binds home_new_tv_new_customer_count, so
    // renaming either side means editing this line.
    target.tvSalesOrder = Utils.findRequiredViewAsType(source, R.id.home_new_tv_order_total_count, "field 'tvSalesOrder'", TextView.class);
    target.tvAddUserCount = Utils.findRequiredViewAsType(source, R.id.home_new_tv_new_customer_count, "field 'tvAddUserCount'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.llCustomer = Utils.findRequiredViewAsType(source, R.id.ll_customer, "field 'llCustomer'", LinearLayout.class);
    target.llCityWarehouse = Utils.findRequiredViewAsType(source, R.id.ll_city_warehouse, "field 'llCityWarehouse'", LinearLayout.class);
    target.llBusiness = Utils.findRequiredViewAsType(source, R.id.ll_business, "field 'llBusiness'", LinearLayout.class);
    target.llGrossMargin = Utils.findRequiredViewAsType(source, R.id.ll_gross_margin, "field 'llGrossMargin'", LinearLayout.class);
    target.llClassify = Utils.findRequiredViewAsType(source, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
    target.tvCangku = Utils.findRequiredViewAsType(source, R.id.tv_cangku, "field 'tvCangku'", TextView.class);
    target.relPaoma = Utils.findRequiredViewAsType(source, R.id.rel_paoma, "field 'relPaoma'", RelativeLayout.class);
    // Cast to the library's MarqueeView despite the tv prefix, so the cast fails if the layout
    // holds a different widget at this id.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", MarqueeView.class);
    // Nothing is rolled back if a lookup throws. Every field assigned and listener attached before
    // that point stays in place on the fragment.
    target.swipeRefre = Utils.findRequiredViewAsType(source, R.id.swipeRefre, "field 'swipeRefre'", SwipeRefreshLayout.class);
  }

  /**
   * Call exactly once. A second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before any other step makes a repeat call
    // fail at the check, even if a later step of this call throws.
    HomeNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its hold on the view tree while the fragment itself
    // lives on. Fragment code that reads these fields after unbind will see null.
    target.recycleView = null;
    target.recycleViewCustomer = null;
    target.recycleViewCityWarehouse = null;
    target.recycleViewBusiness = null;
    target.recycleViewGrossMargin = null;
    target.recycleViewClassify = null;
    target.relReturn = null;
    target.relCustomerReturn = null;
    target.relCityWarehouseReturn = null;
    target.relBusinessReturn = null;
    target.relGrossMarginReturn = null;
    target.relClassifyReturn = null;
    target.homeNewTvRealAmount = null;
    target.homeNewTvSaleAmount = null;
    target.homeNewTvOrderAmountCost = null;
    target.homeNewTvNewGrossProfit = null;
    target.homeNewTvNewGrossProfitRate = null;
    target.tvAll = null;
    target.tvShop = null;
    target.tvCloud = null;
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
    target.llGrossMargin = null;
    target.llClassify = null;
    target.tvCangku = null;
    target.relPaoma = null;
    target.tvContent = null;
    target.swipeRefre = null;

    // Clearing each listener breaks the chain from the view to the anonymous listener and through
    // it to the captured fragment. Each ref is then nulled so this object holds no views. These
    // calls rely on the constructor having completed, since they dereference every ref.
    relReturnViewRef.setOnClickListener(null);
    relReturnViewRef = null;
    relCustomerReturnViewRef.setOnClickListener(null);
    relCustomerReturnViewRef = null;
    relCityWarehouseReturnViewRef.setOnClickListener(null);
    relCityWarehouseReturnViewRef = null;
    relBusinessReturnViewRef.setOnClickListener(null);
    relBusinessReturnViewRef = null;
    relGrossMarginReturnViewRef.setOnClickListener(null);
    relGrossMarginReturnViewRef = null;
    relClassifyReturnViewRef.setOnClickListener(null);
    relClassifyReturnViewRef = null;
    tvAllViewRef.setOnClickListener(null);
    tvAllViewRef = null;
    tvShopViewRef.setOnClickListener(null);
    tvShopViewRef = null;
    tvCloudViewRef.setOnClickListener(null);
    tvCloudViewRef = null;
    tvDayViewRef.setOnClickListener(null);
    tvDayViewRef = null;
    tvTimePeriodViewRef.setOnClickListener(null);
    tvTimePeriodViewRef = null;
    // Last of the twelve refs. After this the object holds nothing and cannot be bound again.
    llTimeViewRef.setOnClickListener(null);
    llTimeViewRef = null;
  }
}
