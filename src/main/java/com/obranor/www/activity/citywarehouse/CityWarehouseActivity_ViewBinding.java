/*
 * Looks up the views of CityWarehouseActivity by id and assigns them to its fields. Both header
 * icons send clicks to onViewClicked through debounced listeners. unbind nulls those fields and
 * removes the listeners; it is valid only once per binding.
 */
package com.obranor.www.activity.citywarehouse;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CityWarehouseActivity_ViewBinding implements Unbinder {
  private CityWarehouseActivity target;

  /**
   * The icon views are kept here so unbind can detach their click listeners after the activity
   * fields are nulled.
   */
  private View view7f090278;

  private View view7f09027a;

  public CityWarehouseActivity_ViewBinding(CityWarehouseActivity target) {
    // Looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CityWarehouseActivity_ViewBinding(final CityWarehouseActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails if the layout has no such id, and the message names the field and the method
    // that need it.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view7f090278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view7f09027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.messageListSrl = Utils.findRequiredViewAsType(source, R.id.message_list_srl, "field 'messageListSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CityWarehouseActivity target = this.target;
    // A second unbind on the same binding throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.ivSearch = null;
    target.recycleview = null;
    target.messageListSrl = null;

    view7f090278.setOnClickListener(null);
    view7f090278 = null;
    view7f09027a.setOnClickListener(null);
    view7f09027a = null;
  }
}
