package com.obranor.www.eventbus;

/**
 * Event for the cart: tag 0 is posted when an order was submitted from it.
 */
public class GouwucheEvent {
    private int tag;
    private Object object;

    public GouwucheEvent() {
    }

    public GouwucheEvent(int tag) {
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
