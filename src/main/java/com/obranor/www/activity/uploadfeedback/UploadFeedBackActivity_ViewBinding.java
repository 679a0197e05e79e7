/*
 * Binds the feedback activity's view fields from its layout and wires the submit view and three
 * category views to onViewClicked through a debouncing listener; unbind reverses this. Construct
 * it after the activity's layout is set. Call unbind only once, because a second call throws.
 */
package com.obranor.www.activity.uploadfeedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;

public class UploadFeedBackActivity_ViewBinding implements Unbinder {
    private UploadFeedBackActivity target;

    /**
     * Kept only so unbind can detach the click listeners from these views.
     */
    private View tvMatterBottomView;
    private View tvUploadfeedbackSystemView;
    private View tvUploadfeedbackGoodsView;
    private View tvUploadfeedbackOtherView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content must already be
     * set.
     */
    public UploadFeedBackActivity_ViewBinding(UploadFeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UploadFeedBackActivity_ViewBinding(final UploadFeedBackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, with a message naming the
        // field and method; castView then checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_matter_bottom, "field 'tvMatterBottom' and method 'onViewClicked'");
        target.tvMatterBottom = Utils.castView(view, R.id.tv_matter_bottom, "field 'tvMatterBottom'", TextView.class);
        tvMatterBottomView = view;
        // DebouncingOnClickListener drops clicks that follow too quickly, in addition to the
        // activity's own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are looked up and cast in one call.
        target.etMatterContent = Utils.findRequiredViewAsType(source, R.id.et_matter_content, "field 'etMatterContent'", EditText.class);
        target.tvMatterNum = Utils.findRequiredViewAsType(source, R.id.tv_matter_num, "field 'tvMatterNum'", TextView.class);
        target.matterRvImg = Utils.findRequiredViewAsType(source, R.id.matter_rv_img, "field 'matterRvImg'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_uploadfeedback_system, "field 'tvUploadfeedbackSystem' and method 'onViewClicked'");
        target.tvUploadfeedbackSystem = Utils.castView(view, R.id.tv_uploadfeedback_system, "field 'tvUploadfeedbackSystem'", TextView.class);
        tvUploadfeedbackSystemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_uploadfeedback_goods, "field 'tvUploadfeedbackGoods' and method 'onViewClicked'");
        target.tvUploadfeedbackGoods = Utils.castView(view, R.id.tv_uploadfeedback_goods, "field 'tvUploadfeedbackGoods'", TextView.class);
        tvUploadfeedbackGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_uploadfeedback_other, "field 'tvUploadfeedbackOther' and method 'onViewClicked'");
        target.tvUploadfeedbackOther = Utils.castView(view, R.id.tv_uploadfeedback_other, "field 'tvUploadfeedbackOther'", TextView.class);
        tvUploadfeedbackOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UploadFeedBackActivity target = this.target;
        // Clearing target first makes a second unbind fail immediately.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After unbind these fields are null, so the activity must not touch these views again.
        target.tvMatterBottom = null;
        target.etMatterContent = null;
        target.tvMatterNum = null;
        target.matterRvImg = null;
        target.tvUploadfeedbackSystem = null;
        target.tvUploadfeedbackGoods = null;
        target.tvUploadfeedbackOther = null;

        // Removes the listeners, which reference the activity, so the views no longer hold it.
        tvMatterBottomView.setOnClickListener(null);
        tvMatterBottomView = null;
        tvUploadfeedbackSystemView.setOnClickListener(null);
        tvUploadfeedbackSystemView = null;
        tvUploadfeedbackGoodsView.setOnClickListener(null);
        tvUploadfeedbackGoodsView = null;
        tvUploadfeedbackOtherView.setOnClickListener(null);
        tvUploadfeedbackOtherView = null;
    }
}
