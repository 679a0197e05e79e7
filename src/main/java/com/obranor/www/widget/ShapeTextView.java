/*
 * Builds one GradientDrawable per view in the constructor from the layout attributes and installs
 * it as the background. Its defaults are no corner radius, a transparent fill and stroke, and a 1
 * dp stroke. The setters change that same drawable in place, so the background and stroke colours
 * can change at run time without new drawables.
 */
package com.obranor.www.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.obranor.www.R;

/**
 * A TextView on a rounded, stroked background that it draws itself, so one view serves as a tag,
 * a badge or a button whose colours change in code. Layout attributes (app:): stv_radius,
 * stv_strokeWidth, stv_bgNormalColor, stv_strokeNormalColor, stv_normalTextColor.
 */
public class ShapeTextView extends AppCompatTextView {
    private final GradientDrawable shape = new GradientDrawable();
    private int strokeWidth;
    /**
     * Kept together with strokeWidth because GradientDrawable.setStroke sets width and colour in
     * one call.
     */
    private int strokeNormalColor = Color.TRANSPARENT;

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        int radius = 0;
        int bgNormalColor = Color.TRANSPARENT;
        // The default stroke is 1 dp: at density 2.75 it rounds to 3 px.
        strokeWidth = Math.round(density);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);
            radius = a.getDimensionPixelSize(R.styleable.ShapeTextView_stv_radius, 0);
            strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeTextView_stv_strokeWidth, strokeWidth);
            bgNormalColor = a.getColor(R.styleable.ShapeTextView_stv_bgNormalColor, bgNormalColor);
            strokeNormalColor = a.getColor(R.styleable.ShapeTextView_stv_strokeNormalColor, strokeNormalColor);
            // The text colour is set only when the attribute is present, so android:textColor or
            // the style still apply otherwise.
            if (a.hasValue(R.styleable.ShapeTextView_stv_normalTextColor)) {
                setTextColor(a.getColor(R.styleable.ShapeTextView_stv_normalTextColor, getCurrentTextColor()));
            }
            // The TypedArray must not be read after recycle.
            a.recycle();
        }
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(radius);
        shape.setColor(bgNormalColor);
        shape.setStroke(strokeWidth, strokeNormalColor);
        // This replaces any android:background given in the layout.
        setBackground(shape);
    }

    public void setBgNormalColor(int color) {
        shape.setColor(color);
        // invalidate redraws the view with the new fill.
        invalidate();
    }

    public void setStrokeNormalColor(int color) {
        strokeNormalColor = color;
        // The stroke width stays as set in the constructor; only the colour changes.
        shape.setStroke(strokeWidth, color);
        invalidate();
    }

    public void setNormalTextColor(int color) {
        setTextColor(color);
    }
}
