package com.obranor.www.bean;

/**
 * One page of the city warehouse ranking (CITYMORE). A row is the same record as on the home dashboard, so ListBean is
 * HomeNewBean.CityWareHouseRankBean.
 */
public class CityWarehouseBean extends RankPageBean<CityWarehouseBean.ListBean> {

    public static class ListBean extends HomeNewBean.CityWareHouseRankBean {
    }
}
