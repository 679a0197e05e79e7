package com.obranor.www.bean;

/**
 * One page of the customer ranking (CUSTOMERLIST). A row is the same record as on the home dashboard, so ListBean is
 * HomeNewBean.CustomerListBean.
 */
public class CustomerBean extends RankPageBean<CustomerBean.ListBean> {

    public static class ListBean extends HomeNewBean.CustomerListBean {
    }
}
