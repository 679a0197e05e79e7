package com.obranor.www.bean;

/**
 * One page of the salesman ranking (BUSINESSRANK). A row is the same record as on the home dashboard, so ListBean is
 * HomeNewBean.BusinessRankBean.
 */
public class BusinessBean extends RankPageBean<BusinessBean.ListBean> {

    public static class ListBean extends HomeNewBean.BusinessRankBean {
    }
}
