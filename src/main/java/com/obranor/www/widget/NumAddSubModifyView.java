package com.obranor.www.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obranor.www.util.T;

/**
 * The quantity stepper of the buy sheet: "－ [number] ＋". ＋ and － move by the multiple (minBuy); the
 * number stays between the purchase floor and the stock, and a typed number is rounded up to a
 * multiple when the field loses focus.
 */
public class NumAddSubModifyView extends LinearLayout {
    private final TextView tvSub;
    private final EditText etNum;
    private final TextView tvAdd;

    private double storeCount;
    private int multiple = 1;
    private int qigoulaing = 1;

    public NumAddSubModifyView(Context context) {
        this(context, null);
    }

    public NumAddSubModifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvSub = button(context, "－");
        etNum = new EditText(context);
        etNum.setGravity(Gravity.CENTER);
        etNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        etNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etNum.setMinWidth(dp(60));
        etNum.setBackground(null);
        tvAdd = button(context, "＋");
        addView(tvSub, new LayoutParams(dp(32), dp(32)));
        addView(etNum, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(tvAdd, new LayoutParams(dp(32), dp(32)));
        tvAdd.setOnClickListener(v -> {
            int num = getCurrentNumer() + multiple;
            if (num > storeCount) {
                T.showToastyCenter(getContext(), "不能再多了");
                return;
            }
            setNumEt(num);
        });
        tvSub.setOnClickListener(v -> {
            int num = getCurrentNumer() - multiple;
            if (num < multiple || num < qigoulaing) {
                T.showToastyCenter(getContext(), "不能再少了");
                return;
            }
            setNumEt(num);
        });
        etNum.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) setNumEt(getCurrentNumer());
        });
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                etNum.setSelection(s.length());
            }
        });
    }

    private TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor("#333333"));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F2F2F2"));
        bg.setCornerRadius(dp(4));
        tv.setBackground(bg);
        return tv;
    }

    /**
     * Shows the number, kept to the rules: at least the purchase floor, a multiple of minBuy (rounded
     * up), at most the stock (rounded down to a multiple). With a stock below one multiple the number
     * is 0.
     */
    public void setNumEt(int num) {
        int n = Math.max(num, qigoulaing);
        if (n % multiple != 0) n = (n / multiple + 1) * multiple;
        if (n > storeCount) n = (int) (storeCount / multiple) * multiple;
        if (n < 0) n = 0;
        etNum.setText(String.valueOf(n));
    }

    /** The number in the field (0 when it is empty). */
    public int getCurrentNumer() {
        try {
            return Integer.parseInt(etNum.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setStoreCount(double storeCount) {
        this.storeCount = storeCount;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple < 1 ? 1 : multiple;
    }

    public void setQigoulaing(int qigoulaing) {
        this.qigoulaing = qigoulaing < 1 ? 1 : qigoulaing;
    }

    /** Whether the number field may take focus (only while the sheet is shown). */
    public void setEtNoFocus(boolean focusable) {
        etNum.setFocusable(focusable);
        etNum.setFocusableInTouchMode(focusable);
        if (!focusable) etNum.clearFocus();
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
