package com.obranor.www.util.wheelview;

/**
 * Receives the wheel and the index of the item the user clicked.
 */
public interface OnWheelClickedListener {
    /**
     * Callback for item clicked
     *
     * @param wheel the wheel view
     * @param itemIndex the item index
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
