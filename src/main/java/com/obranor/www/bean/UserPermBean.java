package com.obranor.www.bean;

import java.util.List;

/** GET_USER_PERMISSION: the permission codes of the logged-in user. */
public class UserPermBean extends BaseBean {
    private List<String> perms;

    public List<String> getPerms() {
        return perms;
    }
}
