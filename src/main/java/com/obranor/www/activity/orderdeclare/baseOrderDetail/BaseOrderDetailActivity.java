package com.obranor.www.activity.orderdeclare.baseOrderDetail;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obranor.www.R;
import com.obranor.www.base.BaseActivity;

/**
 * Base of the order detail screens. Their layouts include layout_page_state (ids state_layout,
 * state_layout_loading / _empty / _error), which covers the page while it loads ("INIT"), has
 * nothing to show ("EMPTY") or failed ("ERROR", a tap retries); "NORMAL" shows the page. Also
 * styles the bottom buttons by the UserPermissionUtils styles.
 */
public abstract class BaseOrderDetailActivity extends BaseActivity {
    public View mStateLayout;
    public LinearLayout ll_page_state_error;
    public LinearLayout ll_page_state_empty;
    public LinearLayout ll_page_state_loading;

    /** "INIT" (loading), "NORMAL", "EMPTY" or "ERROR". */
    public void changePageState(String state) {
        if (mStateLayout == null) return;
        if ("NORMAL".equals(state)) {
            mStateLayout.setVisibility(View.GONE);
            return;
        }
        mStateLayout.setVisibility(View.VISIBLE);
        ll_page_state_loading.setVisibility("INIT".equals(state) ? View.VISIBLE : View.GONE);
        ll_page_state_empty.setVisibility("EMPTY".equals(state) ? View.VISIBLE : View.GONE);
        ll_page_state_error.setVisibility("ERROR".equals(state) ? View.VISIBLE : View.GONE);
        if ("ERROR".equals(state)) {
            View.OnClickListener retry = v -> {
                if (!isFastClick()) onPageRetry();
            };
            ll_page_state_error.setOnClickListener(retry);
            View retryButton = ll_page_state_error.findViewById(R.id.state_layout_net_error);
            if (retryButton != null) retryButton.setOnClickListener(retry);
        }
    }

    /** The error state's retry: loads the screen again from its intent. */
    protected void onPageRetry() {
        startActivity(getIntent());
        overridePendingTransition(0, 0);
        finish();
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

    /** No glow at the ends of the goods list. */
    public void setOverScroll(RecyclerView recyclerView) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /** Click handler of the screens that bind their buttons with @OnClick to this name. */
    public void onViewClicked(View view) {
    }
}
