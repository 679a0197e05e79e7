/*
 * Holds the cart as a list of Item lines, each carrying the sku's ids, display text, price,
 * quantity, purchase limits, stock and flags. All fields have getters and setters, and nothing
 * here is computed. A caller can therefore change a line, such as its goodsNum or selected, in
 * place on the list it got from getList.
 */
package com.obranor.www.bean;

import java.util.List;

/**
 * 购物车 (SHOPPING_CART_LIST): the user's cart lines.
 */
public class ShoppingCartBean extends BaseBean {

    /**
     * Null until set. getList returns this very list, so edits to its lines persist in the bean.
     */
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }

    /**
     * One cart line. item: the unit; selected 1/0; failureGoods "0" = no longer on sale, stockOut "0" =
     * sold out (both listed as invalid).
     */
    public static class Item {
        private int cartId;
        /**
         * cartId, itemId and goodsId are separate int ids, all reading 0 until set.
         */
        private int itemId;
        private int goodsId;
        private String sku;
        private String goodsName;
        private String specKeyName;
        private String thumbnailImageUrl;
        /**
         * goodsPrice is a string, so a line total means parsing it and multiplying by goodsNum
         * outside this class.
         */
        private String goodsPrice;
        private String item;
        /**
         * goodsNum is an int while storeCount is a double, so a stock of 2.5 fits but the quantity
         * cannot hold a fraction.
         */
        private int goodsNum;
        /**
         * minBuy and purchaseFloor are int limits kept beside goodsNum; nothing here enforces them
         * when setGoodsNum is called.
         */
        private int minBuy;
        private int purchaseFloor;
        private double storeCount;
        private String isCopyCode;
        private String stockType;
        private int state;
        /**
         * selected is an int, so setSelected accepts any int, though only 1 and 0 carry meaning.
         */
        private int selected;
        /**
         * failureGoods and stockOut are strings in which "0" marks the invalid state, so a null
         * value reads as neither state.
         */
        private String failureGoods;
        private String stockOut;

        public int getCartId() {
            return cartId;
        }

        public void setCartId(int cartId) {
            this.cartId = cartId;
        }

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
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

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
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

        public double getStoreCount() {
            return storeCount;
        }

        public void setStoreCount(double storeCount) {
            this.storeCount = storeCount;
        }

        public String getIsCopyCode() {
            return isCopyCode;
        }

        public void setIsCopyCode(String isCopyCode) {
            this.isCopyCode = isCopyCode;
        }

        public String getStockType() {
            return stockType;
        }

        public void setStockType(String stockType) {
            this.stockType = stockType;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public String getFailureGoods() {
            return failureGoods;
        }

        public void setFailureGoods(String failureGoods) {
            this.failureGoods = failureGoods;
        }

        public String getStockOut() {
            return stockOut;
        }

        public void setStockOut(String stockOut) {
            this.stockOut = stockOut;
        }
    }
}
