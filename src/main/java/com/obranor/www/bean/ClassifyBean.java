package com.obranor.www.bean;

/**
 * One page of the category sales ranking (CLASSIFY). A row is the same record as on the home dashboard, so ListBean is
 * HomeNewBean.ClassifyRankBean.
 */
public class ClassifyBean extends RankPageBean<ClassifyBean.ListBean> {

    public static class ListBean extends HomeNewBean.ClassifyRankBean {
    }
}
