/*
 * Holds the address-list answer as plain fields, each with a getter and setter and no logic. It
 * declares its own code and msg rather than extending BaseBean, so code that takes a BaseBean
 * cannot take this type. Each ListBean splits its location into province, city, district and
 * street fields.
 */
package com.obranor.www.bean;

import java.util.List;

/** The receiving addresses of the user's city warehouse. */
public class AddressListBean {
    private int code;
    private String msg;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, so changes made to it change the bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** One address: receiver, phone, and province + city + district + street. */
    public static class ListBean {
        private int exibitionAddressId;
        private String consignee;
        private String mobile;
        private String provinceName;
        private String cityName;
        private String districtName;
        private String address;

        /**
         * An int field left unset reads as 0.
         */
        public int getExibitionAddressId() {
            return exibitionAddressId;
        }

        public void setExibitionAddressId(int exibitionAddressId) {
            this.exibitionAddressId = exibitionAddressId;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
