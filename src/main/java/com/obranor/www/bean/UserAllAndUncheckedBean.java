/*
 * Holds one page of customer rows from the server answer: each row has the shop, owner, contact,
 * address parts and creation time. The list and every field have getters only, so no app code can
 * change a parsed page.
 */
package com.obranor.www.bean;

import java.util.List;

/** USERS__ALL_AND_UNCHECKED: one page of customers (status "0" all, "1" waiting for review). */
public class UserAllAndUncheckedBean extends BaseBean {
    /**
     * This field has no initializer, so it stays null unless the answer fills it. Check it before
     * iterating.
     */
    private List<ItemData> list;

    public List<ItemData> getList() {
        return list;
    }

    public static class ItemData {
        private int id;
        private String shopName;
        private String userName;
        private String mobile;
        private String provinceName;
        private String cityName;
        private String districtName;
        private String address;
        /**
         * The creation time is kept as text. Nothing here parses it into a date.
         */
        private String createTime;

        public int getId() {
            return id;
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

        public String getCreateTime() {
            return createTime;
        }
    }
}
