/*
 * Built in two steps. The constructor inflates the layout, sizes the window to five sevenths of
 * the screen width and creates the list adapter over dictList; build() then installs the
 * background, the adapter and the click handlers. The chained setters may run between the two
 * steps, since they only touch views and the adapter that already exist. dictList is shared with
 * the adapter and edited in place: reset clears every child's selected flag, and confirm collects
 * the selected values in group order before dismissing.
 */
package com.obranor.www.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.obranor.www.R;
import com.obranor.www.activityfragment.AHomeFragment;
import com.obranor.www.bean.FiltrateBean;
import com.obranor.www.view.adapter.ScreenListViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选弹窗：one list of option groups (the brands) with reset and confirm; confirm reports the values
 * selected. The one-list sibling of ScreenPopWindowTwoList.
 */
public class ScreenPopWindow extends PopupWindow {
    /**
     * Used only to reach the activity when inflating and sizing.
     */
    private AHomeFragment aHomeFragment;
    private View topView, bottomView, nullView;
    private AppCompatTextView popupTitle;
    private ImageView imgClose;
    private TextView tvReset, tvConfirm;
    private List<FiltrateBean> dictList;
    /**
     * Colour of the window background, applied in initPop.
     */
    private int alpha = Integer.MIN_VALUE;
    private OnConfirmClickListener onConfirmClickListener;
    private CloseClickListener closeClickListener;

    private ScreenListViewAdapter adapter;
    private CustomHeightListView mListView;

    public ScreenPopWindow(AHomeFragment aHomeFragment, List<FiltrateBean> dictList) {
        this.aHomeFragment = aHomeFragment;
        this.dictList = dictList;
        initView();
    }

    /**
     * A null title hides the title view; colour and size are applied either way.
     */
    public ScreenPopWindow setPopupTitle(String popupTitle, int popupTitleColor, int popupTitleSize) {
        if (popupTitle != null) {
            this.popupTitle.setText(popupTitle);
            this.popupTitle.setVisibility(View.VISIBLE);
        } else {
            this.popupTitle.setVisibility(View.GONE);
        }
        this.popupTitle.setTextColor(popupTitleColor);
        this.popupTitle.setTextSize(popupTitleSize);
        return this;
    }

    public ScreenPopWindow setTopView(Boolean flag, int color) {
        topView.setVisibility(flag ? View.VISIBLE : View.GONE);
        topView.setBackgroundColor(color);
        return this;
    }

    public ScreenPopWindow setBottomView(Boolean flag, int color) {
        bottomView.setVisibility(flag ? View.VISIBLE : View.GONE);
        bottomView.setBackgroundColor(color);
        return this;
    }

    /**
     * Forwards to the adapter, which the constructor already created, so this may be chained
     * before build().
     */
    public ScreenPopWindow setSingle(boolean single) {
        adapter.setSingle(single);
        return this;
    }

    /** Unselects every option. */
    public ScreenPopWindow reset() {
        // Clears every group's selections; notifying the adapter redraws the boxes unselected.
        for (FiltrateBean bean : dictList) {
            for (FiltrateBean.Children child : bean.getChildren()) {
                child.setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
        return this;
    }

    public void build() {
        initPop();
    }

    private void initView() {
        View view = View.inflate(aHomeFragment.getActivity(), R.layout.flow_pop_listview, null);
        setContentView(view);
        int width = aHomeFragment.getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Integer arithmetic; e.g. a 1080 px wide screen gives 5400 / 7 = 771 px.
        setWidth(width * 5 / 7);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        adapter = new ScreenListViewAdapter(aHomeFragment.getActivity(), dictList);
        mListView = (CustomHeightListView) view.findViewById(R.id.listview);
        popupTitle = (AppCompatTextView) view.findViewById(R.id.popupTitle);
        imgClose = (ImageView) view.findViewById(R.id.img_close);
        tvReset = (TextView) view.findViewById(R.id.tv_reset);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        nullView = view.findViewById(R.id.view_null);
        topView = view.findViewById(R.id.topView);
        bottomView = view.findViewById(R.id.bottomView);
    }

    /**
     * Handlers are wired only here, so build() must run before the pop-up is shown. The close and
     * confirm listeners are called without a null check, so both must be set before the user taps.
     */
    private void initPop() {
        setBackgroundDrawable(new ColorDrawable(alpha));
        mListView.setAdapter(adapter);
        imgClose.setOnClickListener(v -> {
            closeClickListener.onClickClick();
            dismiss();
        });
        // A tap on the empty area closes the pop-up just as the close icon does.
        nullView.setOnClickListener(v -> {
            closeClickListener.onClickClick();
            dismiss();
        });
        // Reset keeps the pop-up open, so the user can choose again.
        tvReset.setOnClickListener(v -> reset());
        tvConfirm.setOnClickListener(v -> {
            // Values follow group order, then child order; e.g. group A with x selected and group
            // B with z selected gives [x, z].
            List<String> checkedList = new ArrayList<>();
            for (FiltrateBean parent : dictList) {
                for (FiltrateBean.Children child : parent.getChildren()) {
                    if (child.isSelected()) checkedList.add(child.getValue());
                }
            }
            onConfirmClickListener.onConfirmClick(checkedList);
            dismiss();
        });
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(List<String> selected);
    }

    public interface CloseClickListener {
        void onClickClick();
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public void setCloseListener(CloseClickListener closeListener) {
        this.closeClickListener = closeListener;
    }
}
