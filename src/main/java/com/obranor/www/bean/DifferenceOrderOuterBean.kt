/*
 * Holds one paged response of difference orders: a status code and message, paging counts, and a
 * list of orders, each with its own list of goods lines. Every field is a mutable property with a
 * default, most of them nullable. A few getters swap a null or empty stored value for a fixed
 * placeholder, so callers get "无", "-1", "" or false instead of null.
 */
package com.obranor.www.bean

class DifferenceOrderOuterBean {

    var code: Int ?= null
    var msg: String ?= null
    var pageNum: Int ?= null
    var totalSize: Int ?= null
    var totalPages: Int ?= null
    /**
     * Stays null until assigned, so callers must handle both a null list and an empty one.
     */
    var list: List<DifferenceOrderListBean> ? = null

    class DifferenceOrderListBean {

        var id: String? = null
        var differenceId: String? = null
        var exhibiId: String? = null
        var exhibitionName: String? = null
        var suppliersId: String? = null
        var supplierName: String? = null
        var consignee: String? = null
        var mobile: String? = null
        var fullAddress: String? = null
        var addtime: String? = null
        var orderState: Int? = null
        var payName: String? = null
        var payTime: String? = null
        var shippingTime: String? = null
        var selfTime: String? = null
        var differencesReason: String? = null
        var differencesExplain: String? = null
        var refund: String? = null
        var totalAmount: String? = null
        var sonOrderAmount: String? = null
        var sonTotalAmount: String? = null
        var orderSunSn: String? = null
        var realGoodsNum: String? = null
        var goodsNum: String? = null
        var differenceImg: String? = null
        var imgUrl: String? = null
        var voucherExplain: String? = null
        var orderSn: String? = null
        var differenceSn: String? = null
        var differenceTime: String? = null
            get() = if (field == null || field?.isEmpty()!!) "无" else field
        var examineState: String? = null
            get() = if (field == null || field?.isEmpty()!!) "-1" else field
        var refuseReason: String? = null
        var auditTime: String? = null
            get() = if (field == null || field?.isEmpty()!!) "无" else field
        var orderStatus: String? = null

        var goodsSn: String? = null
        var deliverAddress: String? = null
        var storeId: String? = null
        var isDifference: String? = null
        var isCloudOrder: String? = null
        var differenceBy: String? = null
        var storeName: String? = null
        var storePhone: String? = null
        var addTimeStart: String? = null
        var addTimeEnd: String? = null

        /**
         * A plain Boolean that starts false, unlike the nullable fields around it.
         */
        var isExpand: Boolean = false

        /**
         * Each order carries its own goods lines, which may be null.
         */
        var differenceOrderGoods : List<DifferentOrderGoodsBean>? = null


        class DifferentOrderGoodsBean {

            var did: String? = null
            var dorderId: String? = null
            var dgoodsNum: String? = null
            var specKeyName: String? = null
            var sku: String? = null
            var thumbnailImageUrl: String? = null
            var finalPrice: String? = null
            var unit: String? = null
            var createTime: String? = null
            var createBy: String? = null
            var updateTime: String? = null
            var updateBy: String? = null
            var subTotal: String? = null
            var goodsRemark: String? = null
            var dorderSn: String? = null
            var goodsSn: String? = null
            var goodsName: String? = null
            var goodsId: String? = null
            var goodsReceivableNum: String? = null
            var goodsRealityNum: String? = null
            var sellingUnitName: String? = null
                get() = if (field == null || field?.isEmpty()!!) "" else field

            var isShowCountDes : Boolean ? = null//是否显示数量描述
            get() = if (field == null) false else field

            /**
             * A non-null string that starts as "0" rather than null.
             */
            var goodsPrice: String = "0"//商品原价

        }
    }
}
