/*
 * Connects OrderCommitActivity to its layout: each field marked with @BindView is looked up by id
 * and assigned on the target. Three views also get click listeners that forward to target.onClick.
 * unbind reverses all of it and may run only once.
 */
package com.obranor.www.activity.ordercommit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;
import com.obranor.www.widget.ShapeTextView;

public class OrderCommitActivity_ViewBinding implements Unbinder {
  private OrderCommitActivity target;

  private View rlShouhuoInfoView;

  private View tvJiesuanView;

  private View stvReloadView;

  public OrderCommitActivity_ViewBinding(OrderCommitActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public OrderCommitActivity_ViewBinding(final OrderCommitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.order_commit_rl_shouhuo_info, "field 'rlShouhuoInfo' and method 'onClick'");
    // castView throws if the found view is not a RelativeLayout.
    target.rlShouhuoInfo = Utils.castView(view, R.id.order_commit_rl_shouhuo_info, "field 'rlShouhuoInfo'", RelativeLayout.class);
    rlShouhuoInfoView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled. onClick also does its own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_jiesuan, "field 'tv_jiesuan' and method 'onClick'");
    target.tv_jiesuan = Utils.castView(view, R.id.tv_jiesuan, "field 'tv_jiesuan'", ShapeTextView.class);
    tvJiesuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.order_commit_tv_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverPhoneNum = Utils.findRequiredViewAsType(source, R.id.order_commit_tv_phone_num, "field 'tvReceiverPhoneNum'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.order_commit_tv_address, "field 'tvReceiverAddress'", TextView.class);
    target.tvGoodsTotalCount = Utils.findRequiredViewAsType(source, R.id.order_sta_tv_count, "field 'tvGoodsTotalCount'", TextView.class);
    target.tvGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.order_sta_tv_price, "field 'tvGoodsTotalPrice'", TextView.class);
    target.tvGoodsTotalYunFei = Utils.findRequiredViewAsType(source, R.id.order_sta_tv_yunfei, "field 'tvGoodsTotalYunFei'", TextView.class);
    target.tvShouldPayPrice = Utils.findRequiredViewAsType(source, R.id.order_tv_should_pay_price, "field 'tvShouldPayPrice'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.order_commit_ll_content, "field 'llContent'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.order_commit_rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.order_commit_tv_reload, "field 'stvReload' and method 'onClick'");
    target.stvReload = Utils.castView(view, R.id.order_commit_tv_reload, "field 'stvReload'", ShapeTextView.class);
    stvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCommitActivity target = this.target;
    // A second unbind call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlShouhuoInfo = null;
    target.recyclerView = null;
    target.tv_jiesuan = null;
    target.tvReceiverName = null;
    target.tvReceiverPhoneNum = null;
    target.tvReceiverAddress = null;
    target.tvGoodsTotalCount = null;
    target.tvGoodsTotalPrice = null;
    target.tvGoodsTotalYunFei = null;
    target.tvShouldPayPrice = null;
    target.llContent = null;
    target.rlBottom = null;
    target.stvReload = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    rlShouhuoInfoView.setOnClickListener(null);
    rlShouhuoInfoView = null;
    tvJiesuanView.setOnClickListener(null);
    tvJiesuanView = null;
    stvReloadView.setOnClickListener(null);
    stvReloadView = null;
  }
}
