package com.obranor.www.bean;

/**
 * One page of the goods sales ranking (ITEMMORE). A row is the same record as on the home dashboard, so ListBean is
 * HomeNewBean.ItemNumberBean.
 */
public class ItemBean extends RankPageBean<ItemBean.ListBean> {

    public static class ListBean extends HomeNewBean.ItemNumberBean {
    }
}
