package com.obranor.www.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obranor.www.R;

/**
 * The app's confirm dialog: an optional title, a content text and a negative and a positive
 * button. Either button closes the dialog and then tells the listener which one was tapped
 * (confirm true for the positive one).
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvNegative;
    private final TextView tvPositive;
    private final View vDivider;
    private OnCloseListener listener;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public CommomDialog(Context context) {
        super(context, R.style.SharedDialog);
        setContentView(R.layout.dialog_commom);
        tvTitle = findViewById(R.id.dialog_commom_tv_title);
        tvContent = findViewById(R.id.dialog_commom_tv_content);
        tvNegative = findViewById(R.id.dialog_commom_tv_negative);
        tvPositive = findViewById(R.id.dialog_commom_tv_positive);
        vDivider = findViewById(R.id.dialog_commom_v_divider);
        tvNegative.setOnClickListener(this);
        tvPositive.setOnClickListener(this);
    }

    public CommomDialog(Context context, String content, OnCloseListener listener) {
        this(context);
        tvContent.setText(content);
        this.listener = listener;
    }

    public CommomDialog setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommomDialog setContent(CharSequence content) {
        tvContent.setText(content);
        return this;
    }

    public CommomDialog setPositiveButton(String text) {
        tvPositive.setText(text);
        return this;
    }

    public CommomDialog setNegativeButton(String text) {
        tvNegative.setText(text);
        return this;
    }

    /** Text colour of the negative button, e.g. "#5c5c5c". */
    public CommomDialog setNegativeColor(String color) {
        tvNegative.setTextColor(Color.parseColor(color));
        return this;
    }

    /** View.VISIBLE or View.GONE: a dialog without the negative button only informs. */
    public CommomDialog setNegativeButtonVisible(int visibility) {
        tvNegative.setVisibility(visibility);
        vDivider.setVisibility(visibility);
        return this;
    }

    public CommomDialog setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onClick(this, v == tvPositive);
        }
    }
}
