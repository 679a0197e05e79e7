/*
 * Binds AHomeFragment's views. The constructor finds each required view in source by id, casts it
 * and stores it in the fragment's field, then attaches debounced click listeners that all call
 * target.onClick. Each view that gets a listener is also kept in a field here, because unbind
 * needs it to detach the listener. unbind clears the fragment's fields and this object's target,
 * and it may run only once; a second call throws.
 */
package com.obranor.www.activityfragment;

import android.view.View;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;

/**
 * Wires the catalogue views and click handlers into AHomeFragment. unbind reverses this.
 */
public class AHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private AHomeFragment target;

  /**
   * Holds the iv_return view only so unbind can remove its listener.
   */
  private View view7f0906ec;

  /**
   * The ll_sales view, kept for the same reason.
   */
  private View view7f090769;

  /**
   * The ll_price view.
   */
  private View view7f09076c;

  /**
   * The ll_brand view.
   */
  private View view7f09076e;

  /**
   * The ll_other view.
   */
  private View view7f090770;

  /**
   * The ll_to_search view.
   */
  private View view7f090761;

  /**
   * The img_fold view.
   */
  private View view7f090766;

  /**
   * Each required lookup throws IllegalStateException, naming the field or method from its
   * description string, when the id is missing from source. A layout without one of these views
   * therefore fails here.
   */
  public AHomeFragment_ViewBinding(final AHomeFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banners, "field 'banner'", Banner.class);
    target.banner_space = Utils.findRequiredViewAsType(source, R.id.banner_space, "field 'banner_space'", View.class);
    target.recycleTop = Utils.findRequiredViewAsType(source, R.id.recycle_top, "field 'recycleTop'", RecyclerView.class);
    target.recycleLeft = Utils.findRequiredViewAsType(source, R.id.recycle_left, "field 'recycleLeft'", RecyclerView.class);
    target.recycleRight = Utils.findRequiredViewAsType(source, R.id.recycle_right, "field 'recycleRight'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", RelativeLayout.class);
    // The same view goes into both target.llSales and view7f090769, so the fragment and unbind
    // work on one object.
    view = Utils.findRequiredView(source, R.id.ll_sales, "field 'llSales' and method 'onClick'");
    target.llSales = Utils.castView(view, R.id.ll_sales, "field 'llSales'", LinearLayout.class);
    view7f090769 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to the same onClick, which must tell the views apart by id.
        target.onClick(p0);
      }
    });
    target.imgSales = Utils.findRequiredViewAsType(source, R.id.img_sales, "field 'imgSales'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onClick'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    view7f09076c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgPrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'imgPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_brand, "field 'llBrand' and method 'onClick'");
    target.llBrand = Utils.castView(view, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
    view7f09076e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.imgBrand = Utils.findRequiredViewAsType(source, R.id.img_brand, "field 'imgBrand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_other, "field 'llOther' and method 'onClick'");
    target.llOther = Utils.castView(view, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    view7f090770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.imgOther = Utils.findRequiredViewAsType(source, R.id.img_other, "field 'imgOther'", ImageView.class);
    target.viewPositionLine = Utils.findRequiredViewAsType(source, R.id.view_position, "field 'viewPositionLine'", View.class);
    view = Utils.findRequiredView(source, R.id.img_fold, "field 'imgFold' and method 'onClick'");
    target.imgFold = Utils.castView(view, R.id.img_fold, "field 'imgFold'", ImageView.class);
    view7f090766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_return and ll_to_search get only a listener; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    view7f0906ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_search, "method 'onClick'");
    view7f090761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AHomeFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.banner_space = null;
    target.recycleTop = null;
    target.recycleLeft = null;
    target.recycleRight = null;
    target.smartRefreshLayout = null;
    target.collapsingToolbarLayout = null;
    target.llSales = null;
    target.imgSales = null;
    target.llPrice = null;
    target.imgPrice = null;
    target.llBrand = null;
    target.tvBrand = null;
    target.imgBrand = null;
    target.llOther = null;
    target.tvPrice = null;
    target.tvSales = null;
    target.tvOther = null;
    target.imgOther = null;
    target.viewPositionLine = null;
    target.imgFold = null;

    // Listeners are detached so these views can no longer call into the released fragment.
    view7f0906ec.setOnClickListener(null);
    view7f0906ec = null;
    view7f090769.setOnClickListener(null);
    view7f090769 = null;
    view7f09076c.setOnClickListener(null);
    view7f09076c = null;
    view7f09076e.setOnClickListener(null);
    view7f09076e = null;
    view7f090770.setOnClickListener(null);
    view7f090770 = null;
    view7f090761.setOnClickListener(null);
    view7f090761 = null;
    view7f090766.setOnClickListener(null);
    view7f090766 = null;
  }
}
