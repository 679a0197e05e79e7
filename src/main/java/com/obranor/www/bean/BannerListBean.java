package com.obranor.www.bean;

import java.util.List;

/**
 * 首页轮播图 (BANNERLIST): the banners shown on the goods catalogue.
 */
public class BannerListBean extends BaseBean {

    private List<BannerListBeanItem> list;

    public List<BannerListBeanItem> getList() {
        return list;
    }

    public void setList(List<BannerListBeanItem> list) {
        this.list = list;
    }
}
