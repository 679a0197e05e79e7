/*
 * Connects SearchActivity's layout to its fields and click handler with ButterKnife. The
 * constructor finds each view under the root and assigns eleven fields. Clicks on six views (the
 * two sort labels, the search text, back, delete-history and the cart) go to one onClick method,
 * which branches on view id. Views that carry a listener are also kept here so unbind can detach
 * them. unbind nulls the activity's fields and may run only once.
 */
package com.obranor.www.activity.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;
import com.obranor.www.widget.ClearEditText;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view7f0904b9;

  private View view7f0904b8;

  private View view7f0904ab;

  private View view7f0904ac;

  private View view7f0904b7;

  private View view7f0904b4;

  /**
   * The lookup root is the window's decor view, so this must run after the activity's content view
   * is set.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id makes the lookup fail with an error naming the field or method from the
   * description string. Layout ids and these strings must stay in step.
   */
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.recycleViewResult = Utils.findRequiredViewAsType(source, R.id.recycleViewResult, "field 'recycleViewResult'", RecyclerView.class);
    target.recycleViewHistory = Utils.findRequiredViewAsType(source, R.id.recycleViewHistory, "field 'recycleViewHistory'", RecyclerView.class);
    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'clearEditText'", ClearEditText.class);
    target.llHistoryView = Utils.findRequiredViewAsType(source, R.id.search_ll_history_view, "field 'llHistoryView'", LinearLayout.class);
    target.llSearchView = Utils.findRequiredViewAsType(source, R.id.search_ll_search_view, "field 'llSearchView'", LinearLayout.class);
    // findRequiredView followed by castView is used where a view is both a field and a click
    // source, so the same View is kept for unbinding. The cast fails if the layout's view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.search_tv_sort_zonghe, "field 'tvSortZonghe' and method 'onClick'");
    target.tvSortZonghe = Utils.castView(view, R.id.search_tv_sort_zonghe, "field 'tvSortZonghe'", TextView.class);
    view7f0904b9 = view;
    // DebouncingOnClickListener drops clicks that follow a handled click until it re-enables
    // itself, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv_sort_new_arrival, "field 'tvSortNewArrival' and method 'onClick'");
    target.tvSortNewArrival = Utils.castView(view, R.id.search_tv_sort_new_arrival, "field 'tvSortNewArrival'", TextView.class);
    view7f0904b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSortNewArrival = Utils.findRequiredViewAsType(source, R.id.search_iv_sort_new_arrival, "field 'ivSortNewArrival'", ImageView.class);
    target.tvShopCarBageNum = Utils.findRequiredViewAsType(source, R.id.search_shop_car_bage_num, "field 'tvShopCarBageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_stv_search, "field 'stvSearch' and method 'onClick'");
    target.stvSearch = Utils.castView(view, R.id.search_stv_search, "field 'stvSearch'", TextView.class);
    view7f0904b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlShopCar = Utils.findRequiredViewAsType(source, R.id.search_rl_shop_car, "field 'rlShopCar'", RelativeLayout.class);
    // Back, delete-history and cart have no field in the activity, so only the View is kept, as a
    // listener target to clear later.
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
    view = Utils.findRequiredView(source, R.id.search_shop_car, "method 'onClick'");
    view7f0904b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleViewResult = null;
    target.recycleViewHistory = null;
    target.clearEditText = null;
    target.llHistoryView = null;
    target.llSearchView = null;
    target.tvSortZonghe = null;
    target.tvSortNewArrival = null;
    target.ivSortNewArrival = null;
    target.tvShopCarBageNum = null;
    target.stvSearch = null;
    target.rlShopCar = null;

    // Removing the listeners stops the views from pointing back at the activity through the
    // anonymous handlers.
    view7f0904b9.setOnClickListener(null);
    view7f0904b9 = null;
    view7f0904b8.setOnClickListener(null);
    view7f0904b8 = null;
    view7f0904b7.setOnClickListener(null);
    view7f0904b7 = null;
    view7f0904ab.setOnClickListener(null);
    view7f0904ab = null;
    view7f0904ac.setOnClickListener(null);
    view7f0904ac = null;
    view7f0904b4.setOnClickListener(null);
    view7f0904b4 = null;
  }
}
