package com.obranor.www.bean;

import java.util.List;

/**
 * Paged list of the cloud-warehouse orders of one declare order (DECLARE_DIFFERENCE_ORDER).
 * exhibiName comes once per response; the list copies it onto every row.
 */
public class CloudOrderListBean {

    private String msg;
    private int code;
    private int totalPages;
    private String exhibiName;
    private List<OrderListBean> orderList;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public String getExhibiName() {
        return exhibiName;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * One cloud order. A row is sent whole as "dataJson" to the sale-order ship and pick-up
     * screens, which read it as a SaleOrderOuterBean.SaleOrderListBean: the fields without an
     * accessor here are carried for them. isExpand belongs to the client.
     */
    public static class OrderListBean {

        private String orderId;
        private String orderSn;
        private String orderStatus;
        private String isCloudOrder;
        private String mobile;
        private String pickThe;
        private String storeId;
        private String posKingStock;
        private String userId;
        private String consignee;
        private String fullAddress;
        private String addTime;
        private String totalAmount;
        private String exhibiName;
        private boolean isExpand;
        private List<OrderGoodsListBean> orderGoodsList;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getMobile() {
            return mobile;
        }

        public void setExhibiName(String exhibiName) {
            this.exhibiName = exhibiName;
        }

        public boolean getIsExpand() {
            return isExpand;
        }

        public void setIsExpand(boolean isExpand) {
            this.isExpand = isExpand;
        }

        public List<OrderGoodsListBean> getOrderGoodsList() {
            return orderGoodsList;
        }

        /**
         * One goods line; giftId is null for goods that are not gifts. recId, sku, finalPrice,
         * deliveryNum, unit and isCopyCode are carried for the ship and pick-up screens.
         */
        public static class OrderGoodsListBean {

            private String recId;
            private String sku;
            private String goodsName;
            private String specKeyName;
            private String thumbnailImageUrl;
            private String goodsPrice;
            private String finalPrice;
            private String goodsNum;
            private String deliveryNum;
            private String sellingUnitName;
            private String unit;
            private String giftId;
            private String isCopyCode;

            public String getGoodsName() {
                return goodsName;
            }

            public String getSpecKeyName() {
                return specKeyName;
            }

            public String getThumbnailImageUrl() {
                return thumbnailImageUrl;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public String getSellingUnitName() {
                return sellingUnitName;
            }

            public String getGiftId() {
                return giftId;
            }
        }
    }
}
