/*
 * Supplies wheel items as strings by index, with count and maximum length.
 */
package com.obranor.www.util.wheelview;

public interface WheelAdapter {
    /**
     * 获取列表项数量
     */
    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();
}
