/*
 * Holds the customer detail answer: the shop record in a nested Detail, plus a day count beside
 * it. Detail carries names, contact, address parts and review data, and it can hold a
 * UsersClassify that has only the classification name. A reader therefore goes from userShop to
 * usersClassify to classifyName, checking for null at each step, because nothing here supplies
 * defaults.
 */
package com.obranor.www.bean;

/** USERS__DETAIL as the customer detail reads it: the shop and dateNum, the days since the last order. */
public class UserCommonDetailBean extends BaseBean {
    private Detail userShop;
    /**
     * This is a String, not a number, so convert it before doing any arithmetic with it.
     */
    private String dateNum;

    public Detail getUserShop() {
        return userShop;
    }

    public String getDateNum() {
        return dateNum;
    }

    public static class Detail {
        private String exhibiName;
        private String shopName;
        private String userName;
        private String mobile;
        private String provinceName;
        private String cityName;
        private String districtName;
        private String address;
        /** Null while the customer has no classification. */
        private UsersClassify usersClassify;
        /** "0" B端客户, any other value 流通商. */
        private String exhibiUserTypeNo;
        /**
         * checkTime, createTime and checkUserName are plain text as received. The review fields
         * stay null unless the answer fills them.
         */
        private String checkTime;
        private String createTime;
        private String checkUserName;

        public String getExhibiName() {
            return exhibiName;
        }

        public String getShopName() {
            return shopName;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getAddress() {
            return address;
        }

        public UsersClassify getUsersClassify() {
            return usersClassify;
        }

        public String getExhibiUserTypeNo() {
            return exhibiUserTypeNo;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCheckUserName() {
            return checkUserName;
        }
    }

    /**
     * This class models only the classification name, which is read through
     * Detail.getUsersClassify().
     */
    public static class UsersClassify {
        private String classifyName;

        public String getClassifyName() {
            return classifyName;
        }
    }
}
