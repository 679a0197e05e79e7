/*
 * Holds the matching customers as a list of ListBean records, each with an int id plus shop,
 * contact, check time and address fields as strings; no field has a setter.
 */
package com.obranor.www.bean;

import java.util.List;

/** USERS__SEARCH: the customers matching a search value within one condition. */
public class SearchUsersBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * id reads 0 if it was never set, unlike the strings, which start null.
         */
        private int id;
        private String checkTime;
        private String shopName;
        private String realname;
        private String mobile;
        private String dateNumber;
        /**
         * The address is held as separate province, city and district names plus the address
         * string; joining them for display is left to the caller.
         */
        private String provinceName;
        private String cityName;
        private String districtName;
        private String address;

        public int getId() {
            return id;
        }

        public String getCheckTime() {
            return checkTime;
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

        public String getDateNumber() {
            return dateNumber;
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
