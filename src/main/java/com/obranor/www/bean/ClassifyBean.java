package com.obranor.www.bean;

import java.util.List;

/**
 * One page of the category sales ranking (CLASSIFY). A row is the same record as on the home dashboard, so ListBean is
 * HomeNewBean.ClassifyRankBean.
 */
public class ClassifyBean {

    private String msg;
    private int code;
    private int totalPages;
    private List<ListBean> list;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean extends HomeNewBean.ClassifyRankBean {
    }
}
