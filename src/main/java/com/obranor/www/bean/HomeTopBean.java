/*
 * Holds a status code, a message and a list of category rows, each an int id, a name and a choose
 * flag; like HomeMessageBean it declares code and msg itself instead of extending BaseBean.
 */
package com.obranor.www.bean;

import java.util.List;

/** The top goods categories of the goods tab (HOMETOPLIST). */
public class HomeTopBean {
    private int code;
    private String msg;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** A category; choose marks the one shown (set by the app, not sent). */
    public static class ListBean {
        private int id;
        private String name;
        /**
         * false until set, so a fresh list shows no category as chosen, and nothing here stops
         * several rows from being true at once.
         */
        private boolean choose;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean getChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
