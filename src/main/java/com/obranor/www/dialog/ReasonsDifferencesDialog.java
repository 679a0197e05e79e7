/*
 * The buttons are built in onCreate, one per entry of the diff_reasons string array, so the list
 * follows that resource and not the code. The reported index is the position in that array. The
 * cancel text only dismisses and reports nothing.
 */
package com.obranor.www.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obranor.www.R;

/**
 * Picks the reason of a difference report. Tapping a reason reports its index and text and closes
 * the dialog; the choice stays checked when the same dialog is shown again.
 */
public class ReasonsDifferencesDialog extends Dialog {

    /*选择差异原因回调接口*/
    public interface OnReasonSelectedListener {
        void onReasonSelected(int reasonIndex, String reason);
    }

    private final OnReasonSelectedListener listener;

    public ReasonsDifferencesDialog(Context context, OnReasonSelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android refuses window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_reasons_differences);
        RadioGroup rgReasons = findViewById(R.id.dialog_reasons_differences_rg);
        String[] reasons = getContext().getResources().getStringArray(R.array.diff_reasons);
        for (int i = 0; i < reasons.length; i++) {
            RadioButton rb = new RadioButton(getContext());
            // Each button gets its own id because RadioGroup tracks the checked child by its id.
            rb.setId(View.generateViewId());
            rb.setText(reasons[i]);
            rb.setPadding(0, 20, 0, 20);
            // The loop index is copied into a final local so that each click lambda keeps its own
            // value.
            final int reasonIndex = i;
            rb.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onReasonSelected(reasonIndex, reasons[reasonIndex]);
                }
                dismiss();
            });
            rgReasons.addView(rb);
        }
        findViewById(R.id.dialog_reasons_differences_tv_cancel).setOnClickListener(v -> dismiss());
    }
}
