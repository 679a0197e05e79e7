/*
 * Carries a status code, a message and one order whose type is DeclareOrderOuterBean's row class,
 * so code that reads a list row can read this detail the same way.
 */
package com.obranor.www.bean;

/** DECLARE_ORDER_DETAIL's answer: one declare order with its goods. */
public class DeclareOrderDetailOuterBean {
    private int code;
    private String msg;
    /**
     * Null until set, so callers check it before reading any order field.
     */
    private DeclareOrderOuterBean.DeclareOrderListBean orderDetail;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DeclareOrderOuterBean.DeclareOrderListBean getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(DeclareOrderOuterBean.DeclareOrderListBean orderDetail) {
        this.orderDetail = orderDetail;
    }
}
