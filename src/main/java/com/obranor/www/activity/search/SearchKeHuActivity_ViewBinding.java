/*
 * Connects SearchKeHuActivity's annotated view fields and its onClick handler to views under a
 * given root. The one-argument constructor uses the window's decor view as that root. The
 * two-argument one looks up each required view by id, casts it into the matching target field, and
 * gives the search, back and delete-history views a DebouncingOnClickListener that forwards to
 * target.onClick. unbind reverses this by nulling the six view fields and removing the three click
 * listeners; a second call throws IllegalStateException because target is cleared first.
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

public class SearchKeHuActivity_ViewBinding implements Unbinder {
  private SearchKeHuActivity target;

  /**
   * Views kept only so that unbind can detach their click listeners.
   */
  private View searchStvSearchView;

  private View searchIvBackView;

  private View searchIvDeleteHistoryView;

  public SearchKeHuActivity_ViewBinding(SearchKeHuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchKeHuActivity_ViewBinding(final SearchKeHuActivity target, View source) {
    this.target = target;

    View view;
    target.recycleViewResult = Utils.findRequiredViewAsType(source, R.id.recycleViewResult, "field 'recycleViewResult'", RecyclerView.class);
    target.recycleViewHistory = Utils.findRequiredViewAsType(source, R.id.recycleViewHistory, "field 'recycleViewHistory'", RecyclerView.class);
    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'clearEditText'", ClearEditText.class);
    target.llHistoryView = Utils.findRequiredViewAsType(source, R.id.search_ll_history_view, "field 'llHistoryView'", LinearLayout.class);
    target.llSearchView = Utils.findRequiredViewAsType(source, R.id.search_ll_search_view, "field 'llSearchView'", LinearLayout.class);
    // The search view is both a bound field and a click source, so it is looked up once and used
    // for both.
    view = Utils.findRequiredView(source, R.id.search_stv_search, "field 'stvSearch' and method 'onClick'");
    target.stvSearch = Utils.castView(view, R.id.search_stv_search, "field 'stvSearch'", TextView.class);
    searchStvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_iv_back, "method 'onClick'");
    searchIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_iv_delete_history, "method 'onClick'");
    searchIvDeleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchKeHuActivity target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleViewResult = null;
    target.recycleViewHistory = null;
    target.clearEditText = null;
    target.llHistoryView = null;
    target.llSearchView = null;
    target.stvSearch = null;

    searchStvSearchView.setOnClickListener(null);
    searchStvSearchView = null;
    searchIvBackView.setOnClickListener(null);
    searchIvBackView = null;
    searchIvDeleteHistoryView.setOnClickListener(null);
    searchIvDeleteHistoryView = null;
  }
}
