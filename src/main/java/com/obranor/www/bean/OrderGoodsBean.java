/*
 * Models the settlement answer as an outer bean holding one Order. The Order holds its goods rows
 * as Item objects, plus the order-wide totals, status fields and delivery address as strings.
 * Every class here has a setter for each field, so a caller can edit the tree it received and hand
 * it on in the same shape. Nothing computes or checks values: totals, counts and prices are plain
 * strings the caller must parse, and any field never set stays null.
 */
package com.obranor.www.bean;

import java.util.List;

/**
 * 订单结算 (ORDER_GOODS_LIST, ORDER_GOODS): the settlement of the goods to order, sent back on submit.
 */
public class OrderGoodsBean extends BaseBean {

    /**
     * The single order of the settlement; it is null until set, so callers must check it before
     * reaching the goods or totals.
     */
    private Order order;

    public Order getOrder() {
        return order;
    }

    /**
     * Replacing the order swaps the whole tree, so references to the previous Order or its goods
     * list held elsewhere no longer reach this bean.
     */
    public void setOrder(Order order) {
        this.order = order;
    }

    /**
     * An order-level view holding the goods list plus string-valued totals, status codes and
     * address parts, each behind a plain getter and setter with no validation or derived values.
     */
    public static class Order {
        /**
         * The goods rows of this order. The getter returns the stored list itself, so changes a
         * caller makes to it show up in this Order and in anything later built from it.
         */
        private List<Item> orderGoodsList;
        /**
         * goodsTypeNum and orderGoodsCount are counts kept as strings, separate from the size of
         * orderGoodsList; nothing here keeps them in step with that list.
         */
        private String goodsTypeNum;
        /**
         * The money fields (totalAmount, shippingPrice, orderParentAmount, goodsPrice,
         * orderAmount) are strings. Arithmetic on them needs parsing, and a null or non-numeric
         * value fails at that parse, not here.
         */
        private String totalAmount;
        private String shippingPrice;
        private String orderParentAmount;
        /**
         * Order serial. Each Item also carries its own orderSn, and nothing here makes the two
         * agree.
         */
        private String orderSn;
        /**
         * orderStatus, payStatus and shippingStatus are strings; this class defines no set of
         * allowed values for them.
         */
        private String orderStatus;
        private String payStatus;
        private String shippingStatus;
        private String consignee;
        /**
         * The address is held both as province, city and district parts and as the single
         * fullAddress string, and setting one does not update the other.
         */
        private String province;
        private String city;
        private String district;
        private String mobile;
        private String goodsPrice;
        private String orderAmount;
        private String parentSn;
        private String storeId;
        private String addTime;
        private String posKingFlag;
        private String posKingStock;
        private String orderGoodsCount;
        private String fullAddress;

        public List<Item> getOrderGoodsList() {
            return orderGoodsList;
        }

        public void setOrderGoodsList(List<Item> orderGoodsList) {
            this.orderGoodsList = orderGoodsList;
        }

        public String getGoodsTypeNum() {
            return goodsTypeNum;
        }

        public void setGoodsTypeNum(String goodsTypeNum) {
            this.goodsTypeNum = goodsTypeNum;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getShippingPrice() {
            return shippingPrice;
        }

        public void setShippingPrice(String shippingPrice) {
            this.shippingPrice = shippingPrice;
        }

        public String getOrderParentAmount() {
            return orderParentAmount;
        }

        public void setOrderParentAmount(String orderParentAmount) {
            this.orderParentAmount = orderParentAmount;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getShippingStatus() {
            return shippingStatus;
        }

        public void setShippingStatus(String shippingStatus) {
            this.shippingStatus = shippingStatus;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getParentSn() {
            return parentSn;
        }

        public void setParentSn(String parentSn) {
            this.parentSn = parentSn;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getPosKingFlag() {
            return posKingFlag;
        }

        public void setPosKingFlag(String posKingFlag) {
            this.posKingFlag = posKingFlag;
        }

        public String getPosKingStock() {
            return posKingStock;
        }

        public void setPosKingStock(String posKingStock) {
            this.posKingStock = posKingStock;
        }

        public String getOrderGoodsCount() {
            return orderGoodsCount;
        }

        public void setOrderGoodsCount(String orderGoodsCount) {
            this.orderGoodsCount = orderGoodsCount;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public void setFullAddress(String fullAddress) {
            this.fullAddress = fullAddress;
        }

        /** One goods row of the settlement. */
        public static class Item {
            private String goodsId;
            private String goodsName;
            private String goodsSn;
            /**
             * goodsNum is a string, so a quantity such as "2" must be parsed before it is used in
             * a sum; subTotal is not recalculated when goodsNum changes.
             */
            private String goodsNum;
            /**
             * finalPrice and goodsPrice are separate strings; which one a subtotal uses is decided
             * outside this class.
             */
            private String finalPrice;
            private String goodsPrice;
            private String specKeyName;
            private String sku;
            private String thumbnailImageUrl;
            private String suppliersId;
            /**
             * Copy of the order serial for this row; it is not filled from the enclosing Order
             * automatically.
             */
            private String orderSn;
            private String subTotal;
            private String goodsContent;
            /**
             * stockType and unit are free strings with no allowed values defined here.
             */
            private String stockType;
            private String unit;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsSn() {
                return goodsSn;
            }

            public void setGoodsSn(String goodsSn) {
                this.goodsSn = goodsSn;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(String goodsNum) {
                this.goodsNum = goodsNum;
            }

            public String getFinalPrice() {
                return finalPrice;
            }

            public void setFinalPrice(String finalPrice) {
                this.finalPrice = finalPrice;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getSpecKeyName() {
                return specKeyName;
            }

            public void setSpecKeyName(String specKeyName) {
                this.specKeyName = specKeyName;
            }

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getThumbnailImageUrl() {
                return thumbnailImageUrl;
            }

            public void setThumbnailImageUrl(String thumbnailImageUrl) {
                this.thumbnailImageUrl = thumbnailImageUrl;
            }

            public String getSuppliersId() {
                return suppliersId;
            }

            public void setSuppliersId(String suppliersId) {
                this.suppliersId = suppliersId;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public void setOrderSn(String orderSn) {
                this.orderSn = orderSn;
            }

            public String getSubTotal() {
                return subTotal;
            }

            public void setSubTotal(String subTotal) {
                this.subTotal = subTotal;
            }

            public String getGoodsContent() {
                return goodsContent;
            }

            public void setGoodsContent(String goodsContent) {
                this.goodsContent = goodsContent;
            }

            public String getStockType() {
                return stockType;
            }

            public void setStockType(String stockType) {
                this.stockType = stockType;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }
}
