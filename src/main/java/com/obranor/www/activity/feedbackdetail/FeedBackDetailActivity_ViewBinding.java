/*
 * Connects the seven view fields of FeedBackDetailActivity to the views in its layout and clears
 * them again. The one-argument constructor uses the window's decor view as the root. The
 * two-argument constructor looks up each id under that root and assigns the view straight to the
 * activity's package-private fields. unbind nulls those fields and forgets the activity, so it may
 * run only once.
 */
package com.obranor.www.activity.feedbackdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obranor.www.R;

public class FeedBackDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private FeedBackDetailActivity target;

    public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type, so the layout and the field types must stay in step.
        target.tvFeedbackdetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_feedbackdetail_title, "field 'tvFeedbackdetailTitle'", TextView.class);
        target.feedbackdetailRvImgShow = Utils.findRequiredViewAsType(source, R.id.feedbackdetail_rv_img_show, "field 'feedbackdetailRvImgShow'", RecyclerView.class);
        target.tvFeedbackdetailTime = Utils.findRequiredViewAsType(source, R.id.tv_feedbackdetail_time, "field 'tvFeedbackdetailTime'", TextView.class);
        target.imgFeedbackdetailReplayType = Utils.findRequiredViewAsType(source, R.id.img_feedbackdetail_replay_type, "field 'imgFeedbackdetailReplayType'", ImageView.class);
        target.tvFeedbackdetailReplayType = Utils.findRequiredViewAsType(source, R.id.tv_feedbackdetail_replay_type, "field 'tvFeedbackdetailReplayType'", TextView.class);
        target.tvFeedbackdetailReplay = Utils.findRequiredViewAsType(source, R.id.tv_feedbackdetail_replay, "field 'tvFeedbackdetailReplay'", TextView.class);
        target.tvFeedbackdetailReplayTime = Utils.findRequiredViewAsType(source, R.id.tv_feedbackdetail_replay_time, "field 'tvFeedbackdetailReplayTime'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedBackDetailActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFeedbackdetailTitle = null;
        target.feedbackdetailRvImgShow = null;
        target.tvFeedbackdetailTime = null;
        target.imgFeedbackdetailReplayType = null;
        target.tvFeedbackdetailReplayType = null;
        target.tvFeedbackdetailReplay = null;
        target.tvFeedbackdetailReplayTime = null;
    }
}
