/*
 * Binds the payment result screen's views by looking each one up by id under a root view, storing
 * it in a field of the activity, and sending clicks on the left and right ShapeTextView buttons to
 * the activity's onClick. The constructor has to run once the activity's layout is in place,
 * because every lookup is required and throws if the id is absent or the view has the wrong type.
 * unbind undoes the binding by nulling the fields and detaching both listeners, and it works only
 * once.
 */
package com.obranor.www.activity.ordercommit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;
import com.obranor.www.widget.ShapeTextView;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as cleared, which is how unbind detects a second call.
   */
  private PayResultActivity target;

  /**
   * These two views are kept so unbind can detach their listeners after the activity's fields have
   * been nulled.
   */
  private View stvLeftView;
  private View stvRightView;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // The window's decor view is the topmost root, so ids anywhere in the activity's view tree can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivShow = Utils.findRequiredViewAsType(source, R.id.pay_result_iv_show, "field 'ivShow'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.pay_result_tv_money, "field 'tvMoney'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.pay_result_tv_des, "field 'tvDes'", TextView.class);
    // One lookup serves both the field and the listener, and castView then checks the view's type
    // on its own.
    view = Utils.findRequiredView(source, R.id.pay_result_stv_left, "field 'stvLeft' and method 'onClick'");
    target.stvLeft = Utils.castView(view, R.id.pay_result_stv_left, "field 'stvLeft'", ShapeTextView.class);
    stvLeftView = view;
    // Both buttons call the same onClick, so the handler can tell them apart only by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_result_stv_right, "field 'stvRight' and method 'onClick'");
    target.stvRight = Utils.castView(view, R.id.pay_result_stv_right, "field 'stvRight'", ShapeTextView.class);
    stvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShow = null;
    target.tvMoney = null;
    target.tvDes = null;
    target.stvLeft = null;
    target.stvRight = null;

    // Each anonymous listener holds the activity through target, so clearing it drops that link.
    stvLeftView.setOnClickListener(null);
    stvLeftView = null;
    stvRightView.setOnClickListener(null);
    stvRightView = null;
  }
}
