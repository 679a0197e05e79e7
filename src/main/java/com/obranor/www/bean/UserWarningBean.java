package com.obranor.www.bean;

import java.util.List;

/** USERS__WARNING: one page of customers who have not ordered for a while (dateNumber days). */
public class UserWarningBean extends BaseBean {
    private List<ItemData> list;

    public List<ItemData> getList() {
        return list;
    }

    /** The same customer record as a search result. */
    public static class ItemData extends SearchUsersBean.ListBean {
    }
}
