package com.obranor.www.eventbus;

/**
 * Posted when a difference or return order changed on its detail screen, so the lists follow.
 * tag says what happened (difference orders: 1 cancelled, 3/4 deleted; returns: 1001 shipment
 * submitted, 1002 deleted); object carries the details (a HashMap; a difference order's has its
 * "diffSn").
 */
public class DiffOrderDetailEvent {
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
