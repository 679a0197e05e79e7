package com.obranor.www.bean;

import java.util.List;

/** One page of a home ranking (the detail screens of the dashboard tables): rows of type T. */
public class RankPageBean<T> extends BaseBean {

    private int totalPages;
    private List<T> list;

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
