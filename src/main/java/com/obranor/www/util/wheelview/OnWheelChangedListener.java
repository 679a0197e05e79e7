package com.obranor.www.util.wheelview;

/**
 * Receives the previous and new current item each time the wheel's selection changes.
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     *
     * @param wheel wheelview whose item changed
     * @param oldValue old item value
     * @param newValue new item value
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
