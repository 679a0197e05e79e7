/*
 * Connects MineAccountActivity's fields to the views in its layout and routes clicks on the return
 * icon, the type row and the date row to onViewClicked through debouncing listeners. Those three
 * views are kept in fields so unbind can detach their listeners. unbind clears every bound field
 * and may run only once.
 */
package com.obranor.www.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;

public class MineAccountActivity_ViewBinding implements Unbinder {
  private MineAccountActivity target;

  /**
   * Each of these three fields keeps one clickable view so that unbind can remove its listener.
   */
  private View view7f090278;

  private View view7f0902ec;

  private View view7f0902c2;

  public MineAccountActivity_ViewBinding(MineAccountActivity target) {
    // With no source given, the activity's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MineAccountActivity_ViewBinding(final MineAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the quoted description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view7f090278 = view;
    // All three clickable views share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    view7f0902ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_data, "field 'llData' and method 'onViewClicked'");
    target.llData = Utils.castView(view, R.id.ll_data, "field 'llData'", LinearLayout.class);
    view7f0902c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShouru = Utils.findRequiredViewAsType(source, R.id.tv_shouru, "field 'tvShouru'", TextView.class);
    target.tvZhichu = Utils.findRequiredViewAsType(source, R.id.tv_zhichu, "field 'tvZhichu'", TextView.class);
    target.rvAccount = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'rvAccount'", RecyclerView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
  }

  @Override
  public void unbind() {
    MineAccountActivity target = this.target;
    // A second call finds target null and throws, so unbind must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBalance = null;
    target.llType = null;
    target.tvType = null;
    target.llData = null;
    target.tvShouru = null;
    target.tvZhichu = null;
    target.rvAccount = null;
    target.tvData = null;

    // Listeners are removed so the views no longer call back into the activity.
    view7f090278.setOnClickListener(null);
    view7f090278 = null;
    view7f0902ec.setOnClickListener(null);
    view7f0902ec = null;
    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
  }
}
