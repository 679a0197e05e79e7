/*
 * Base for the app's screens. onCreate sets the layout from getLayoutResId, binds views with
 * ButterKnife and registers with EventBus. Only then does it call initView, so a subclass's
 * initView can use bound views and already receives events. The toolbar helpers need initToolbar
 * to have looked up their views first; setBackBtn finds its own view. isFastClick keeps one static
 * timestamp shared by every screen and by the fragments that call it.
 */
package com.obranor.www.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.guoquan.yunpu.util.ComTools;
import com.obranor.www.R;
import com.obranor.www.util.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen: sets the layout, binds its views, registers it with EventBus when it subscribes,
 * then calls initView. Holds the toolbar, loading dialog and toast helpers the screens share.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Static, so one double-tap window spans all screens: a tap on a new screen within 500 ms of
     * one on the old screen is ignored.
     */
    private static long lastClickTime;

    protected Context mContext;
    protected ComTools comTools = new ComTools();
    protected Map<String, String> params = new HashMap<>();
    protected int page = 1;
    /** Search inputs take no emoji. */
    protected InputFilter[] inputFilters = {(source, start, end, dest, dstart, dend) -> {
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) return "";
        }
        return null;
    }};

    private Unbinder unbinder;
    private Dialog loading;
    private View toolbar;
    private TextView tvTitle;
    private TextView tvRight;

    public abstract int getLayoutResId();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(getLayoutResId());
        unbinder = ButterKnife.bind(this);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException noSubscriberMethods) {
            // a screen without @Subscribe methods receives no events
        }
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dismisses any open spinner first, so the dialog does not outlive the window it is
        // attached to.
        dissMissLoading();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }

    /** Finds the toolbar that the layout includes (ids toolbar, title, img_back, tv_right). */
    public void initToolbar() {
        // If the layout lacks these ids the fields stay null. setTitle and setToolbarBgColor then
        // skip the toolbar, but setTvRightClickListener and setTvRightTextColor throw
        // NullPointerException.
        toolbar = findViewById(R.id.toolbar);
        tvTitle = findViewById(R.id.title);
        tvRight = findViewById(R.id.tv_right);
    }

    public void setBackBtn() {
        ImageView back = findViewById(R.id.img_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> finish());
    }

    public void setTitle(String title) {
        if (tvTitle != null) tvTitle.setText(title);
        super.setTitle(title);
    }

    /** Paints the status bar and the toolbar; darkIcon asks for dark status bar icons. */
    public void setToolbarBgColor(int color, boolean darkIcon) {
        getWindow().setStatusBarColor(color);
        if (toolbar != null) toolbar.setBackgroundColor(color);
        StatusBarUtils.changStatusIconCollor(this, darkIcon);
    }

    public void setTvRightClickListener(String text, View.OnClickListener listener) {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(text);
        tvRight.setOnClickListener(listener);
    }

    public void setTvRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    public void T(String msg) {
        com.obranor.www.util.T.showShort(this, msg);
    }

    public void showLoading() {
        // A finishing activity gets no dialog, since showing one on a window that is going away
        // can fail.
        if (isFinishing()) return;
        // Created once on first use and reused, so repeated calls show the same dialog.
        if (loading == null) loading = createLoadingDialog(this);
        loading.show();
    }

    public void dissMissLoading() {
        if (loading != null && loading.isShowing()) loading.dismiss();
    }

    /** A plain modal spinner, shared by screens, fragments and request callbacks. */
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        LinearLayout box = new LinearLayout(context);
        // 24 dp in pixels, e.g. 72 px at density 3; the cast drops any fraction.
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        dialog.setContentView(box);
        // Back cannot close it; it stays until dismissed in code, such as by dissMissLoading.
        dialog.setCancelable(false);
        return dialog;
    }

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** True when called again within half a second: the second tap of a double tap is ignored. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: taps at 1000, 1300 and 1600 ms give false, true, false. An ignored tap does not
        // move lastClickTime, so the window counts from the last accepted tap.
        boolean fast = now - lastClickTime < 500;
        if (!fast) lastClickTime = now;
        return fast;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
    }
}
