/*
 * Carries, beside BaseBean's fields, the page count and one page of sku rows for a category. Each
 * ListBean mixes ints for ids, states and counts, a double for stock and strings for prices and
 * texts; it only stores and returns values, with no checks. Because the cart quantity is an int
 * and the stock a double, comparing them widens the int: a count of 3 against stock 2.5 compares
 * as 3.0 > 2.5.
 */
package com.obranor.www.bean;

import java.util.List;

/**
 * 分类商品 (GET_GOODS_APPINFO): one page of a category's goods, one row per sku.
 */
public class HomeGoodsBean extends BaseBean {

    /**
     * Total pages as an int; it stays 0 when unset, so comparing any positive page number against
     * it treats the object as having no pages.
     */
    private int totalPages;
    /**
     * The list reference from setList is kept without copying, so edits through getList() change
     * this page's rows.
     */
    private List<ListBean> list;

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** goodsNum and goodsCartNum: the quantity of the sku in the cart; useCount: its stock. */
    public static class ListBean {
        /**
         * goodsId and itemId are ints here but strings in DeclareOrderOuterBean's goods lines, so
         * matching the two needs a conversion such as String.valueOf(goodsId).
         */
        private int goodsId;
        private int itemId;
        private String sku;
        private String goodsName;
        private String thumbnailImageUrl;
        private String exgoodsItem;
        /**
         * price and stockDeclarePrice are text; parse them as decimals before doing sums, e.g.
         * "3.50" times goodsNum 4 gives 14.00.
         */
        private String price;
        private String stockDeclarePrice;
        private String unitName;
        /**
         * state, stockType and declarePriceTrend are int codes that this class does not interpret;
         * stockType is a String in DeclareOrderGoodsBean, so 0 here corresponds to "0" there.
         */
        private int state;
        private int stockType;
        private String conditions;
        private int declarePriceTrend;
        /**
         * goodsNum and goodsCartNum are separate fields although the class comment gives both as
         * the cart quantity; setting one leaves the other unchanged.
         */
        private int goodsNum;
        private int goodsCartNum;
        /**
         * With useCount 2.5 and goodsNum 3, goodsNum > useCount is true; Java widens the int to
         * double, so no cast is needed.
         */
        private double useCount;
        private String showTag;
        /**
         * minBuy and purchaseFloor are 0 when unset, so a check such as goodsNum >= minBuy passes
         * for any non-negative count on an unset row.
         */
        private int minBuy;
        private int purchaseFloor;
        /**
         * Shares its name with the DeclareOrderGoodsBean field where "1" marks decimal quantities,
         * but here the getter is getIsCopyCode() and goodsNum stays an int.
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

        public int getStockType() {
            return stockType;
        }

        public void setStockType(int stockType) {
            this.stockType = stockType;
        }

        public String getConditions() {
            return conditions;
        }

        public void setConditions(String conditions) {
            this.conditions = conditions;
        }

        public int getDeclarePriceTrend() {
            return declarePriceTrend;
        }

        public void setDeclarePriceTrend(int declarePriceTrend) {
            this.declarePriceTrend = declarePriceTrend;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public int getGoodsCartNum() {
            return goodsCartNum;
        }

        public void setGoodsCartNum(int goodsCartNum) {
            this.goodsCartNum = goodsCartNum;
        }

        public double getUseCount() {
            return useCount;
        }

        public void setUseCount(double useCount) {
            this.useCount = useCount;
        }

        public String getShowTag() {
            return showTag;
        }

        public void setShowTag(String showTag) {
            this.showTag = showTag;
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
