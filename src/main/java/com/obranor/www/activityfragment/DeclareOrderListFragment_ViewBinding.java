/*
 * Wires the fragment's annotated views and click handler to the inflated layout, and clears them
 * again on unbind. Both the return icon and the search icon route clicks to onViewClicked, which
 * tells them apart by view id. The listened views are kept in fields so unbind can detach their
 * listeners.
 */
package com.obranor.www.activityfragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DeclareOrderListFragment_ViewBinding implements Unbinder {
  private DeclareOrderListFragment target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View view7f090278;

  private View view7f0901e8;

  public DeclareOrderListFragment_ViewBinding(final DeclareOrderListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view7f090278 = view;
    // The ButterKnife debouncing listener ignores a click that arrives right after another one, so
    // a double tap does not finish the activity or open search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.order_fragment_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // The search icon has no field on the target, and only its click is bound.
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
    DeclareOrderListFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.viewpager = null;
    target.magicIndicator = null;

    view7f090278.setOnClickListener(null);
    view7f090278 = null;
    view7f0901e8.setOnClickListener(null);
    view7f0901e8 = null;
  }
}
