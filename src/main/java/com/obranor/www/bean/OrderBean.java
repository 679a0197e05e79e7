package com.obranor.www.bean;

/** The order of an order settlement (OrderSettlementBean.order). No screen reads it, so no field of it is known. */
public class OrderBean {
}
