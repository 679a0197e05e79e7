package com.obranor.www.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year and month wheels side by side (the wallet statement's month picker). Dates are int[]
 * {year, month} with a 1-based month; the listeners hear every change of either wheel.
 */
public class DatePickerMyAccountView extends LinearLayout {
    /** Years offered: this many before the current year, up to the current year. */
    private static final int YEARS_BACK = 10;

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final List<OnSelectedChangedListener> listeners = new ArrayList<>();

    public DatePickerMyAccountView(Context context) {
        this(context, null);
    }

    public DatePickerMyAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        yearPicker = addWheel(thisYear - YEARS_BACK, thisYear, "年");
        monthPicker = addWheel(1, 12, "月");
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                notifyChanged(new int[]{oldVal, monthPicker.getValue()}));
        monthPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                notifyChanged(new int[]{yearPicker.getValue(), oldVal}));
    }

    private NumberPicker addWheel(int min, int max, String unit) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        String[] labels = new String[max - min + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (min + i) + unit;
        }
        picker.setDisplayedValues(labels);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Shows this year and 1-based month (a year outside the wheel is clamped to it). */
    public void setDate(int year, int month) {
        yearPicker.setValue(year);
        monthPicker.setValue(month);
    }

    /** The date the wheels show now, {year, month}. */
    public int[] getDate() {
        return new int[]{yearPicker.getValue(), monthPicker.getValue()};
    }

    public void addOnSelectedChangingListener(OnSelectedChangedListener listener) {
        listeners.add(listener);
    }

    private void notifyChanged(int[] oldDate) {
        int[] newDate = getDate();
        for (OnSelectedChangedListener listener : listeners) {
            listener.OnSelectedChanged(oldDate, newDate);
        }
    }

    public interface OnSelectedChangedListener {
        void OnSelectedChanged(int[] oldDate, int[] newDate);
    }
}
