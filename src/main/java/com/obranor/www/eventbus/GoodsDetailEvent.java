package com.obranor.www.eventbus;

/**
 * Event for the goods detail: tag 0 is posted when the cart changed (the detail refreshes its cart badge).
 */
public class GoodsDetailEvent {
    private int tag;
    private Object object;

    public GoodsDetailEvent() {
    }

    public GoodsDetailEvent(int tag) {
        this.tag = tag;
    }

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
