/*
 * Supplies a wheel's item views by index, reusing a cached view, plus empty-slot views and
 * data-set observer registration.
 */
package com.obranor.www.util.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    /**
     * 获取列表项数量
     */
    int getItemsCount();

    View getItem(int index, View cachedView, ViewGroup parent);

    View getEmptyItem(View cachedView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
