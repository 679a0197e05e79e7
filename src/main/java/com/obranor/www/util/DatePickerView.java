package com.obranor.www.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.obranor.www.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Year, month and day picker of the bottom date dialog (dialog_change_date). Months are 1 to 12
 * here, both in setDate and in the values the listeners get: {year, month, day}.
 */
public class DatePickerView extends LinearLayout {

    private final DatePicker picker;
    private final List<OnSelectedChangedListener> listeners = new ArrayList<>();
    private int[] values = new int[3];

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_date_picker, this, true);
        picker = findViewById(R.id.date_picker_view_picker);
    }

    /** Shows the date (month 1 to 12) without telling the listeners. */
    public void setDate(int year, int month, int day) {
        values = new int[]{year, month, day};
        picker.init(year, month - 1, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                int[] oldValues = values;
                values = new int[]{year, monthOfYear + 1, dayOfMonth};
                for (OnSelectedChangedListener listener : listeners) {
                    listener.OnSelectedChanged(oldValues, values.clone());
                }
            }
        });
    }

    public void addOnSelectedChangingListener(OnSelectedChangedListener listener) {
        listeners.add(listener);
    }

    public interface OnSelectedChangedListener {
        /** Both arrays hold {year, month (1 to 12), day}. */
        void OnSelectedChanged(int[] oldValues, int[] newValues);
    }
}
