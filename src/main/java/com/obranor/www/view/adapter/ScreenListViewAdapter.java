package com.obranor.www.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obranor.www.bean.FiltrateBean;

import java.util.List;

/**
 * The groups of a filter pop-up (one row per FiltrateBean): each option toggles (or, when single,
 * is chosen alone); the pop-up's confirm reads the selection. With the radio buttons hidden a tap
 * chooses at once and is reported to the arrow listener.
 */
public class ScreenListViewAdapter extends BaseAdapter {
    private final Activity context;
    private final List<FiltrateBean> list;
    private final ScreenBoxStyle style = new ScreenBoxStyle();
    private boolean hideRadio;
    private ArrowClickListener arrowListener;
    private CloseClickListener closeListener;

    public ScreenListViewAdapter(Activity context, List<FiltrateBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return style.groupView(context, list.get(position), 3, (bean, index) -> {
            style.select(bean, index);
            notifyDataSetChanged();
            if (hideRadio && arrowListener != null) arrowListener.onArrowClick(bean.getChildren().get(index).getValue());
        });
    }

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

    /** The text and outline colour of a selected option, e.g. "#1A87F5". */
    public void setChecked(String checked) {
        style.checked = checked;
    }

    /** The text colour of an option not selected. */
    public void setEnabled(String enabled) {
        style.enabled = enabled;
    }

    public void setBoxSize(int boxSize) {
        style.boxSize = boxSize;
    }

    public void setSingle(boolean single) {
        style.single = single;
    }

    public void setHideRadio(boolean hideRadio) {
        this.hideRadio = hideRadio;
    }

    public void setArrowListener(ArrowClickListener arrowListener) {
        this.arrowListener = arrowListener;
    }

    public void setCloseListener(CloseClickListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface ArrowClickListener {
        void onArrowClick(String arrowValue);
    }

    public interface CloseClickListener {
        void onClickClick();
    }
}
