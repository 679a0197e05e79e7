/*
 * Builds the three child views in code and wires ＋ and － to add and sub. Those two only work out a
 * requested quantity from the count, the multiple, the floor and the stock, and pass it to the
 * listener. They never change currentCount or the display themselves. The caller keeps the view in
 * step by calling setCurrentCount and then setText or setTextWithAnima, so the setters must come
 * before either.
 */
package com.obranor.www.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obranor.www.util.T;

/**
 * The goods-list quantity stepper: "－ count ＋", with only "＋" while the goods is not in the cart.
 * A tap asks for a new cart quantity through the listener: ＋ adds one multiple (the first add at
 * least the purchase floor), － takes one off (below the floor the goods leaves the cart, 0). The
 * count shown changes when the caller sets it after the cart has changed.
 */
public class ElemeStyleCountModifyView extends LinearLayout {
    private final TextView tvSub;
    private final TextView tvCount;
    private final TextView tvAdd;

    /**
     * Never negative, because setCurrentCount clamps it.
     */
    private int currentCount;
    private int multiple = 1;
    private int qigoulaing = 1;
    /**
     * Starts at 0, so every ＋ is refused until the stock is set.
     */
    private double goodsStoreCount;
    private String unitName = "";
    private GoodsCountModifyImpl goodsCountModifyImp;

    public ElemeStyleCountModifyView(Context context) {
        this(context, null);
    }

    public ElemeStyleCountModifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvSub = button(context, "－", false);
        tvCount = new TextView(context);
        tvCount.setGravity(Gravity.CENTER);
        tvCount.setMinWidth(dp(30));
        tvCount.setTextColor(Color.parseColor("#333333"));
        tvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvAdd = button(context, "＋", true);
        addView(tvSub, new LayoutParams(dp(24), dp(24)));
        addView(tvCount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(tvAdd, new LayoutParams(dp(24), dp(24)));
        tvAdd.setOnClickListener(v -> add());
        tvSub.setOnClickListener(v -> sub());
        // Draws the empty state: at count 0 only ＋ is visible.
        setText();
    }

    private TextView button(Context context, String text, boolean filled) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(filled ? Color.parseColor("#1A87F5") : Color.WHITE);
        bg.setStroke(dp(1), Color.parseColor("#1A87F5"));
        tv.setBackground(bg);
        tv.setTextColor(filled ? Color.WHITE : Color.parseColor("#1A87F5"));
        return tv;
    }

    private void add() {
        // The first add from 0 takes the larger of the multiple and the floor: multiple 6 and
        // floor 10 give 10. Later adds step by the multiple, so 10 becomes 16.
        int count = currentCount == 0 ? Math.max(multiple, qigoulaing) : currentCount + multiple;
        // The stock is a double and is compared exactly: stock 15.5 refuses 16.
        if (count > goodsStoreCount) {
            T.showToastyCenter(getContext(), "不能再多了");
            return;
        }
        // This toast is only a hint and the request still goes out. From 0 with multiple 6 and
        // floor 10, 0 + 6 < 10 shows the floor toast while 10 is requested.
        if (currentCount + multiple < qigoulaing) {
            T.showToastyCenter(getContext(), qigoulaing + unitName + "起购");
        }
        if (goodsCountModifyImp != null) goodsCountModifyImp.goodsCountModify(count);
    }

    private void sub() {
        // At 0 there is nothing to remove, so no request is sent.
        if (currentCount <= 0) return;
        int count = currentCount - multiple;
        // Falling below the floor asks for 0 rather than a partial amount: with floor 10 and
        // multiple 6, count 10 gives 4 and then 0.
        if (count < qigoulaing) count = 0;
        if (goodsCountModifyImp != null) goodsCountModifyImp.goodsCountModify(count);
    }

    public void setCurrentCount(int currentCount) {
        // Negative input is stored as 0; the display changes only when setText is called.
        this.currentCount = Math.max(0, currentCount);
    }

    public void setMultiple(int multiple) {
        // Values below 1 become 1, which keeps every step from being zero.
        this.multiple = multiple < 1 ? 1 : multiple;
    }

    public void setQigoulaing(int qigoulaing) {
        this.qigoulaing = qigoulaing < 1 ? 1 : qigoulaing;
    }

    public void setGoodsStoreCount(double goodsStoreCount) {
        this.goodsStoreCount = goodsStoreCount;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName == null ? "" : unitName;
    }

    public void setGoodsCountModifyImp(GoodsCountModifyImpl goodsCountModifyImp) {
        this.goodsCountModifyImp = goodsCountModifyImp;
    }

    /** Shows the current count (only ＋ at 0). */
    public void setText() {
        boolean inCart = currentCount > 0;
        tvSub.setVisibility(inCart ? VISIBLE : GONE);
        tvCount.setVisibility(inCart ? VISIBLE : GONE);
        tvCount.setText(String.valueOf(currentCount));
    }

    /** Shows the current count, the count popping in over duration ms. */
    public void setTextWithAnima(int duration) {
        setText();
        if (currentCount > 0) {
            // Starts the count at 60% size and scales it to full over duration; at 0 the count is
            // hidden, so nothing is animated.
            tvCount.setScaleX(0.6f);
            tvCount.setScaleY(0.6f);
            tvCount.animate().scaleX(1f).scaleY(1f).setDuration(duration).start();
        }
    }

    /** The count shown now. */
    public int getCurrentCount() {
        return currentCount;
    }

    private int dp(int v) {
        // Converts dp to pixels, rounded to nearest: 24 dp at density 2.75 is 66, plus 0.5 gives
        // 66.5, which truncates to 66.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface GoodsCountModifyImpl {
        void goodsCountModify(int count);
    }
}
