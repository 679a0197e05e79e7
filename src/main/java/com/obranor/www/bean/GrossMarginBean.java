package com.obranor.www.bean;

/**
 * One page of the goods gross margin ranking (REALITYGROSSMARGIN). A row is the same record as on the home dashboard, so ListBean is
 * HomeNewBean.RealityGrossMarginRankBean.
 */
public class GrossMarginBean extends RankPageBean<GrossMarginBean.ListBean> {

    public static class ListBean extends HomeNewBean.RealityGrossMarginRankBean {
    }
}
