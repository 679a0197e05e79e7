/*
 * Binds SearchSaleOrderActivity's view fields and click handlers to views found in a source view,
 * and undoes that binding. The constructor looks up each required view by id, assigns it to the
 * activity's field, and sends taps on the three clickable views through debouncing listeners to
 * onClick. unbind sets those fields and listeners to null and can run only once.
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

public class SearchSaleOrderActivity_ViewBinding implements Unbinder {
    private SearchSaleOrderActivity target;

    private View searchStvSearchView;
    private View searchIvBackView;
    private View searchIvDeleteHistoryView;

    public SearchSaleOrderActivity_ViewBinding(SearchSaleOrderActivity target) {
        // Uses the window's decor view as the source, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public SearchSaleOrderActivity_ViewBinding(SearchSaleOrderActivity target, View source) {
        this.target = target;

        target.recycleViewResult = Utils.findRequiredViewAsType(source, R.id.recycleViewResult, "field 'recycleViewResult'", RecyclerView.class);
        target.recycleViewHistory = Utils.findRequiredViewAsType(source, R.id.recycleViewHistory, "field 'recycleViewHistory'", RecyclerView.class);
        target.clearEditText = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'clearEditText'", ClearEditText.class);
        target.llHistoryView = Utils.findRequiredViewAsType(source, R.id.search_ll_history_view, "field 'llHistoryView'", LinearLayout.class);
        target.llSearchView = Utils.findRequiredViewAsType(source, R.id.search_ll_search_view, "field 'llSearchView'", LinearLayout.class);
        // The search button is both a field and a click source, so it is looked up once and then
        // cast to a TextView.
        searchStvSearchView = Utils.findRequiredView(source, R.id.search_stv_search, "field 'stvSearch' and method 'onClick'");
        target.stvSearch = Utils.castView(searchStvSearchView, R.id.search_stv_search, "field 'stvSearch'", TextView.class);
        // Debouncing drops taps that come in too quickly after one another before they reach
        // onClick.
        searchStvSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.searchSaleOrderSrl = Utils.findRequiredViewAsType(source, R.id.search_sale_order_srl, "field 'searchSaleOrderSrl'", SmartRefreshLayout.class);

        searchIvBackView = Utils.findRequiredView(source, R.id.search_iv_back, "method 'onClick'");
        searchIvBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        searchIvDeleteHistoryView = Utils.findRequiredView(source, R.id.search_iv_delete_history, "method 'onClick'");
        searchIvDeleteHistoryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchSaleOrderActivity target = this.target;
        // A second unbind throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null; its network callbacks check
        // llHistoryView and searchSaleOrderSrl for null before use.
        target.recycleViewResult = null;
        target.recycleViewHistory = null;
        target.clearEditText = null;
        target.llHistoryView = null;
        target.llSearchView = null;
        target.stvSearch = null;
        target.searchSaleOrderSrl = null;


        // Clearing the listeners drops their references to the activity.
        searchStvSearchView.setOnClickListener(null);
        searchStvSearchView = null;
        searchIvBackView.setOnClickListener(null);
        searchIvBackView = null;
        searchIvDeleteHistoryView.setOnClickListener(null);
        searchIvDeleteHistoryView = null;
    }
}
