/*
 * Holds style settings as package fields that the adapters set, and builds each group's views in
 * code. groupView lays out the title and the option boxes; select changes the selected flags of
 * the FiltrateBean children. groupView only reads the flags, so after select the caller must
 * rebuild the group for the boxes to show the change. radius, strokeWidth, boxWidth and boxHeight
 * are in dp, while titleSize and boxSize are in sp.
 */
package com.obranor.www.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obranor.www.bean.FiltrateBean;

import java.util.List;

/**
 * The look shared by the filter pop-up adapters: a group title and the group's options as boxes,
 * several to a row, the selected ones outlined in the accent colour.
 */
class ScreenBoxStyle {
    boolean hideTitle;
    int titleColor = Color.parseColor("#333333");
    int titleSize = 14;
    int radius = 4;
    int strokeWidth = 1;
    int strokeColor = Color.parseColor("#DDDDDD");
    /**
     * 0 or less means no fixed width: the boxes share each row's width equally by weight.
     */
    int boxWidth = 0;
    int boxHeight = 32;
    /**
     * Colour strings, parsed for each box as it is built.
     */
    String checked = "#1A87F5";
    String enabled = "#333333";
    int boxSize = 12;
    boolean single;

    /** One group: its title (unless hidden) and rows of option boxes; tapping a box calls onOption. */
    View groupView(Context context, FiltrateBean bean, int perRow, OnOption onOption) {
        LinearLayout group = new LinearLayout(context);
        group.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(context, 10);
        group.setPadding(pad, pad / 2, pad, pad / 2);
        if (!hideTitle && !TextUtils.isEmpty(bean.getTypeName())) {
            TextView title = new TextView(context);
            title.setText(bean.getTypeName());
            title.setTextColor(titleColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            title.setPadding(0, pad / 2, 0, pad / 2);
            group.addView(title);
        }
        List<FiltrateBean.Children> children = bean.getChildren();
        LinearLayout row = null;
        for (int i = 0; i < children.size(); i++) {
            // perRow must be at least 1, since it is used as a divisor; e.g. perRow 3 with 7
            // children gives rows of 3, 3 and 1.
            if (i % perRow == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                group.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            FiltrateBean.Children child = children.get(i);
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setSingleLine(true);
            box.setEllipsize(TextUtils.TruncateAt.END);
            box.setText(child.getValue());
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, boxSize);
            // Mirrors the flag into the view's selected state, so state-based drawables and text
            // colours match it.
            box.setSelected(child.isSelected());
            box.setTextColor(Color.parseColor(child.isSelected() ? checked : enabled));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(context, radius));
            bg.setColor(child.isSelected() ? Color.parseColor("#1A1A87F5") : Color.parseColor("#F5F5F5"));
            bg.setStroke(dp(context, strokeWidth), child.isSelected() ? Color.parseColor(checked) : strokeColor);
            box.setBackground(bg);
            // A fixed size when boxWidth is set, otherwise a zero width with weight 1, so boxes
            // split the row.
            LinearLayout.LayoutParams lp = boxWidth > 0
                    ? new LinearLayout.LayoutParams(dp(context, boxWidth), dp(context, boxHeight))
                    : new LinearLayout.LayoutParams(0, dp(context, boxHeight), 1f);
            lp.setMargins(dp(context, 4), dp(context, 4), dp(context, 4), dp(context, 4));
            // The index is captured per box, so onOption receives the child's position within this
            // group.
            final int position = i;
            box.setOnClickListener(v -> onOption.onOption(bean, position));
            row.addView(box, lp);
        }
        // the last row keeps the box width of full rows
        if (row != null && boxWidth <= 0) {
            // Fills the short last row with weighted spacers; 7 children at perRow 3 leave 7 % 3 =
            // 1, so two spacers are added. A full last row leaves 0 and adds none.
            for (int i = children.size() % perRow; i > 0 && i < perRow; i++) {
                View space = new View(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(context, boxHeight), 1f);
                lp.setMargins(dp(context, 4), dp(context, 4), dp(context, 4), dp(context, 4));
                row.addView(space, lp);
            }
        }
        return group;
    }

    /** Selects the option: alone when single, else toggles it. */
    void select(FiltrateBean bean, int position) {
        FiltrateBean.Children child = bean.getChildren().get(position);
        // Single choice applies within this group only; other groups keep their selections.
        if (single) {
            for (FiltrateBean.Children c : bean.getChildren()) c.setSelected(false);
            child.setSelected(true);
        } else {
            // Multiple choice: each tap flips just this option.
            child.setSelected(!child.isSelected());
        }
    }

    interface OnOption {
        void onOption(FiltrateBean bean, int position);
    }

    static int dp(Context context, int value) {
        // Adding 0.5 before the cast rounds to the nearest px; e.g. 3 dp at density 1.5 gives 4.5
        // + 0.5, which is 5.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
