/*
 * Models a goods-detail response as plain mutable objects: an outer envelope with a code, a
 * message, a remind state and a data payload, and nested classes for the goods, its images,
 * per-warehouse stock and per-specification entries. Every field is nullable except a few counts
 * and quantities, and each starts with a default value rather than null. A few getters turn a
 * stored null back into a fixed fallback, so a read can still give a value after a null has been
 * assigned.
 */
package com.obranor.www.bean

class GoodsDetailBean{
    var code: Int? = 0
    var msg:String? = null
    var data: GoodsDetailDataBean? = null
    /**
     * The getter swaps a stored null for 0, so after remindState = null a read returns 0, not
     * null.
     */
    var remindState: Int? = 0
        set(value) {
            field =value
        }
        get() {
            return if (field == null) 0 else field
        }


    /**
     * imgList, itemList and stockInfo start as null, not as empty lists, so callers must check
     * them before iterating.
     */
    class GoodsDetailDataBean {
         var imgList: List<GoodsDetailDataImgBean>? = null
         var itemList: List<GoodsDetailDataItemBean>? = null

        var id: Int? = -1
        var goodsName: String? = ""
        var stockType: String? = ""
        var stockInfo: List<stockInfoItem>? = null
        /**
         * Each entry pairs a warehouse name with its stock as a Double, starting at "" and 0.0.
         */
        class stockInfoItem{
            var houseName: String? = ""
            var stock: Double? = 0.0
        }
        var goodsOnSale: String? = ""//取值：  (点菜宝)  0、下架 1、上架 2、推荐 (微信商城) 0、下架 1、普通  2、推荐（店铺）
        var conditions: String? = ""
        var suppliersId: Int? = -1
        var goodsId: Int? = -1
        var isHot: Int? = -1
        var isNew: Int? = -1
        var isRecommend: Int? = -1
        var exhibiNo: String? = "" //展位号
        var storageMode: String? = "" //1:带包装  0:不带包装
        var goodsContent: String? = "" //简介
        var goodsRemark: String? = ""
        var brandname: String? = ""
        var isCount: String? = ""
        var sellingUnitId: String? = ""
        /**
         * The fallback applies only to null: the default "" is returned unchanged, so an unset
         * weight reads as "" while an explicit null reads as "0".
         */
        var weight: String? = "" //重量
            get() = if (field == null) "0" else field
        var shelfLife: Int? = -1//保质期（天）
        var sellingUnitName: String? = "" //出售单位
        /**
         * The default -1 is returned as is; only an assigned null reads back as 1. purchaseFloor
         * below follows the same rule.
         */
        var minBuy: Int? = -1 //最少起购量
            get() = if (field == null) 1 else field
        var purchaseFloor: Int? = -1//采购底量
            get() = if (field == null) 1 else field
        var isCopyCode: Int? = 0
           set(value) {
               field =value
           }
        var goodsSn: String? = ""
        /**
         * Non-null Int, so it always holds a count, starting at 0.
         */
        var cartGoodsNum: Int = 0
        var houseCode: String? = "" //库房编码 ‘GZ’ 公共库房 ，‘SC’ 四川仓库

        class GoodsDetailDataImgBean {
            var imageUrl: String? = ""
            var thumbnailImageUrl: String? = ""
        }

        class ItemList{//规格
            var price: String? = ""
            var exgoodsPrice: String? = ""
            var exgoodsStorePrice: String? = ""
            var declarePriceTrend: String? = null //规格申报价格趋势
            var exgoodsPriceTrend: String? = null //规格成交均价趋势
            var exgoodsStorePriceTrend: String? = null//规格成交库存均价趋势
            var unitName: String? = ""
        }
        /**
         * Prices here are kept as strings, while storeCount and exStock are non-null Doubles that
         * start at 0.0.
         */
        class GoodsDetailDataItemBean {
            var state: Int = 0
            var stockDeclarePrice: String? = ""//报单  申报价格
            var producedTime: String? = ""//报单  生产日期
            var expiration: String? = ""//报单  有效期
            var periodTime: String? = ""//报单  保质期
            var itemId: String? = ""//报单  规格id
            var item: String? = ""// 生产商
            var storeCount: Double = 0.0
            //报单  保存的数量
            var exStock: Double = 0.0//报单  4期货

            var sku: String? = ""
            var promId: String? = ""//促销
            var promType: String? = ""//促销
            var promStatus: String? = ""//促销
            var promPrice: String? = ""//促销
            var unit: String? = ""
            var baseUnit: String? = ""
            var smallUnit: String? = ""
            var unitName: String? = ""
            var baseUnitName: String? = ""
            var smallName: String? = ""
            /**
             * These have no getter fallback, so they read -1 until assigned and return null if
             * null is assigned.
             */
            var mole: Int? = -1
            var small: Int? = -1
            var price: String? = ""
            var exgoodsPrice: String? = ""
            var exgoodsStorePrice: String? = ""
            var unitGroupId: String? = ""
            var isPrice: Int? = -1
            var shopPrice: String? = ""

            var declarePriceTrend: String? = "" //规格申报价格趋势
            var exgoodsPriceTrend: String? = ""//规格成交均价趋势
            var exgoodsStorePriceTrend: String? = ""//规格成交库存均价趋势
            var expectedTimeOfArrival: String? = ""//报单 预计到货时间
            var showTag: String? = ""//当前商品所有状态值
            var isChecked: Boolean? = false//报单 当前规格是否被勾选 默认为false  勾选后为true
        }
    }
}
