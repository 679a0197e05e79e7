/*
 * Holds, beyond BaseBean's fields, a page count and a list of province, city and district name
 * rows. There are no setters, so the private fields are set only by reflection such as a JSON
 * parser and otherwise stay 0 and null.
 */
package com.obranor.www.bean;

import java.util.List;

/** DISTRIBUTION_AREA_LIST: one page of the districts a city warehouse delivers to. */
public class DistributionAreaBean extends BaseBean {
    private int totalPages;
    private List<ListBean> list;

    public int getTotalPages() {
        return totalPages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String provinceName;
        private String cityName;
        private String districtName;

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDistrictName() {
            return districtName;
        }
    }
}
