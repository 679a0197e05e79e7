package com.obranor.www.eventbus;

/**
 * Posted when a declare order changes so the open lists and details follow. The tag picks the
 * group (0 unpaid: cancel, pay, address; 2 to receive: received, difference created, jump to a
 * tab; 4 delete) and the object is a HashMap with "doTag", "pageTag", "groupItemIndex" and the
 * order's "parentSn".
 */
public class DeclareOrderDetailEvent {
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
