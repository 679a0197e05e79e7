/*
 * Holds one page of customer rows from the enabled-or-disabled customer list. Each row has the
 * shop, owner, contact and address parts but no creation time, and is read-only through its
 * getters.
 */
package com.obranor.www.bean;

import java.util.List;

/** USERS__DISABLED_AND_AVAILABLE: one page of customers (condition "1" valid, "0" disabled). */
public class UserDisabledAndAvailableBean extends BaseBean {
    private List<ItemData> list;

    public List<ItemData> getList() {
        return list;
    }

    public static class ItemData {
        private int id;
        private String shopName;
        /**
         * This field is spelled realname here, while the other customer lists use userName.
         * Screens that read both beans therefore call different getters.
         */
        private String realname;
        private String mobile;
        private String provinceName;
        private String cityName;
        private String districtName;
        private String address;

        public int getId() {
            return id;
        }

        public String getShopName() {
            return shopName;
        }

        public String getRealname() {
            return realname;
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
    }
}
