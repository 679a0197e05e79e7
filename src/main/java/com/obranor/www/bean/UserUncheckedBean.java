/*
 * Carries what the review screen needs to approve a pending customer: the shop record and two
 * option lists to choose from. A ClassifyList entry pairs a numeric classifyId with its display
 * name. An ExhibiUserTypes entry pairs a text userTypeNo with its name. A screen can show the
 * names while keeping the matching id or number of each choice.
 */
package com.obranor.www.bean;

import java.util.List;

/**
 * USERS__DETAIL as the review screen reads it: the pending shop, and the classifications and user
 * types one of which the reviewer gives the customer.
 */
public class UserUncheckedBean extends BaseBean {
    private UserShop userShop;
    private List<ClassifyList> classifyList;
    /**
     * Each list has no initializer, so it is null, not empty, unless the answer fills it. Check it
     * before binding it to a view.
     */
    private List<ExhibiUserTypes> exhibiUserTypes;

    public UserShop getUserShop() {
        return userShop;
    }

    public List<ClassifyList> getClassifyList() {
        return classifyList;
    }

    public List<ExhibiUserTypes> getExhibiUserTypes() {
        return exhibiUserTypes;
    }

    public static class UserShop {
        private String exhibiName;
        private String provinceName;
        private String cityName;
        private String districtName;
        private String address;
        private String userName;
        private String mobile;
        private String createTime;
        private String shopName;

        public String getExhibiName() {
            return exhibiName;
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

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getShopName() {
            return shopName;
        }
    }

    public static class ClassifyList {
        /**
         * This key is an int, while the user type key in ExhibiUserTypes is a String. Compare each
         * key with a value of its own type.
         */
        private int classifyId;
        private String classifyName;

        public int getClassifyId() {
            return classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }
    }

    public static class ExhibiUserTypes {
        private String userTypeNo;
        private String userTypeName;

        public String getUserTypeNo() {
            return userTypeNo;
        }

        public String getUserTypeName() {
            return userTypeName;
        }
    }
}
