/*
 * Holds, beyond BaseBean's fields, a list of sub-category rows, each an int id, a name and a
 * checked flag; the bean only stores and returns them.
 */
package com.obranor.www.bean;

import java.util.List;

/**
 * 二级分类 (GOODS_CATEGORY): the sub-categories of a top category.
 */
public class HomeLeftBean extends BaseBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** checked: the entry chosen in the left list (client side). */
    public static class ListBean {
        /**
         * checked starts false, so no entry is marked until the app sets one, and nothing here
         * keeps it to a single checked entry.
         */
        private int id;
        private String name;
        private boolean checked;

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

        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
