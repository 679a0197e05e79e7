/*
 * Binds SaleOrderListActivity's pager and tab-indicator fields and routes the return and search
 * buttons to its onViewClicked. It keeps those two button views so unbind can detach their
 * listeners. unbind nulls the fields and listeners and throws if called twice.
 */
package com.obranor.www.activity.ordersale;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SaleOrderListActivity_ViewBinding implements Unbinder {
  private SaleOrderListActivity target;

  private View view7f090278;

  private View view7f0901e8;

  public SaleOrderListActivity_ViewBinding(SaleOrderListActivity target) {
    // Looks up ids under the decor view, so they must be in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  public SaleOrderListActivity_ViewBinding(final SaleOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.sale_order_list_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // Return and search get no activity field; both share onViewClicked, which tells them apart by
    // id.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    view7f090278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
    view7f0901e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaleOrderListActivity target = this.target;
    // Only the first unbind clears anything; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.magicIndicator = null;

    view7f090278.setOnClickListener(null);
    view7f090278 = null;
    view7f0901e8.setOnClickListener(null);
    view7f0901e8 = null;
  }
}
