package com.obranor.www.eventbus;

/**
 * Event for the order settlement: tag 0 carries the chosen address (AddressListBean.ListBean) in object.
 */
public class OrderCommitEvent {
    private int tag;
    private Object object;

    public OrderCommitEvent() {
    }

    public OrderCommitEvent(int tag) {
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
