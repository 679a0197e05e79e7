/*
 * Exposes the login answer's fields, beyond those of BaseBean, through getters only. The fields
 * are private with no setters or constructor, so they are filled only by reflection such as a JSON
 * parser; otherwise each stays null, and every id is text even where it looks numeric.
 */
package com.obranor.www.bean;

/** LOGIN_NEW: the session and the user's store, all kept as strings in the preferences. */
public class LoginBean extends BaseBean {
    private String token;
    private String userId;
    private String userName;
    private String storeId;
    private String exhibiId;
    private String exhibitionNo;
    private String exhibitionName;
    private String openId;
    private String unionId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getExhibiId() {
        return exhibiId;
    }

    public String getExhibitionNo() {
        return exhibitionNo;
    }

    public String getExhibitionName() {
        return exhibitionName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }
}
