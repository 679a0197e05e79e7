/*
 * Binds SearchDeclareOrderActivity's views from a root view, and routes clicks on the back, search
 * and delete-history views to its onClick. The one-argument constructor uses the window's decor
 * view as that root. Each lookup is marked required by name, so a missing or mistyped view fails
 * at bind time rather than later. Clicks go through DebouncingOnClickListener, which drops rapid
 * repeat clicks. unbind sets every bound field to null, so activity callbacks that run later must
 * check their views for null.
 */
package com.obranor.www.activity.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;
import com.obranor.www.widget.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchDeclareOrderActivity_ViewBinding implements Unbinder {
    private SearchDeclareOrderActivity target;

    /**
     * These keep the three clickable views so that unbind can remove their listeners.
     */
    private View view7f0904b7;
    private View view7f0904ab;
    private View view7f0904ac;

    @UiThread
    public SearchDeclareOrderActivity_ViewBinding(SearchDeclareOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchDeclareOrderActivity_ViewBinding(final SearchDeclareOrderActivity target, View source) {
        this.target = target;

        View view;
        target.recycleViewResult = Utils.findRequiredViewAsType(source, R.id.recycleViewResult, "field 'recycleViewResult'", RecyclerView.class);
        target.recycleViewHistory = Utils.findRequiredViewAsType(source, R.id.recycleViewHistory, "field 'recycleViewHistory'", RecyclerView.class);
        target.clearEditText = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'clearEditText'", ClearEditText.class);
        target.llHistoryView = Utils.findRequiredViewAsType(source, R.id.search_ll_history_view, "field 'llHistoryView'", LinearLayout.class);
        target.llSearchView = Utils.findRequiredViewAsType(source, R.id.search_ll_search_view, "field 'llSearchView'", LinearLayout.class);
        // stvSearch is both a bound field and a click source, so it is looked up once and then
        // cast to its type.
        view = Utils.findRequiredView(source, R.id.search_stv_search, "field 'stvSearch' and method 'onClick'");
        target.stvSearch = Utils.castView(view, R.id.search_stv_search, "field 'stvSearch'", TextView.class);
        view7f0904b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.searchSaleOrderSrl = Utils.findRequiredViewAsType(source, R.id.search_sale_order_srl, "field 'searchSaleOrderSrl'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.search_iv_back, "method 'onClick'");
        view7f0904ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_iv_delete_history, "method 'onClick'");
        view7f0904ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchDeclareOrderActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleViewResult = null;
        target.recycleViewHistory = null;
        target.clearEditText = null;
        target.llHistoryView = null;
        target.llSearchView = null;
        target.stvSearch = null;
        target.searchSaleOrderSrl = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        view7f0904b7.setOnClickListener(null);
        view7f0904b7 = null;
        view7f0904ab.setOnClickListener(null);
        view7f0904ab = null;
        view7f0904ac.setOnClickListener(null);
        view7f0904ac = null;
    }
}
