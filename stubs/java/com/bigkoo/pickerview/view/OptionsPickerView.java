// Stand-in for Android-PickerView (com.bigkoo.pickerview): a bottom panel of up to three wheels shown over a dimmed screen.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * show and dismiss attach and detach the dimmed root at once, without the library's slide-in and
 * slide-out animation; a tap on the dim area always closes it, whereas the library lets
 * setOutSideCancelable turn that off.
 */
public class OptionsPickerView<T> {
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final View contentView;
    private final OnOptionsSelectListener selectListener;
    private final WheelView[] wheels = new WheelView[3];

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener,
                             OnOptionsSelectListener selectListener, float lineSpacingMultiplier, ViewGroup decorView) {
        this.selectListener = selectListener;
        this.decorView = decorView != null ? decorView
                : (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(Color.parseColor("#60000000"));
        rootView.setClickable(true);
        rootView.setOnClickListener(v -> dismiss()); // a tap outside the panel closes it
        contentView = LayoutInflater.from(context).inflate(layoutRes, rootView, false);
        contentView.setClickable(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        rootView.addView(contentView, lp);
        // The wheels are the library's ids, merged into the app's resources.
        for (int i = 0; i < 3; i++) {
            int id = context.getResources().getIdentifier("options" + (i + 1), "id", context.getPackageName());
            wheels[i] = contentView.findViewById(id);
            if (wheels[i] == null) {
                throw new IllegalStateException("picker layout lacks a WheelView with id options" + (i + 1));
            }
            wheels[i].setLineSpacingMultiplier(lineSpacingMultiplier);
        }
        if (customListener != null) customListener.customLayout(contentView);
    }

    /** Independent items for the three wheels (a null list leaves that wheel empty). */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        wheels[0].setItems(options1Items);
        wheels[1].setItems(options2Items);
        wheels[2].setItems(options3Items);
    }

    /** Reports the wheels' current positions to the select listener. */
    public void returnData() {
        if (selectListener != null) {
            selectListener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                    wheels[2].getCurrentItem(), contentView);
        }
    }

    public void show() {
        if (rootView.getParent() == null) {
            decorView.addView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (rootView.getParent() != null) decorView.removeView(rootView);
    }
}
