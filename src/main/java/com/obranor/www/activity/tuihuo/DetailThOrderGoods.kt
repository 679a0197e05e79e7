/*
 * Mutable row held in Detail.thOrderGoodsList, with quantities as Doubles. addNum and thPrice
 * default to 0.0 and id to 0, and other fields stay null until set.
 */
package com.obranor.www.activity.tuihuo

class DetailThOrderGoods {
    var addNum: Double = 0.0 //新增收货数量
    var commissionRate: Any? = null
    var goodsImage: String? = null
    var goodsName: String? = null
    var goodsPrice: Double? = null
    var keyName: String? = null
    var practicalNum: Any? = null //仓库实际提货数量
    var reason: String? = null
    var sellingUnit: String? = null
    var sku: String? = null
    var stock: Any? = null
    var storePrice: Any? = null
    var supplierPrice: Any? = null
    var id: Int? = 0
    var thDeliverNum: Double? = null
    var thNum: Double? = null
    var thOrderSn: String? = null
    var thPrice: Double? = 0.0
    /**
     * Defaults to an empty string rather than null, as thDeliverMoney does.
     */
    var thPracticalPrice: String? = ""
    var thDeliverMoney: String? = ""
}
