package com.obranor.www.bean;

/** The answer of DIFFERENCE_ORDER_INFO: the key "differenceSn" holds the whole difference order. */
public class DiffOrderDetailOuterBean {
    private int code;
    private String msg;
    private DifferenceOrderOuterBean.DifferenceOrderListBean differenceSn;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DifferenceOrderOuterBean.DifferenceOrderListBean getDifferenceSn() {
        return differenceSn;
    }
}
