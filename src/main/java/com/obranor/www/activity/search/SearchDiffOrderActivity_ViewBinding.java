/*
 * Binds SearchDiffOrderActivity's view fields and click handler to views in its layout and
 * detaches them again. The constructor looks up each view by id and throws if a required one is
 * missing. It also points the search button, back icon and delete-history icon at the activity's
 * onClick through debouncing listeners. unbind nulls every field, which the activity's null checks
 * in its request callbacks detect, and it may run only once.
 */
package com.obranor.www.activity.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;
import com.obranor.www.widget.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchDiffOrderActivity_ViewBinding implements Unbinder {
  private SearchDiffOrderActivity target;

  private View stvSearchClickView;
  private View ivBackView;
  private View ivDeleteHistoryView;

  public SearchDiffOrderActivity_ViewBinding(SearchDiffOrderActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchDiffOrderActivity_ViewBinding(final SearchDiffOrderActivity target, View source) {
    this.target = target;

    target.recycleViewResult = Utils.findRequiredViewAsType(source, R.id.recycleViewResult, "field 'recycleViewResult'", RecyclerView.class);
    target.recycleViewHistory = Utils.findRequiredViewAsType(source, R.id.recycleViewHistory, "field 'recycleViewHistory'", RecyclerView.class);
    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'clearEditText'", ClearEditText.class);
    target.llHistoryView = Utils.findRequiredViewAsType(source, R.id.search_ll_history_view, "field 'llHistoryView'", LinearLayout.class);
    target.llSearchView = Utils.findRequiredViewAsType(source, R.id.search_ll_search_view, "field 'llSearchView'", LinearLayout.class);
    View view;
    // The search button is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.search_stv_search, "field 'stvSearch' and method 'onClick'");
    target.stvSearch = Utils.castView(view, R.id.search_stv_search, "field 'stvSearch'", TextView.class);
    stvSearchClickView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.searchSaleOrderSrl = Utils.findRequiredViewAsType(source, R.id.search_sale_order_srl, "field 'searchSaleOrderSrl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_iv_delete_history, "method 'onClick'");
    ivDeleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchDiffOrderActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleViewResult = null;
    target.recycleViewHistory = null;
    target.clearEditText = null;
    target.llHistoryView = null;
    target.llSearchView = null;
    target.stvSearch = null;
    target.searchSaleOrderSrl = null;

    // The listeners are removed so that the views stop referring to the activity.
    stvSearchClickView.setOnClickListener(null);
    stvSearchClickView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDeleteHistoryView.setOnClickListener(null);
    ivDeleteHistoryView = null;
  }
}
