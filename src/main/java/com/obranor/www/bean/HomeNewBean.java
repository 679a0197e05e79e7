/*
 * Groups one set of summary figures: a single UserMapBean of totals and six lists, each holding
 * one kind of row, alongside a msg and code. Each nested class is a static, field-only holder
 * whose getters and setters store and return values unchanged, with no sorting, totalling or
 * cross-checking between the lists and the totals. Numeric figures use mixed types across classes,
 * double in some and String in others, so code that compares or sums them must convert the String
 * ones first. Lists and UserMapBean start as null, ints and doubles as 0.
 */
package com.obranor.www.bean;

import java.util.List;

public class HomeNewBean {

    private int code;
    private String msg;
    private UserMapBean userMap;
    /**
     * Each list field is stored and returned by reference, so edits through a getter's result
     * alter this bean. Any of the six may be null, empty or of any length, and nothing here sorts
     * their entries, so order is whatever the setter was given.
     */
    private List<ItemNumberBean> itemNumber;
    private List<RealityGrossMarginRankBean> realityGrossMarginRank;
    private List<ClassifyRankBean> classifyRank;
    private List<BusinessRankBean> businessRank;
    private List<CustomerListBean> customerList;
    private List<CityWareHouseRankBean> cityWareHouseRank;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UserMapBean getUserMap() {
        return userMap;
    }

    public void setUserMap(UserMapBean userMap) {
        this.userMap = userMap;
    }

    public List<ItemNumberBean> getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(List<ItemNumberBean> itemNumber) {
        this.itemNumber = itemNumber;
    }

    public List<RealityGrossMarginRankBean> getRealityGrossMarginRank() {
        return realityGrossMarginRank;
    }

    public void setRealityGrossMarginRank(List<RealityGrossMarginRankBean> realityGrossMarginRank) {
        this.realityGrossMarginRank = realityGrossMarginRank;
    }

    public List<ClassifyRankBean> getClassifyRank() {
        return classifyRank;
    }

    public void setClassifyRank(List<ClassifyRankBean> classifyRank) {
        this.classifyRank = classifyRank;
    }

    public List<BusinessRankBean> getBusinessRank() {
        return businessRank;
    }

    public void setBusinessRank(List<BusinessRankBean> businessRank) {
        this.businessRank = businessRank;
    }

    public List<CustomerListBean> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<CustomerListBean> customerList) {
        this.customerList = customerList;
    }

    public List<CityWareHouseRankBean> getCityWareHouseRank() {
        return cityWareHouseRank;
    }

    public void setCityWareHouseRank(List<CityWareHouseRankBean> cityWareHouseRank) {
        this.cityWareHouseRank = cityWareHouseRank;
    }

    /**
     * Static holder of aggregate figures for one result. Its int counts and double amounts sit
     * beside realityGrossMarginRate, which is a String and cannot join arithmetic with the doubles
     * without parsing.
     */
    public static class UserMapBean {

        private int addUserCount;
        /**
         * These doubles are binary floating point, so a sum like 0.1 + 0.2 yields
         * 0.30000000000000004; rounding is needed before such a value is shown.
         */
        private double costTotal;
        private double discountTotal;
        /**
         * The explicit 0 is the same starting value every other double here gets by default, so an
         * unset payableTotal and one set to 0 read the same.
         */
        private double payableTotal = 0;
        private String realityGrossMarginRate;
        private double realityGrossMarginTotal;
        private int salesOrder;
        private double totalRefundPrice;
        /**
         * realityTotal is a double here but a String in ItemNumberBean and
         * RealityGrossMarginRankBean, so the same-named value changes type depending on which
         * class holds it.
         */
        private double realityTotal;

        public double getRealityTotal() {
            return realityTotal;
        }

        public void setRealityTotal(double realityTotal) {
            this.realityTotal = realityTotal;
        }

        public int getAddUserCount() {
            return addUserCount;
        }

        public void setAddUserCount(int addUserCount) {
            this.addUserCount = addUserCount;
        }

        public double getPayableTotal() {
            return payableTotal;
        }

        public void setPayableTotal(double payableTotal) {
            this.payableTotal = payableTotal;
        }

        public double getDiscountTotal() {
            return discountTotal;
        }

        public void setDiscountTotal(double discountTotal) {
            this.discountTotal = discountTotal;
        }

        public double getTotalRefundPrice() {
            return totalRefundPrice;
        }

        public void setTotalRefundPrice(double totalRefundPrice) {
            this.totalRefundPrice = totalRefundPrice;
        }

        public double getCostTotal() {
            return costTotal;
        }

        public void setCostTotal(double costTotal) {
            this.costTotal = costTotal;
        }

        public double getRealityGrossMarginTotal() {
            return realityGrossMarginTotal;
        }

        public void setRealityGrossMarginTotal(double realityGrossMarginTotal) {
            this.realityGrossMarginTotal = realityGrossMarginTotal;
        }

        public String getRealityGrossMarginRate() {
            return realityGrossMarginRate;
        }

        public void setRealityGrossMarginRate(String realityGrossMarginRate) {
            this.realityGrossMarginRate = realityGrossMarginRate;
        }

        public int getSalesOrder() {
            return salesOrder;
        }

        public void setSalesOrder(int salesOrder) {
            this.salesOrder = salesOrder;
        }
    }

    /**
     * Every field, including goodsNumTotal, rate and realityTotal, is a String, so sorting these
     * rows by one of them compares text. "9" sorts after "10" because "10".compareTo("9") is
     * negative, since '1' is less than '9'.
     */
    public static class ItemNumberBean {

        private String goodsName;
        private String goodsNumTotal;
        private String rate;
        private String realityTotal;

        public String getRealityTotal() {
            return realityTotal;
        }

        public void setRealityTotal(String realityTotal) {
            this.realityTotal = realityTotal;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getGoodsNumTotal() {
            return goodsNumTotal;
        }

        public void setGoodsNumTotal(String goodsNumTotal) {
            this.goodsNumTotal = goodsNumTotal;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
    }

    /**
     * All fields are Strings as well. realityGrossMarginTotal here is text, while UserMapBean
     * holds a field of the same name as a double, so moving a value between them needs
     * Double.parseDouble or String.valueOf.
     */
    public static class RealityGrossMarginRankBean {

        private String realityGrossMarginTotal;
        private String realityTotal;
        private String rate;
        private String goodsName;

        public String getRealityTotal() {
            return realityTotal;
        }

        public void setRealityTotal(String realityTotal) {
            this.realityTotal = realityTotal;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getRealityGrossMarginTotal() {
            return realityGrossMarginTotal;
        }

        public void setRealityGrossMarginTotal(String realityGrossMarginTotal) {
            this.realityGrossMarginTotal = realityGrossMarginTotal;
        }
    }

    /**
     * Mixes a double realityTotal with a String rate, so only realityTotal can be summed directly:
     * three rows of 10.0 give 30.0, while their rates must be parsed before any arithmetic.
     */
    public static class ClassifyRankBean {

        private String classify1Name;
        private String rate;
        private double realityTotal;

        public String getClassify1Name() {
            return classify1Name;
        }

        public void setClassify1Name(String classify1Name) {
            this.classify1Name = classify1Name;
        }

        public double getRealityTotal() {
            return realityTotal;
        }

        public void setRealityTotal(double realityTotal) {
            this.realityTotal = realityTotal;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }

    /**
     * Two double figures and two String labels, each stored unchanged; either label is null if its
     * setter was never called.
     */
    public static class BusinessRankBean {

        private String exhibiName;
        private double realityGrossMargin;
        private double realityTotal;
        private String userName;

        public double getRealityGrossMargin() {
            return realityGrossMargin;
        }

        public void setRealityGrossMargin(double realityGrossMargin) {
            this.realityGrossMargin = realityGrossMargin;
        }

        public double getRealityTotal() {
            return realityTotal;
        }

        public void setRealityTotal(double realityTotal) {
            this.realityTotal = realityTotal;
        }

        public String getExhibiName() {
            return exhibiName;
        }

        public void setExhibiName(String exhibiName) {
            this.exhibiName = exhibiName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Pairs an int orderCount with a double realityTotal and two String labels; nothing here links
     * realityTotal to orderCount, so neither is derived from the other.
     */
    public static class CustomerListBean {

        private String exhibiName;
        private int orderCount;
        private double realityTotal;
        private String shopName;

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public double getRealityTotal() {
            return realityTotal;
        }

        public void setRealityTotal(double realityTotal) {
            this.realityTotal = realityTotal;
        }

        public String getExhibiName() {
            return exhibiName;
        }

        public void setExhibiName(String exhibiName) {
            this.exhibiName = exhibiName;
        }
    }

    /**
     * Holds orderAmount and realityGrossMargin as doubles plus an int orderCount. As in the other
     * row classes, no field is computed from another, and each getter returns exactly what its
     * setter last stored, or 0 or null when unset.
     */
    public static class CityWareHouseRankBean {

        private String exhibiName;
        private double orderAmount;
        private int orderCount;
        private double realityGrossMargin;

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public double getRealityGrossMargin() {
            return realityGrossMargin;
        }

        public void setRealityGrossMargin(double realityGrossMargin) {
            this.realityGrossMargin = realityGrossMargin;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getExhibiName() {
            return exhibiName;
        }

        public void setExhibiName(String exhibiName) {
            this.exhibiName = exhibiName;
        }
    }
}
