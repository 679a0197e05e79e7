/*
 * Mutable record whose fields all start null, except thType at 0 and thMoney at an empty string.
 * Its line items sit in thOrderGoodsList as DetailThOrderGoods objects, and that list may itself
 * be null.
 */
package com.obranor.www.activity.tuihuo

class Detail {
    var addTime: String? = null
    var address: String? = null
    var auditTime: String? = null
    /**
     * Fields typed Any? accept a value of any type, so readers must check or cast its runtime type
     * before use.
     */
    var auditor: Any? = null
    var auditorCause: Any? = null
    var auditorId: Any? = null
    var cancelTime: Any? = null
    var codeName: String? = null // 门店编号
    var contact: String? = null
    var deliverTime: String? = null
    var endTime: Any? = null
    var exhibiName: Any? = null
    var exhibiNo: String? = null
    var exhibiNoList: Any? = null
    var finishTime: String? = null
    var goodsClassIds: Any? = null
    var goodsName: Any? = null
    var id: Int? = null
    var mobile: String? = null
    var operation: Any? = null
    var receivingTime: String? = null
    var sku: Any? = null
    var skuList: Any? = null
    var stockName: Any? = null
    var supplierCode: String? = null
    var supplierCodeName: Any? = null
    var thDel: Any? = null
    var thKingNum: Any? = null
    var thKingStatus: Any? = null
    var thMoneyDeliver: Any? = null
    var thMoneyIncome: String? = null
    var thOrderGoodsList: MutableList<DetailThOrderGoods>? = null
    var thOrderSn: String? = null
    var thStatus: Int? = null
    var thStock: String? = null
    /**
     * Non-null Int, so an unset value reads as 0 rather than null.
     */
    var thType:Int = 0
    var userId: Any? = null
    var wzId: Any? = null
    var thMoney: String? = ""
}
