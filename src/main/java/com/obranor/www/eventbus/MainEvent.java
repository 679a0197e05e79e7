package com.obranor.www.eventbus;

/**
 * Event for the main screen: tag 0 is posted when the cart changed, tag 100 carries a Boolean in
 * object (show the Work tab's badge or not).
 */
public class MainEvent {
    private int tag;
    private Object object;

    public MainEvent() {
    }

    public MainEvent(int tag) {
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
