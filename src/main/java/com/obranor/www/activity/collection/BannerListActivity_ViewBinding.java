/*
 * Assigns each of the activity's bound view fields from its layout by id, and clears them all on
 * unbind. The one-argument constructor looks the views up under the window's decor view; unbind
 * may be called once, and a second call throws.
 */
package com.obranor.www.activity.collection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obranor.www.R;
import com.obranor.www.widget.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BannerListActivity_ViewBinding implements Unbinder {

    private BannerListActivity target;

    /**
     * The decor view must already hold the inflated layout, so this has to run after the content
     * view is set, or the lookups below fail.
     */
    public BannerListActivity_ViewBinding(BannerListActivity target) {
        this(target, target.getWindow().getDecorView());

    }

    public BannerListActivity_ViewBinding(BannerListActivity target, View source) {
        this.target = target;
        // Each required lookup throws, naming the field, when the id is missing or the view is not
        // of the given type.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'",
                ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'",
                TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'",
                TextView.class);
        target.rlCollected = Utils.findRequiredViewAsType(source, R.id.rl_collected, "field 'rlCollected'",
                RecyclerView.class);

        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'",
                CheckBox.class);

        target.tvCollectedNum = Utils.findRequiredViewAsType(source, R.id.tv_collected_num, "field 'tvCollectedNum'",
                TextView.class);

        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'",
                ShapeTextView.class);
        target.llCollectionSelect = Utils.findRequiredViewAsType(source, R.id.ll_collection_select, "field 'llCollectionSelect'",
                LinearLayout.class);
        target.messageListSrl  = Utils.findRequiredViewAsType(source, R.id.message_list_srl, "field 'messageListSrl'",
                SmartRefreshLayout.class);

    }

    @Override
    public void unbind() {
        BannerListActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so that any later call hits the check above.
        this.target = null;

        // Once these are null, the activity no longer holds its views, and any code that touches
        // these fields after unbind gets null.
        target.imgBack = null;
        target.title = null;
        target.tvRight = null;
        target.rlCollected = null;
        target.ivSelect = null;
        target.tvCollectedNum = null;
        target.tvDelete = null;
        target.llCollectionSelect=null;
        target.messageListSrl = null;
    }
}
