/*
 * A full-width popup that lists filter groups from FiltrateBean objects through
 * ScreenListViewNoTypeAdapter. The constructor inflates the layout and creates the adapter, so the
 * chained styling setters, which mostly forward to the adapter, work right after construction.
 * build() then sets the background, attaches the adapter and wires the click handlers, each of
 * which calls a registered listener and dismisses the popup.
 */
package com.obranor.www.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.obranor.www.R;
import com.obranor.www.activityfragment.AHomeFragment;
import com.obranor.www.bean.FiltrateBean;
import com.obranor.www.view.adapter.ScreenListViewNoTypeAdapter;

import java.util.List;

public class ScreenPopWindowFillWidth extends PopupWindow {
    /**
     * Host fragment whose activity supplies the Context for inflation and for the adapter, so it
     * must be attached when the constructor runs or getActivity() returns null.
     */
    private final AHomeFragment context;
    private OnRadioClickListener onRadioClickListener;

    private CustomHeightListView mListView;//列表
    private ScreenListViewNoTypeAdapter adapter;//适配器
    private final List<FiltrateBean> dictList;
    private ImageView imgClose;//关闭按钮
    private View nullView;//空白处关闭窗口
    private CloseClickListener closeClickListener;
    private NullCloseClickListener nullCloseClickListener;
    private AppCompatTextView popupTitle;
    private View topView;
    /**
     * Used whole as the ARGB color of the background drawable in build(); the default
     * Integer.MIN_VALUE is 0x80000000, black at alpha 0x80, about half opaque.
     */
    private int alpha = Integer.MIN_VALUE;  //透明度


    public ScreenPopWindowFillWidth(AHomeFragment context, List<FiltrateBean> dictList) {
        super();
        this.context = context;
        this.dictList = dictList;
        initView();

    }

    /**
     * 设置标题
     *
     * @param title 文本
     * @param color 颜色
     * @param size  字体大小
     */
    public ScreenPopWindowFillWidth setPopupTitle(String title, int color, int size) {
        // A null title hides the title view, yet the color and size below are still applied;
        // setTextSize(int) takes scaled pixels.
        if (title != null) {
            popupTitle.setText(title);
            popupTitle.setVisibility(View.VISIBLE);
        } else {
            popupTitle.setVisibility(View.GONE);
        }
        popupTitle.setTextColor(color);
        popupTitle.setTextSize(size);
        return this;
    }

    /**
     * 设置顶部视图
     *
     * @param visible 是否显示距离顶部焦点
     * @param color   显示距离顶部的颜色
     */
    public ScreenPopWindowFillWidth setTopView(Boolean visible, int color) {
        // visible is a boxed Boolean unboxed here, so it must not be null.
        if (visible) {
            topView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
        }
        topView.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置透明度
     *
     * @param alpha 背景颜色
     */
    public ScreenPopWindowFillWidth setAlpha(int alpha) {
        // Only stored; it takes effect when build() creates the background drawable, so calling it
        // after build() changes nothing.
        this.alpha = alpha;
        return this;
    }

    /**
     * 隐藏显示标题
     */
    public ScreenPopWindowFillWidth hideTitle(boolean flag) {
        // This and the setters below forward to the adapter and return this so calls can be
        // chained.
        adapter.setHideTitle(flag);
        return this;
    }

    /**
     * 设置字体颜色
     */
    public ScreenPopWindowFillWidth setTitleColor(int titleColor) {
        adapter.setTitleColor(titleColor);
        return this;
    }

    /**
     * 修改字体大小
     */
    public ScreenPopWindowFillWidth setTitleSize(int size) {
        adapter.setTitleSize(size);
        return this;
    }

    /**
     * 修改选择框外层圆角
     */
    public ScreenPopWindowFillWidth setRadius(int radius) {
        adapter.setRadius(radius);
        return this;
    }

    /**
     * 修改边框宽度
     */
    public ScreenPopWindowFillWidth setStrokeWidth(int width) {
        adapter.setStrokeWidth(width);
        return this;
    }

    /**
     * 修改边框颜色
     */
    public ScreenPopWindowFillWidth setStrokeColor(int color) {
        adapter.setStrokeColor(color);
        return this;
    }

    /**
     * 修改框宽度
     */
    public ScreenPopWindowFillWidth setBoxWidth(int width) {
        adapter.setBoxWidth(width);
        return this;
    }

    /**
     * 修改框高度
     */
    public ScreenPopWindowFillWidth setBoxHeight(int height) {
        adapter.setBoxHeight(height);
        return this;
    }

    /**
     * 修改选中背景色
     */
    public ScreenPopWindowFillWidth setChecked(String checked) {
        adapter.setChecked(checked);
        return this;
    }

    /**
     * 修改非选中时背景色
     */
    public ScreenPopWindowFillWidth setEnabled(String enabled) {
        adapter.setEnabled(enabled);
        return this;
    }

    /**
     * 修改选择框大小
     */
    public ScreenPopWindowFillWidth setBoxSize(int boxSize) {
        adapter.setBoxSize(boxSize);
        return this;
    }


    /**
     * 设置单选 一旦设为 true 所有多选框都为单选
     */
    public ScreenPopWindowFillWidth setSingle(boolean single) {
        adapter.setSingle(single);
        return this;
    }

    /**
     * 重置列表选择
     */
    public ScreenPopWindowFillWidth reset() {
        // Clears the selected flag of every child in every group, e.g. two groups of three
        // children leave all six unselected; each group's children list must be non-null.
        for (int i = 0; i < dictList.size(); i++) {
            List<FiltrateBean.Children> children = dictList.get(i).getChildren();
            for (int j = 0; j < children.size(); j++) {
                if (children.get(j).isSelected()) {
                    children.get(j).setSelected(false);
                }
            }
        }
        return this;
    }

    /**
     * Call after the styling setters, since the background color is read here; listeners may be
     * set before or after, because each handler reads its listener field only when clicked.
     */
    public void build() {
        initPop();
    }


    private void initView() {
        View view = View.inflate(context.getActivity(), R.layout.flow_pop_listview_no_button,
                null);
        this.setContentView(view);
        // MATCH_PARENT width fills the window width, while the height follows the content.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The adapter gets the same dictList instance that reset() edits in place.
        adapter = new ScreenListViewNoTypeAdapter(context.getActivity(), dictList);
        mListView = view.findViewById(R.id.listview);
        popupTitle = view.findViewById(R.id.popupTitle);
        imgClose = view.findViewById(R.id.img_close);
        nullView = view.findViewById(R.id.view_null);
        topView = view.findViewById(R.id.topView);
    }

    private void initPop() {
        setBackgroundDrawable(new ColorDrawable(alpha));  //透明
        mListView.setAdapter(adapter);
        // list中的点击事件
        adapter.setArrowListener(new ScreenListViewNoTypeAdapter.ArrowClickListener() {
            @Override
            public void onArrowClick(String strId) {
                // The radio listener is called without a null check, so it must be set before an
                // arrow click.
                onRadioClickListener.onRadioClick(strId);
                dismiss();
            }
        });
        //关闭弹窗
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon and the blank area call the same null-close listener, which must
                // be set before either is clicked.
                nullCloseClickListener.onNullCloseClick();
                dismiss();
            }
        });
        //关闭弹窗,除了弹窗以外点击其余部分
        nullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nullCloseClickListener.onNullCloseClick();
                dismiss();
            }
        });
        //返回选中的内容
        adapter.setItemListener(new ScreenListViewNoTypeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(List<String> array, int num) {
                // Passes on the list and number the adapter reports; closeClickListener must be
                // set by then.
                closeClickListener.onClickClick(array, num);
                dismiss();
            }
        });
    }

    public void setOnRadioClickListener(OnRadioClickListener onRadioClickListener) {
        this.onRadioClickListener = onRadioClickListener;
    }

    /**
     * Receives the id string the adapter passes for an arrow click.
     */
    public interface OnRadioClickListener {
        void onRadioClick(String strId);
    }


    public void setCloseListener(CloseClickListener mCloseListener) {
        this.closeClickListener = mCloseListener;
    }

    public void setNullCloseListener(NullCloseClickListener mNullCloseListener) {
        this.nullCloseClickListener = mNullCloseListener;
    }

    public interface CloseClickListener {
        void onClickClick(List<String> array, int num);
    }

    /**
     * Notified when the popup closes through the close icon or the blank area.
     */
    public interface NullCloseClickListener {
        void onNullCloseClick();
    }

}
