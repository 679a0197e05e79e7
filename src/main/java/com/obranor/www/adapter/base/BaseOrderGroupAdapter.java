package com.obranor.www.adapter.base;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obranor.www.R;
import com.obranor.www.adapter.CommentAdapter;

import java.util.List;

/**
 * Base of the order list adapters (a group row per order with a nested goods list, and the goods
 * rows): the goods list shows showMinCount goods until it is expanded, an arrow turns with it, and
 * the bottom buttons are styled by the UserPermissionUtils styles.
 */
public abstract class BaseOrderGroupAdapter<T> extends CommentAdapter<T> {
    /** Goods shown in a collapsed order. */
    protected int showMinCount = 2;
    private final Context mBaseContext;

    public BaseOrderGroupAdapter(Context context, int layoutResId, List data) {
        super(layoutResId, data);
        mBaseContext = context;
    }

    /** Turns the expand arrow down (collapsed) or up (expanded). */
    public void doArrowAnim(boolean isExpand, ImageView arrow) {
        arrow.animate().rotation(isExpand ? 180 : 0).setDuration(200).start();
    }

    /**
     * A bottom button by style: 1 a main (filled) button, 0 a plain (outlined) one, 2 hidden;
     * text is its label.
     */
    public void setBaseButtonStyle(TextView tv, int style, String text) {
        if (style == 2) {
            tv.setVisibility(View.GONE);
            return;
        }
        Context context = tv.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(25 * density);
        if (style == 1) {
            bg.setColor(ContextCompat.getColor(context, R.color.theme_color));
            tv.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            bg.setColor(ContextCompat.getColor(context, R.color.white));
            bg.setStroke(Math.max(1, Math.round(density)), ContextCompat.getColor(context, R.color.black999));
            tv.setTextColor(ContextCompat.getColor(context, R.color.black333));
        }
        tv.setBackground(bg);
        tv.setText(text);
        tv.setVisibility(View.VISIBLE);
    }

    /** The view an order list shows when it has no orders. */
    public View getRvEmptyView() {
        View view = LayoutInflater.from(mBaseContext).inflate(R.layout.layout_empty_view, null);
        ImageView ivEmpty = view.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.undata_account);
        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无订单");
        return view;
    }
}
