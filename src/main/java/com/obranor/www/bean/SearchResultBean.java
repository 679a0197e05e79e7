/*
 * Holds the matching skus as a list of ListBean, each a flat record of ids, display text, price
 * strings, stock and cart counts, and purchase limits. Every field has a getter and a setter, and
 * nothing is derived or checked. A row can therefore be updated in place, such as its
 * goodsCartNum, and read again from the same object.
 */
package com.obranor.www.bean;

import java.util.List;

/**
 * 搜索商品 (SEARCH_GOODS): the skus whose goods name holds the words.
 */
public class SearchResultBean extends BaseBean {

    /**
     * Null until set, so a missing list differs from an empty one; check for null before reading
     * its size.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** goodsCartNum: the quantity of the sku in the cart; useCount: its stock. */
    public static class ListBean {
        /**
         * goodsId and itemId are ints but sku is a string; both ids read 0 until set.
         */
        private int goodsId;
        private int itemId;
        private String sku;
        private String goodsName;
        private String thumbnailImageUrl;
        private String exgoodsItem;
        /**
         * price and stockDeclarePrice are strings with no parsing here; a caller doing arithmetic
         * must parse them and handle null.
         */
        private String price;
        private String stockDeclarePrice;
        private String unitName;
        /**
         * state is an int with no allowed values defined here.
         */
        private int state;
        private String stockType;
        private String conditions;
        private String showTag;
        /**
         * useCount and goodsCartNum are ints, so they hold whole quantities only; a row with both
         * at 0 reads as no stock and none in the cart.
         */
        private int useCount;
        private int goodsCartNum;
        /**
         * minBuy and purchaseFloor are two separate int limits. Nothing here relates them to
         * goodsCartNum or useCount, so a check such as goodsCartNum >= minBuy is left to the
         * caller.
         */
        private int minBuy;
        private int purchaseFloor;
        /**
         * isCopyCode is a String, not a boolean, so it is compared by its text.
         */
        private String isCopyCode;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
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

        public String getThumbnailImageUrl() {
            return thumbnailImageUrl;
        }

        public void setThumbnailImageUrl(String thumbnailImageUrl) {
            this.thumbnailImageUrl = thumbnailImageUrl;
        }

        public String getExgoodsItem() {
            return exgoodsItem;
        }

        public void setExgoodsItem(String exgoodsItem) {
            this.exgoodsItem = exgoodsItem;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStockDeclarePrice() {
            return stockDeclarePrice;
        }

        public void setStockDeclarePrice(String stockDeclarePrice) {
            this.stockDeclarePrice = stockDeclarePrice;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getStockType() {
            return stockType;
        }

        public void setStockType(String stockType) {
            this.stockType = stockType;
        }

        public String getConditions() {
            return conditions;
        }

        public void setConditions(String conditions) {
            this.conditions = conditions;
        }

        public String getShowTag() {
            return showTag;
        }

        public void setShowTag(String showTag) {
            this.showTag = showTag;
        }

        public int getUseCount() {
            return useCount;
        }

        public void setUseCount(int useCount) {
            this.useCount = useCount;
        }

        public int getGoodsCartNum() {
            return goodsCartNum;
        }

        public void setGoodsCartNum(int goodsCartNum) {
            this.goodsCartNum = goodsCartNum;
        }

        public int getMinBuy() {
            return minBuy;
        }

        public void setMinBuy(int minBuy) {
            this.minBuy = minBuy;
        }

        public int getPurchaseFloor() {
            return purchaseFloor;
        }

        public void setPurchaseFloor(int purchaseFloor) {
            this.purchaseFloor = purchaseFloor;
        }

        public String getIsCopyCode() {
            return isCopyCode;
        }

        public void setIsCopyCode(String isCopyCode) {
            this.isCopyCode = isCopyCode;
        }
    }
}
