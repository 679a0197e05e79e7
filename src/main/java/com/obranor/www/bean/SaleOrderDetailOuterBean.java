package com.obranor.www.bean;

/**
 * Sale-order detail (SALE_ORDER_DETAIL): one order, the same object as a row of the sale-order list.
 */
public class SaleOrderDetailOuterBean {

    private String msg;
    private int code;
    private SaleOrderOuterBean.SaleOrderListBean order;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public SaleOrderOuterBean.SaleOrderListBean getOrder() {
        return order;
    }
}
