package com.obranor.www.bean;

/** The answer of TUIHUOITEMLOOK: the shipment submitted for a return order, or null before that. */
public class TuihuoLookBean {
    private int code;
    private String msg;
    private ThOrderDeliver thOrderDeliver;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ThOrderDeliver getThOrderDeliver() {
        return thOrderDeliver;
    }
}
