package com.obranor.www.bean;

/** The buyer of an order settlement (OrderSettlementBean.users). No screen reads it, so no field of it is known. */
public class UsersBean {
}
