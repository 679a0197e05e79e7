/*
 * Binds FeedBackListActivity's refresh layout and list view to the views with matching ids in its
 * layout, and clears them again. The one-argument constructor searches under the window's decor
 * view. unbind nulls both fields and the stored activity, and throws if it is called a second
 * time.
 */
package com.obranor.www.activity.feedbacklist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obranor.www.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FeedBackListActivity_ViewBinding implements Unbinder {
    private FeedBackListActivity target;

    public FeedBackListActivity_ViewBinding(FeedBackListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedBackListActivity_ViewBinding(FeedBackListActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or has another view type, so the layout must provide
        // both.
        target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FeedBackListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartrefreshlayout = null;
        target.listview = null;
    }
}
