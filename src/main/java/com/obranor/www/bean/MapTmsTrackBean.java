package com.obranor.www.bean;

import java.util.List;

/**
 * TMS_ORDER_INFO's answer for a shipped declare order: the driver and vehicle, the receiver's
 * address, the status rows and the vehicle's track points.
 */
public class MapTmsTrackBean {
    private int code;
    private String msg;
    private Order order;
    private Driver driver;
    private List<ListBean> list;
    private List<TmsCarTrackListBean> tmsCarTrackList;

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

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    /** Status rows, newest first; null or empty when the order has none yet. */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** Track points in driving order: the first is where the goods left, the last the newest. */
    public List<TmsCarTrackListBean> getTmsCarTrackList() {
        return tmsCarTrackList;
    }

    public void setTmsCarTrackList(List<TmsCarTrackListBean> tmsCarTrackList) {
        this.tmsCarTrackList = tmsCarTrackList;
    }

    /** The assigned driver and vehicle; empty texts while none is assigned. */
    public static class Order {
        private String assignDriver;
        private String assignDriverPhone;
        private String assignCarNumber;

        public String getAssignDriver() {
            return assignDriver;
        }

        public void setAssignDriver(String assignDriver) {
            this.assignDriver = assignDriver;
        }

        public String getAssignDriverPhone() {
            return assignDriverPhone;
        }

        public void setAssignDriverPhone(String assignDriverPhone) {
            this.assignDriverPhone = assignDriverPhone;
        }

        public String getAssignCarNumber() {
            return assignCarNumber;
        }

        public void setAssignCarNumber(String assignCarNumber) {
            this.assignCarNumber = assignCarNumber;
        }
    }

    public static class Driver {
        private String deliveryAddress;

        public String getDeliveryAddress() {
            return deliveryAddress;
        }

        public void setDeliveryAddress(String deliveryAddress) {
            this.deliveryAddress = deliveryAddress;
        }
    }

    /** One status row. */
    public static class ListBean {
        private String orderRemark;
        private String createTime;

        public String getOrderRemark() {
            return orderRemark;
        }

        public void setOrderRemark(String orderRemark) {
            this.orderRemark = orderRemark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }

    /** One track point; latitude and longitude as decimal text. */
    public static class TmsCarTrackListBean {
        private String lat;
        private String lon;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }
    }
}
