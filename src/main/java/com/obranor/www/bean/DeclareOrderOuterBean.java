/*
 * Holds one page of declare orders and defines the row type that DeclareOrderDetailOuterBean
 * reuses for a single order. The outer object carries the status code, message, paging values and
 * the list of rows. Each DeclareOrderListBean carries the order's header fields, its stage times
 * and money, and a list of DeclareOrderGoodsBean goods lines. Every row value except expand and
 * the goods list is a String, including status codes, flags, amounts and quantities, so readers
 * compare strings and parse numbers themselves. Nothing here checks, copies or computes: each
 * getter returns what its setter last stored, and unset fields stay null, 0 or false.
 */
package com.obranor.www.bean;

import java.util.List;

/**
 * Declare orders (报货订单) of one list page: DECLARE_ORDER's answer. A row is also the detail
 * (DeclareOrderDetailOuterBean) and travels as JSON to the receipt screen.
 */
public class DeclareOrderOuterBean {

    /**
     * Answer status as an int, unlike the row codes below, which are text; 0 until set.
     */
    private int code;
    private String msg;
    /**
     * Paging values kept as ints and 0 until set, so a check such as pageNum < totalPages is false
     * on a fresh object and would load no further page.
     */
    private int pageNum;
    private int totalSize;
    private int totalPages;
    /**
     * The list reference given to setList is kept as is and neither copied nor wrapped, so edits
     * made through getList() change this page's rows.
     */
    private List<DeclareOrderListBean> list;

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

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /** The page's orders; null when the answer has no list. */
    public List<DeclareOrderListBean> getList() {
        return list;
    }

    public void setList(List<DeclareOrderListBean> list) {
        this.list = list;
    }

    /**
     * One order row, used both as a list row and as the detail in DeclareOrderDetailOuterBean, so
     * a field added here appears in both answers.
     */
    public static class DeclareOrderListBean {

        /**
         * Two order numbers are kept apart; parentSn's getter comment names the actions that take
         * the main number, so swapping the fields would send those actions the other number
         * whenever the two differ.
         */
        private String parentSn;
        private String orderSn;
        /**
         * Status code as text, so compare by string, e.g. "2".equals(getOrderStatus()) for 待收货; a
         * value outside those listed on the getter, such as "5", matches no label there.
         */
        private String orderStatus;
        private String isCloudOrder;
        private String consignee;
        private String mobile;
        private String fullAddress;
        private String posKingStockName;
        /**
         * Stage times are plain text and null until set; nothing here parses them or checks their
         * order.
         */
        private String addTime;
        private String payTime;
        private String shippingTime;
        private String finishTime;
        private String cancelTime;
        private String closeTime;
        /**
         * Money as text: parse with a decimal type before adding, e.g. "12.50" plus shipping
         * "3.00" gives 15.50, while Integer.parseInt would throw on either string.
         */
        private String totalAmount;
        private String shippingPrice;
        private String mergeOrderSn;
        private String differencesSn;
        /**
         * A boolean field defaults to false, so every new row starts with its card collapsed until
         * setExpand(true) is called.
         */
        private boolean expand;
        /**
         * Goods lines of the order; null until set, so iterate only after a null check.
         */
        private List<DeclareOrderGoodsBean> orderGoodsList;

        /** Main order number: cancel, delete and payment act on it. */
        public String getParentSn() {
            return parentSn;
        }

        public void setParentSn(String parentSn) {
            this.parentSn = parentSn;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        /** Numeric text: 0 待付款, 1 待发货, 2 待收货, 3 已完成, 4 已取消, 6 待审核, 8 已关闭. */
        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        /** Numeric text, "1" for a cloud-warehouse order. */
        public String isCloudOrder() {
            return isCloudOrder;
        }

        /**
         * Stores the text unchanged; the getter is named isCloudOrder but returns this String, so
         * test it with "1".equals(...) rather than as a boolean.
         */
        public void setCloudOrder(String isCloudOrder) {
            this.isCloudOrder = isCloudOrder;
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

        public String getFullAddress() {
            return fullAddress;
        }

        public void setFullAddress(String fullAddress) {
            this.fullAddress = fullAddress;
        }

        public String getPosKingStockName() {
            return posKingStockName;
        }

        public void setPosKingStockName(String posKingStockName) {
            this.posKingStockName = posKingStockName;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getShippingTime() {
            return shippingTime;
        }

        public void setShippingTime(String shippingTime) {
            this.shippingTime = shippingTime;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(String cancelTime) {
            this.cancelTime = cancelTime;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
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

        /** Null or empty when the order was not merged. */
        public String getMergeOrderSn() {
            return mergeOrderSn;
        }

        public void setMergeOrderSn(String mergeOrderSn) {
            this.mergeOrderSn = mergeOrderSn;
        }

        /** Number of the difference order made from this order, or null. */
        public String getDifferencesSn() {
            return differencesSn;
        }

        public void setDifferencesSn(String differencesSn) {
            this.differencesSn = differencesSn;
        }

        /** Client-side: whether the list card shows all goods. */
        public boolean isExpand() {
            return expand;
        }

        /**
         * Flips state on this row object itself, so every view that holds the same row reference
         * sees the new value.
         */
        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        public List<DeclareOrderGoodsBean> getOrderGoodsList() {
            return orderGoodsList;
        }

        public void setOrderGoodsList(List<DeclareOrderGoodsBean> orderGoodsList) {
            this.orderGoodsList = orderGoodsList;
        }

        /** One goods line of an order. */
        public static class DeclareOrderGoodsBean {

            /**
             * goodsSn, goodsId and sku are all strings here, while HomeGoodsBean.ListBean keeps
             * goodsId as an int, so matching a goods line against a category row needs a
             * conversion.
             */
            private String goodsSn;
            private String goodsId;
            private String sku;
            private String goodsName;
            private String specKeyName;
            private String thumbnailImageUrl;
            /**
             * Unit price as text, shown with sellingUnitName; parse it as a decimal before
             * multiplying by a quantity, e.g. "4.20" times "2.5" gives 10.50.
             */
            private String goodsPrice;
            private String sellingUnitName;
            /**
             * The four quantity fields are text; when isCopyCode is "1" they can hold decimals
             * such as "2.5", which Integer.parseInt rejects, so parse them with Double or
             * BigDecimal.
             */
            private String goodsNum;
            private String deliveryNum;
            private String incomeNum;
            private String actualNum;
            /**
             * stockType is text here and compares by string with "0", while HomeGoodsBean.ListBean
             * holds a field of the same name as an int.
             */
            private String stockType;
            private String isCopyCode;
            /**
             * Takes the same code texts as orderStatus, so "3" here means the same stage as "3"
             * there.
             */
            private String showCountDes;

            public String getGoodsSn() {
                return goodsSn;
            }

            public void setGoodsSn(String goodsSn) {
                this.goodsSn = goodsSn;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getSpecKeyName() {
                return specKeyName;
            }

            public void setSpecKeyName(String specKeyName) {
                this.specKeyName = specKeyName;
            }

            public String getThumbnailImageUrl() {
                return thumbnailImageUrl;
            }

            public void setThumbnailImageUrl(String thumbnailImageUrl) {
                this.thumbnailImageUrl = thumbnailImageUrl;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getSellingUnitName() {
                return sellingUnitName;
            }

            public void setSellingUnitName(String sellingUnitName) {
                this.sellingUnitName = sellingUnitName;
            }

            /** Ordered quantity (numeric text). */
            public String getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(String goodsNum) {
                this.goodsNum = goodsNum;
            }

            /** Shipped quantity (numeric text); the receipt screen keeps the received one here. */
            public String getDeliveryNum() {
                return deliveryNum;
            }

            /**
             * Writing a received amount here replaces the shipped amount held in this object, so
             * once the receipt screen edits it the shipped value is no longer available from this
             * row.
             */
            public void setDeliveryNum(String deliveryNum) {
                this.deliveryNum = deliveryNum;
            }

            /** Received quantity (numeric text). */
            public String getIncomeNum() {
                return incomeNum;
            }

            public void setIncomeNum(String incomeNum) {
                this.incomeNum = incomeNum;
            }

            public String getActualNum() {
                return actualNum;
            }

            public void setActualNum(String actualNum) {
                this.actualNum = actualNum;
            }

            /** "0" 自营, other 代采. */
            public String getStockType() {
                return stockType;
            }

            public void setStockType(String stockType) {
                this.stockType = stockType;
            }

            /** "1" when the quantity may have decimals. */
            public String isCopyCode() {
                return isCopyCode;
            }

            /**
             * Stores text; as with setCloudOrder, the getter is named isCopyCode yet returns this
             * String.
             */
            public void setCopyCode(String isCopyCode) {
                this.isCopyCode = isCopyCode;
            }

            /** Client-side: the order status whose quantities the detail row shows. */
            public String getShowCountDes() {
                return showCountDes;
            }

            public void setShowCountDes(String showCountDes) {
                this.showCountDes = showCountDes;
            }
        }
    }
}
