/*
 * Wraps one page of sale orders with the response's msg, code and page count. Each
 * SaleOrderListBean row holds an order's header fields and its goods lines as SaleOrderGoodsBean.
 * The response-level fields have getters only. The rows have setters only for the values the
 * client changes: orderStatus, exhibiName and the expand flag on the order, and actualNum and
 * showCountDes on each goods line. Every other field is filled from outside and cannot be changed
 * through these methods.
 */
package com.obranor.www.bean;

import java.util.List;

/**
 * Paged sale-order list (SALE_ORDER). exhibitionName comes once per response; the screens copy it
 * onto every row with setExhibiName.
 */
public class SaleOrderOuterBean {

    private String msg;
    /**
     * code and totalPages are ints and read 0 until set, whereas msg, exhibitionName and list
     * start null.
     */
    private int code;
    private int totalPages;
    /**
     * Rows do not share this field by reference, so each row's exhibiName stays null until it is
     * set on that row.
     */
    private String exhibitionName;
    /**
     * Null until filled. The getter returns this list itself, so rows changed through their
     * setters stay changed when the same bean is read again.
     */
    private List<SaleOrderListBean> list;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public String getExhibitionName() {
        return exhibitionName;
    }

    public List<SaleOrderListBean> getList() {
        return list;
    }

    /**
     * One sale order. The same object is the order of SaleOrderDetailOuterBean and is sent as
     * "dataJson" to the ship and pick-up screens. orderStatus, isCloudOrder and pickThe are numeric
     * strings; exhibiName and isExpand belong to the client only.
     */
    public static class SaleOrderListBean {

        private String orderId;
        private String orderSn;
        /**
         * orderStatus is the only server field of the row with a setter, so a screen can change a
         * row's status in place without replacing the row.
         */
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
        private String hopeTime;
        private String goodsPrice;
        /**
         * The price fields goodsPrice, couponPrice, orderPromAmount, otherPromotionPrice and
         * totalAmount are separate strings; this class neither parses them nor checks that
         * totalAmount follows from the others.
         */
        private String couponPrice;
        private String orderPromAmount;
        private String otherPromotionPrice;
        private String totalAmount;
        private String userShopName;
        private String deliverMan;
        private String deliverPhone;
        private String exhibiName;
        /**
         * Starts false on every new row and changes only through setExpand.
         */
        private boolean isExpand;
        /**
         * The goods lines. The same list object is returned on each get, so actualNum and
         * showCountDes set on a line last as long as the row is kept.
         */
        private List<SaleOrderGoodsBean> orderGoodsList;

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

        /**
         * Returns the String value, not a boolean, so callers compare its text instead of testing
         * it as a flag.
         */
        public String isCloudOrder() {
            return isCloudOrder;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPickThe() {
            return pickThe;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getPosKingStock() {
            return posKingStock;
        }

        public String getUserId() {
            return userId;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getHopeTime() {
            return hopeTime;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public String getOrderPromAmount() {
            return orderPromAmount;
        }

        public String getOtherPromotionPrice() {
            return otherPromotionPrice;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getUserShopName() {
            return userShopName;
        }

        public String getDeliverMan() {
            return deliverMan;
        }

        public String getDeliverPhone() {
            return deliverPhone;
        }

        public String getExhibiName() {
            return exhibiName;
        }

        public void setExhibiName(String exhibiName) {
            this.exhibiName = exhibiName;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public List<SaleOrderGoodsBean> getOrderGoodsList() {
            return orderGoodsList;
        }

        /**
         * One goods line. goodsNum, deliveryNum, goodsPrice and finalPrice are numeric strings;
         * giftId is null for goods that are not gifts; isCopyCode "1" allows decimal quantities.
         * actualNum (the quantity being shipped or picked up) and showCountDes belong to the client.
         */
        public static class SaleOrderGoodsBean {

            private String recId;
            private String sku;
            private String goodsName;
            private String specKeyName;
            private String thumbnailImageUrl;
            private String goodsPrice;
            private String finalPrice;
            private String goodsNum;
            /**
             * deliveryNum is kept apart from goodsNum; nothing here checks that it does not exceed
             * goodsNum.
             */
            private String deliveryNum;
            private String sellingUnitName;
            private String unit;
            private String giftId;
            private String isCopyCode;
            /**
             * actualNum is a string, so when isCopyCode is "1" a decimal such as "1.5" is held as
             * written. It starts null, so a caller must set it before reading it as a number.
             */
            private String actualNum;
            private boolean showCountDes;

            public String getRecId() {
                return recId;
            }

            public String getSku() {
                return sku;
            }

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

            public String getFinalPrice() {
                return finalPrice;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public String getDeliveryNum() {
                return deliveryNum;
            }

            public String getSellingUnitName() {
                return sellingUnitName;
            }

            public String getUnit() {
                return unit;
            }

            public String getGiftId() {
                return giftId;
            }

            /**
             * Returns the String value, not a boolean, so callers compare it with "1" instead of
             * using it as a condition.
             */
            public String isCopyCode() {
                return isCopyCode;
            }

            public String getActualNum() {
                return actualNum;
            }

            public void setActualNum(String actualNum) {
                this.actualNum = actualNum;
            }

            public boolean isShowCountDes() {
                return showCountDes;
            }

            public void setShowCountDes(boolean showCountDes) {
                this.showCountDes = showCountDes;
            }
        }
    }
}
