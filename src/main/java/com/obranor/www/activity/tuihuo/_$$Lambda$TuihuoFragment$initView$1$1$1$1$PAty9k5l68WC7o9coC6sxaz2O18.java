/*
 * Click listener that holds a text view, a list setup, a return-history item, a fragment and a row
 * position. On each click it forwards them, together with the clicked view, to a static handler in
 * TuihuoFragment$initView$1$1$1$1.
 */
package com.obranor.www.activity.tuihuo;

import android.view.View;
import android.widget.TextView;

import com.lzx.library.RecycleSetup;

public final class _$$Lambda$TuihuoFragment$initView$1$1$1$1$PAty9k5l68WC7o9coC6sxaz2O18 implements View.OnClickListener {
    public final TextView textView;

    public final RecycleSetup recycleSetup;

    public final TuihuoHistoryListBeanItem item;

    public final TuihuoFragment fragment;

    public final int position;

    public _$$Lambda$TuihuoFragment$initView$1$1$1$1$PAty9k5l68WC7o9coC6sxaz2O18(TextView textView, RecycleSetup recycleSetup, TuihuoHistoryListBeanItem item, TuihuoFragment fragment, int position) {
        this.textView = textView;
        this.recycleSetup = recycleSetup;
        this.item = item;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        // Arguments are passed in the order the fields were captured, with the clicked view last.
        TuihuoFragment$initView$1$1$1$1._lambda$PAty9k5l68WC7o9coC6sxaz2O18(this.textView, this.recycleSetup, this.item, this.fragment, this.position, it);
    }
}
