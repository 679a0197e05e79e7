/*
 * Wires KeHuListctivity's annotated fields to views in its layout and routes clicks on the return
 * and search icons to its onViewClicked. The one-argument constructor binds against the activity
 * window's decor view; the two-argument one looks up each required view by id and casts it to the
 * field's type. The two clickable views are kept so that unbind can remove their listeners. unbind
 * nulls every bound field and may be called only once.
 */
package com.obranor.www.activitynew;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class KeHuListctivity_ViewBinding implements Unbinder {
  private KeHuListctivity target;

  /**
   * Kept only so unbind can detach the return icon's click listener.
   */
  private View view7f090278;

  private View view7f0901e8;

  public KeHuListctivity_ViewBinding(KeHuListctivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KeHuListctivity_ViewBinding(final KeHuListctivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the source view,
    // so every view bound here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'iv_return' and method 'onViewClicked'");
    target.iv_return = Utils.castView(view, R.id.iv_return, "field 'iv_return'", ImageView.class);
    view7f090278 = view;
    // A debouncing listener, so rapid repeated taps are filtered before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.llCangKu = Utils.findRequiredViewAsType(source, R.id.ll_cangku, "field 'llCangKu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    view7f0901e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    KeHuListctivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_return = null;
    target.tv_title = null;
    target.smartrefreshlayout = null;
    target.recycleView = null;
    target.iv_empty = null;
    target.llCangKu = null;
    target.imgSearch = null;

    // Removing the listeners drops the views' references to the activity through the click
    // callbacks.
    view7f090278.setOnClickListener(null);
    view7f090278 = null;
    view7f0901e8.setOnClickListener(null);
    view7f0901e8 = null;
  }
}
