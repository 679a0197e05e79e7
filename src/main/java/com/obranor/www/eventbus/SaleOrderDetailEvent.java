package com.obranor.www.eventbus;

/**
 * A sale order changed on a ship, pick-up or detail screen. tag: 1 shipped, 2 delivery completed,
 * 5 pick-up completed. object is a HashMap with "doTag" (String), "pageTag" (String),
 * "groupItemIndex" (Integer, -1 when the screen was not opened from a list row) and "orderSn".
 */
public class SaleOrderDetailEvent {

    private int tag;
    private Object object;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
