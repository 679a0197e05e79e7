/*
 * Connects DiffOrderListActivity to its layout. The constructor stores the indicator and pager
 * into the activity and routes the return and search views to onViewClicked through debouncing
 * listeners. unbind may run only once; it clears those fields and detaches both listeners.
 */
package com.obranor.www.activity.orderdiff;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DiffOrderListActivity_ViewBinding implements Unbinder {
  private DiffOrderListActivity target;

  private View returnView;

  private View searchView;

  public DiffOrderListActivity_ViewBinding(DiffOrderListActivity target) {
    // Looks ids up from the window's decor view, so they may sit anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public DiffOrderListActivity_ViewBinding(final DiffOrderListActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if either id is missing or holds another view type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.diff_order_list_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    returnView = view;
    // Both clicks reach the same onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiffOrderListActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewpager = null;

    returnView.setOnClickListener(null);
    returnView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
