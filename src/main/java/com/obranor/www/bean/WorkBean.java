package com.obranor.www.bean;

import java.util.List;

/** WORK_MENU: the Work tab's menu groups, each with its items. */
public class WorkBean extends BaseBean {
    private List<Parent> list;

    public List<Parent> getList() {
        return list;
    }

    /** A group: its name ("常用", "销售订单", ...) and items. */
    public static class Parent {
        private String parent;
        private List<Children> children;

        public String getParent() {
            return parent;
        }

        public List<Children> getChildren() {
            return children;
        }

        /**
         * An item: menuName picks the screen, menuId tells same-named items apart, countNum is the
         * numeric badge text. icon is not sent: WorkFragment sets it from the name.
         */
        public static class Children {
            private String menuName;
            private int menuId;
            private String countNum;
            private int icon;

            public String getMenuName() {
                return menuName;
            }

            public int getMenuId() {
                return menuId;
            }

            public String getCountNum() {
                return countNum;
            }

            public void setCountNum(String countNum) {
                this.countNum = countNum;
            }

            public int getIcon() {
                return icon;
            }

            public void setIcon(int icon) {
                this.icon = icon;
            }
        }
    }
}
