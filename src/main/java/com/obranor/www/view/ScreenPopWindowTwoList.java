/*
 * Builds a filter popup with two lists of selectable tags. Each list is backed by a FiltrateBean
 * list that the caller passes in, and selection is changed in place through each child's selected
 * flag. The constructor inflates the layout and creates one ScreenListViewAdapter per list, so the
 * chained setters can style both adapters at once. build() then applies the background, attaches
 * the adapters and wires every click. Confirm gathers the selected first-list values and
 * second-list codes for the confirm callback, and reset clears both lists. The close icon, the
 * empty view and the adapters' close events each call the close callback and then dismiss.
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

public class ScreenPopWindowTwoList extends PopupWindow {
    private AHomeFragment aHomeFragment;
    private View topView, bottomView, nullView;
    private AppCompatTextView popupTitle, popupTitle1;
    private ImageView imgClose;
    private TextView tvReset, tvConfirm;
    /**
     * Kept by reference from the constructor and handed to the two adapters; reset and confirm
     * read and write the selected flags on these Children objects.
     */
    private List<FiltrateBean> dictList, dictListCangku;
    /**
     * Used as the ARGB color of the popup background in build(), so it only takes effect if
     * setAlpha is called before build.
     */
    private int alpha = Integer.MIN_VALUE;
    private OnConfirmClickListener onConfirmClickListener;
    private OnRadioClickListener onRadioClickListener;
    private CloseClickListener closeClickListener;

    private ScreenListViewAdapter adapter, adapter1;
    private CustomHeightListView mListView, mListView1;

    /**
     * Layout and adapters are created here, so any adapter-styling setter may be chained straight
     * after construction; adapters and click handling are attached only by build().
     */
    public ScreenPopWindowTwoList(AHomeFragment aHomeFragment, List<FiltrateBean> dictList, List<FiltrateBean> dictListCangku) {
        this.aHomeFragment = aHomeFragment;
        this.dictList = dictList;
        this.dictListCangku = dictListCangku;
        initView();
    }

    /**
     * 设置标题
     */
    public ScreenPopWindowTwoList setPopupTitle(String popupTitle, int popupTitleColor, int popupTitleSize) {
        // A null title hides both title views; a non-null one sets text only on the first view but
        // makes both visible.
        if (popupTitle != null) {
            this.popupTitle.setText(popupTitle);
            this.popupTitle.setVisibility(View.VISIBLE);
            this.popupTitle1.setVisibility(View.VISIBLE);
        } else {
            this.popupTitle.setVisibility(View.GONE);
            this.popupTitle1.setVisibility(View.GONE);
        }
        // Color and size are applied even when the titles are hidden; setTextSize with an int
        // value is read as scaled pixels.
        this.popupTitle.setTextColor(popupTitleColor);
        this.popupTitle1.setTextColor(popupTitleColor);
        this.popupTitle.setTextSize(popupTitleSize);
        this.popupTitle1.setTextSize(popupTitleSize);
        return this;
    }

    /**
     * 是否显示顶部栏
     */
    public ScreenPopWindowTwoList setTopView(Boolean flag, int height) {
        if (flag) {
            this.topView.setVisibility(View.VISIBLE);
        } else {
            this.topView.setVisibility(View.GONE);
        }
        // The int argument goes to setBackgroundColor, so it acts as the bar's color.
        this.topView.setBackgroundColor(height);
        return this;
    }

    public ScreenPopWindowTwoList setBottomView(Boolean flag, int height) {
        if (flag) {
            this.bottomView.setVisibility(View.VISIBLE);
        } else {
            this.bottomView.setVisibility(View.GONE);
        }
        // As in setTopView, visibility follows the flag and the int becomes the background color.
        this.bottomView.setBackgroundColor(height);
        return this;
    }

    public ScreenPopWindowTwoList setConfirm(String content, int Size, int Color, int BacColor) {
        tvConfirm.setText(content);
        tvConfirm.setTextSize(Size);
        tvConfirm.setTextColor(Color);
        tvConfirm.setBackgroundColor(BacColor);
        return this;
    }

    public ScreenPopWindowTwoList setReset(String content, int Size, int Color, int BacColor) {
        tvReset.setText(content);
        tvReset.setTextSize(Size);
        tvReset.setTextColor(Color);
        tvReset.setBackgroundColor(BacColor);
        return this;
    }

    /**
     * 设置阴影透明度
     */
    public ScreenPopWindowTwoList setAlpha(int alpha) {
        // Only stored here; build() reads it, so a call after build has no effect on the
        // background.
        this.alpha = alpha;
        return this;
    }

    /**
     * 是否隐藏标签的标题
     */
    public ScreenPopWindowTwoList hideTitle(boolean hide) {
        // This and the styling setters below forward the same value to both adapters, so the two
        // lists get identical styling.
        adapter.setHideTitle(hide);
        adapter1.setHideTitle(hide);
        return this;
    }

    /**
     * 设置标题的颜色
     */
    public ScreenPopWindowTwoList setTitleColor(int color) {
        adapter.setTitleColor(color);
        adapter1.setTitleColor(color);
        return this;
    }

    /**
     * 设置标题的大小
     */
    public ScreenPopWindowTwoList setTitleSize(int size) {
        adapter.setTitleSize(size);
        adapter1.setTitleSize(size);
        return this;
    }

    /**
     * 设置按钮圆角
     *
     * @param radius 圆角的弧度
     */
    public ScreenPopWindowTwoList setRadius(int radius) {
        adapter.setRadius(radius);
        adapter1.setRadius(radius);
        return this;
    }

    /**
     * 设置标签按钮外框宽度
     */
    public ScreenPopWindowTwoList setStrokeWidth(int strokeWidth) {
        adapter.setStrokeWidth(strokeWidth);
        adapter1.setStrokeWidth(strokeWidth);
        return this;
    }

    /**
     * 设置标签按钮外框颜色
     */
    public ScreenPopWindowTwoList setStrokeColor(int color) {
        adapter.setStrokeColor(color);
        adapter1.setStrokeColor(color);
        return this;
    }

    /**
     * 设置标签按钮宽度
     */
    public ScreenPopWindowTwoList setBoxWidth(int boxWidth) {
        adapter.setBoxWidth(boxWidth);
        adapter1.setBoxWidth(boxWidth);
        return this;
    }

    /**
     * 设置标签按钮高度
     */
    public ScreenPopWindowTwoList setBoxHeight(int boxHeight) {
        adapter.setBoxHeight(boxHeight);
        adapter1.setBoxHeight(boxHeight);
        return this;
    }

    /**
     * 设置标签已选中的背景
     */
    public ScreenPopWindowTwoList setChecked(String checked) {
        adapter.setChecked(checked);
        adapter1.setChecked(checked);
        return this;
    }

    /**
     * 设置标签没有选中的背景
     */
    public ScreenPopWindowTwoList setEnabled(String enabled) {
        adapter.setEnabled(enabled);
        adapter1.setEnabled(enabled);
        return this;
    }

    /**
     * 设置标签按钮默认大小
     */
    public ScreenPopWindowTwoList setBoxSize(int boxSize) {
        adapter.setBoxSize(boxSize);
        adapter1.setBoxSize(boxSize);
        return this;
    }

    /**
     * 设置标签是否单选（第二个列表始终为多选）
     */
    public ScreenPopWindowTwoList setSingle(boolean single) {
        // Calling this also overrides any earlier single-select setting on the second adapter.
        adapter.setSingle(single);
        adapter1.setSingle(false);
        return this;
    }

    /**
     * 是否隐藏标签文字前的单选按钮及底部的重置、确定按钮
     */
    public ScreenPopWindowTwoList hideRadioButton(boolean hide) {
        // One flag toggles both bottom buttons and the radios inside both adapters.
        if (hide) {
            tvConfirm.setVisibility(View.GONE);
            tvReset.setVisibility(View.GONE);
        } else {
            tvConfirm.setVisibility(View.VISIBLE);
            tvReset.setVisibility(View.VISIBLE);
        }
        adapter.setHideRadio(hide);
        adapter1.setHideRadio(hide);
        return this;
    }

    /**
     * 重置已选中后状态
     */
    public ScreenPopWindowTwoList reset() {
        // Clears selections in both lists and tells the adapters to redraw.
        for (int i = 0; i < dictList.size(); i++) {
            List<FiltrateBean.Children> childrenList = dictList.get(i).getChildren();
            for (int j = 0; j < childrenList.size(); j++) {
                // Only selected children are written; unselected ones are left as they are.
                if (childrenList.get(j).isSelected()) {
                    childrenList.get(j).setSelected(false);
                }
            }
        }
        for (int i = 0; i < dictListCangku.size(); i++) {
            List<FiltrateBean.Children> childrenList = dictListCangku.get(i).getChildren();
            for (int j = 0; j < childrenList.size(); j++) {
                if (childrenList.get(j).isSelected()) {
                    childrenList.get(j).setSelected(false);
                }
            }
        }
        // Both adapters must redraw because each list's data was changed in place.
        adapter.notifyDataSetChanged();
        adapter1.notifyDataSetChanged();
        return this;
    }

    /**
     * build出弹窗
     */
    public void build() {
        // Call after setAlpha and the other settings; this attaches adapters and handlers but does
        // not show the popup, which the caller does with a PopupWindow show method.
        initPop();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // The fragment's activity serves as context for inflation, the display width and both
        // adapters, so getActivity() must return an activity when the constructor runs.
        View view = View.inflate(aHomeFragment.getActivity(), R.layout.flow_pop_listview_twolist, null);
        setContentView(view);
        int width = aHomeFragment.getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Integer math, so a 1080-pixel-wide display gives 1080 * 5 / 7 = 771 pixels wide; the
        // height wraps the content.
        setWidth(width * 5 / 7);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The adapters exist before build() so the setters can configure them, but they are
        // attached to the list views only in initPop.
        adapter = new ScreenListViewAdapter(aHomeFragment.getActivity(), dictList);
        adapter1 = new ScreenListViewAdapter(aHomeFragment.getActivity(), dictListCangku);
        mListView = (CustomHeightListView) view.findViewById(R.id.listview);
        mListView1 = (CustomHeightListView) view.findViewById(R.id.listview1);
        popupTitle = (AppCompatTextView) view.findViewById(R.id.popupTitle);
        popupTitle1 = (AppCompatTextView) view.findViewById(R.id.popupTitle1);
        imgClose = (ImageView) view.findViewById(R.id.img_close);
        tvReset = (TextView) view.findViewById(R.id.tv_reset);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        nullView = (View) view.findViewById(R.id.view_null);
        topView = view.findViewById(R.id.topView);
        bottomView = view.findViewById(R.id.bottomView);
    }

    /**
     * 初始化弹窗及各点击事件
     */
    private void initPop() {
        // Set here rather than in initView so a value from setAlpha is picked up.
        setBackgroundDrawable(new ColorDrawable(alpha));
        mListView.setAdapter(adapter);
        mListView1.setAdapter(adapter1);
        // Arrow taps in either list pass the tag's string to the radio callback and close the
        // popup; onRadioClickListener must be set by then, as it is called without a null check.
        adapter.setArrowListener(new ScreenListViewAdapter.ArrowClickListener() {
            @Override
            public void onArrowClick(String arrowValue) {
                onRadioClickListener.onRadioClick(arrowValue);
                dismiss();
            }
        });
        adapter1.setArrowListener(new ScreenListViewAdapter.ArrowClickListener() {
            @Override
            public void onArrowClick(String arrowValue) {
                onRadioClickListener.onRadioClick(arrowValue);
                dismiss();
            }
        });
        // The close icon, the empty view and the adapters' close events share one behavior: notify
        // the close callback, then dismiss; the close listener must be set before any of them
        // fires.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeClickListener.onClickClick();
                dismiss();
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection state lives on the Children objects of the caller's lists, so clearing
                // it here also changes what the caller sees.
                reset();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 第一个列表回传选中项的value，第二个列表回传选中项的code
                List<String> checkedList = new ArrayList<>();
                // Walks parents in list order and adds every selected child, so one parent can add
                // several entries; parent A with x selected and parent B with y and z selected
                // gives the values of x, y, z in that order.
                for (FiltrateBean parent : dictList) {
                    String checked = "";
                    List<FiltrateBean.Children> childrenList = parent.getChildren();
                    for (int i = 0; i < childrenList.size(); i++) {
                        FiltrateBean.Children child = childrenList.get(i);
                        if (child.isSelected()) {
                            checked = child.getValue();
                            checkedList.add(checked);
                        }
                    }
                }

                // Same walk for the second list, collecting codes instead; each list comes back
                // empty when nothing in it is selected.
                List<String> checkedList1 = new ArrayList<>();
                for (FiltrateBean parent : dictListCangku) {
                    String checked = "";
                    List<FiltrateBean.Children> childrenList = parent.getChildren();
                    for (int i = 0; i < childrenList.size(); i++) {
                        FiltrateBean.Children child = childrenList.get(i);
                        if (child.isSelected()) {
                            checked = child.getCode();
                            checkedList1.add(checked);
                        }
                    }
                }

                // The callback receives both lists before dismiss(); selections are not cleared
                // here, so the beans keep them after closing.
                onConfirmClickListener.onConfirmClick(checkedList, checkedList1);
                dismiss();
            }
        });
        // Tapping the empty view closes the popup the same way as the close icon.
        nullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeClickListener.onClickClick();
                dismiss();
            }
        });
        // Adapters can also ask to close; their events go through the same close callback.
        adapter.setCloseListener(new ScreenListViewAdapter.CloseClickListener() {
            @Override
            public void onClickClick() {
                closeClickListener.onClickClick();
                dismiss();
            }
        });
        adapter1.setCloseListener(new ScreenListViewAdapter.CloseClickListener() {
            @Override
            public void onClickClick() {
                closeClickListener.onClickClick();
                dismiss();
            }
        });
    }

    /**
     * 确定按钮的点击回调
     */
    public interface OnConfirmClickListener {
        /**
         * The first list holds selected values from the first list, the second holds codes from
         * the second list; either may be empty.
         */
        void onConfirmClick(List<String> radioString, List<String> radioString1);
    }

    /**
     * 标签箭头的点击回调
     */
    public interface OnRadioClickListener {
        void onRadioClick(String text);
    }

    /**
     * 关闭按钮的点击回调
     */
    public interface CloseClickListener {
        void onClickClick();
    }

    /**
     * 设置确定按钮的点击回调事件
     */
    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        // Read only when confirm is tapped, so it may be set before or after build().
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * 设置标签箭头的点击回调事件
     */
    public void setOnRadioClickListener(OnRadioClickListener onRadioClickListener) {
        // Read only when an arrow is tapped, with the same timing as the confirm listener.
        this.onRadioClickListener = onRadioClickListener;

    }

    /**
     * 设置关闭按钮的事件回调
     */
    public void setCloseListener(CloseClickListener closeListener) {
        // Used by four close paths: the icon, the empty view and both adapters' close events.
        this.closeClickListener = closeListener;
    }
}
