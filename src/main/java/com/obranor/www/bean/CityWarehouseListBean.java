/*
 * Holds one page of city warehouses, with totalPages for paging, on top of BaseBean's code and
 * msg. It has only getters, so app code can read these beans but not fill or change them.
 */
package com.obranor.www.bean;

import java.util.List;

/** CITY_WAREHOUSE: one page of city warehouses, each with its wallet. */
public class CityWarehouseListBean extends BaseBean {
    /**
     * An int, so it reads 0 if never set.
     */
    private int totalPages;
    private List<ListBean> list;

    public int getTotalPages() {
        return totalPages;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Each warehouse splits its address into province, city, district and street, as
     * AddressListBean does.
     */
    public static class ListBean {
        private String exhibiName;
        private String exhibiPhone;
        private String provinceName;
        private String cityName;
        private String districtName;
        private String address;
        private ExhibiWalletBean exhibiWallet;

        public String getExhibiName() {
            return exhibiName;
        }

        public String getExhibiPhone() {
            return exhibiPhone;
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

        public ExhibiWalletBean getExhibiWallet() {
            return exhibiWallet;
        }
    }
}
