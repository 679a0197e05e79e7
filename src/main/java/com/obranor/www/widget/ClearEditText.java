/*
 * Keeps a clear icon in the end compound-drawable slot only while the field is focused and holds
 * text, and checks this again on every focus and text change. Releasing a touch over the icon's
 * strip at the right edge empties the field and then calls the optional clear callback. Other
 * touches get the normal editing behaviour.
 */
package com.obranor.www.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/** An input with a clear button at its end, shown while it has focus and text. */
public class ClearEditText extends AppCompatEditText {

    public interface ClearEtImpl {
        void onClear();
    }

    private Drawable clearIcon;
    private ClearEtImpl clearEtImpl;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        // setCompoundDrawables needs the bounds already set; the icon is a square the height of
        // the text.
        clearIcon.setBounds(0, 0, size, size);
        // This takes the view's focus listener slot, so a focus listener set later from outside
        // would stop the icon from following focus.
        setOnFocusChangeListener((v, hasFocus) -> updateIcon());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateIcon();
    }

    public void setClearEtImpl(ClearEtImpl clearEtImpl) {
        this.clearEtImpl = clearEtImpl;
    }

    private void updateIcon() {
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] d = getCompoundDrawables();
        // The start, top and bottom drawables are kept; only the end slot changes.
        setCompoundDrawables(d[0], d[1], show ? clearIcon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checking slot 2 first means the area does nothing special while the icon is hidden. The
        // hit area is one icon width left of the right padding: width 600, padding 20 and icon 40
        // give x > 540.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            // setText fires onTextChanged, which hides the icon again.
            setText("");
            if (clearEtImpl != null) clearEtImpl.onClear();
            // Consuming the event keeps the normal touch handling from acting on it.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
