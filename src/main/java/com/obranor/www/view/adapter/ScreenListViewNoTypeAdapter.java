/*
 * Feeds a ListView one row per FiltrateBean group and builds each row through one ScreenBoxStyle,
 * whose fields the setters fill in. Each row's tap callback gets the group bean and the tapped
 * child's index. It lets the style change the group's selection, redraws the list, and then
 * collects the values of every child flagged selected. Those values and the index go to the item
 * listener.
 */
package com.obranor.www.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obranor.www.bean.FiltrateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of a pop-up without confirm button: a tap chooses the option and reports the selected
 * values and the option's index to the item listener at once.
 */
public class ScreenListViewNoTypeAdapter extends BaseAdapter {
    private final Activity context;
    private final List<FiltrateBean> list;
    /**
     * One style object is shared by all rows, so a setter changes every row built after it.
     */
    private final ScreenBoxStyle style = new ScreenBoxStyle();
    private ArrowClickListener arrowListener;
    /**
     * May stay null; taps then still change the selection and redraw, but report nothing.
     */
    private ItemClickListener itemListener;

    public ScreenListViewNoTypeAdapter(Activity context, List<FiltrateBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to a row only while the list keeps
        // its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call builds a new row through the style rather than reusing convertView, so the
        // current style settings apply to every row drawn.
        return style.groupView(context, list.get(position), 4, (bean, index) -> {
            style.select(bean, index);
            // The selection is changed before notifyDataSetChanged so the redrawn rows show it;
            // the bean is then read back below.
            notifyDataSetChanged();
            List<String> selected = new ArrayList<>();
            // Read from the children's flags after select, in child order: with children A, B and
            // C, where A and C are flagged, the list is [A, C]. It is empty if none are flagged.
            for (FiltrateBean.Children c : bean.getChildren()) if (c.isSelected()) selected.add(c.getValue());
            // The index is the tapped child's position inside the group, not the row position.
            if (itemListener != null) itemListener.onItemClick(selected, index);
        });
    }

    /**
     * The style setters only store values; rows read them when getView builds them, so set them
     * before the list is shown or call notifyDataSetChanged afterwards.
     */
    public void setHideTitle(boolean hideTitle) {
        style.hideTitle = hideTitle;
    }

    public void setTitleColor(int titleColor) {
        style.titleColor = titleColor;
    }

    public void setTitleSize(int titleSize) {
        style.titleSize = titleSize;
    }

    public void setRadius(int radius) {
        style.radius = radius;
    }

    public void setStrokeWidth(int strokeWidth) {
        style.strokeWidth = strokeWidth;
    }

    public void setStrokeColor(int strokeColor) {
        style.strokeColor = strokeColor;
    }

    public void setBoxWidth(int boxWidth) {
        style.boxWidth = boxWidth;
    }

    public void setBoxHeight(int boxHeight) {
        style.boxHeight = boxHeight;
    }

    /** The text and outline colour of the chosen option, e.g. "#1A87F5". */
    public void setChecked(String checked) {
        style.checked = checked;
    }

    /** The text colour of the other options. */
    public void setEnabled(String enabled) {
        style.enabled = enabled;
    }

    public void setBoxSize(int boxSize) {
        style.boxSize = boxSize;
    }

    public void setSingle(boolean single) {
        style.single = single;
    }

    public void setArrowListener(ArrowClickListener arrowListener) {
        this.arrowListener = arrowListener;
    }

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ArrowClickListener {
        void onArrowClick(String strId);
    }

    public interface ItemClickListener {
        void onItemClick(List<String> array, int num);
    }
}
