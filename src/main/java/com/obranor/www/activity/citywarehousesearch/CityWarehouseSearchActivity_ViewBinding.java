/*
 * Connects CityWarehouseSearchActivity to its layout. The constructor looks up each bound view by
 * id, casts it and stores it in the activity's field, and it routes clicks on the back button, the
 * search button and the delete-history icon to the activity's onClick. The three clicked views are
 * kept so unbind can detach their listeners. unbind clears every field and listener and may run
 * only once; a second call throws IllegalStateException.
 */
package com.obranor.www.activity.citywarehousesearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;
import com.obranor.www.widget.ClearEditText;
import com.obranor.www.widget.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CityWarehouseSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CityWarehouseSearchActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View searchIvBackClickView;

  private View searchStvSearchClickView;

  private View searchIvDeleteHistoryClickView;

  public CityWarehouseSearchActivity_ViewBinding(CityWarehouseSearchActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CityWarehouseSearchActivity_ViewBinding(final CityWarehouseSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description text if the id is absent from the layout, and
    // castView fails if the view is not of the expected type.
    view = Utils.findRequiredView(source, R.id.search_iv_back, "field 'searchIvBack' and method 'onClick'");
    target.searchIvBack = Utils.castView(view, R.id.search_iv_back, "field 'searchIvBack'", ImageView.class);
    searchIvBackClickView = view;
    // DebouncingOnClickListener drops clicks that follow a handled one too quickly, then passes
    // the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The edit text has no click binding, so it is found and cast in one step.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.search_stv_search, "field 'searchStvSearch' and method 'onClick'");
    target.searchStvSearch = Utils.castView(view, R.id.search_stv_search, "field 'searchStvSearch'", ShapeTextView.class);
    searchStvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_iv_delete_history, "field 'searchIvDeleteHistory' and method 'onClick'");
    target.searchIvDeleteHistory = Utils.castView(view, R.id.search_iv_delete_history, "field 'searchIvDeleteHistory'", ImageView.class);
    searchIvDeleteHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recycleViewHistory = Utils.findRequiredViewAsType(source, R.id.recycleViewHistory, "field 'recycleViewHistory'", RecyclerView.class);
    target.searchLlHistoryView = Utils.findRequiredViewAsType(source, R.id.search_ll_history_view, "field 'searchLlHistoryView'", LinearLayout.class);
    target.recycleViewResult = Utils.findRequiredViewAsType(source, R.id.recycleViewResult, "field 'recycleViewResult'", RecyclerView.class);
    target.searchLlSearchView = Utils.findRequiredViewAsType(source, R.id.search_ll_search_view, "field 'searchLlSearchView'", LinearLayout.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CityWarehouseSearchActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchIvBack = null;
    target.editSearch = null;
    target.searchStvSearch = null;
    target.searchIvDeleteHistory = null;
    target.recycleViewHistory = null;
    target.searchLlHistoryView = null;
    target.recycleViewResult = null;
    target.searchLlSearchView = null;
    target.smartrefreshlayout = null;

    // Listeners are removed so these views no longer refer to the activity.
    searchIvBackClickView.setOnClickListener(null);
    searchIvBackClickView = null;
    searchStvSearchClickView.setOnClickListener(null);
    searchStvSearchClickView = null;
    searchIvDeleteHistoryClickView.setOnClickListener(null);
    searchIvDeleteHistoryClickView = null;
  }
}
