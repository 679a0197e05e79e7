/*
 * Holds a brand answer on top of BaseBean's code and msg: a list of brands, each an id and
 * brandname, and a stockList of StockListBean rows.
 */
package com.obranor.www.bean;

import java.util.List;

/**
 * 品牌 (BRAND): the brands of a category's goods and the warehouses that stock them.
 */
public class BrandBean extends BaseBean {

    private List<ListBean> list;
    private List<StockListBean> stockList;

    /**
     * Both getters return the stored lists themselves, not copies.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<StockListBean> getStockList() {
        return stockList;
    }

    public void setStockList(List<StockListBean> stockList) {
        this.stockList = stockList;
    }

    public static class ListBean {
        private int id;
        private String brandname;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }
    }
}
