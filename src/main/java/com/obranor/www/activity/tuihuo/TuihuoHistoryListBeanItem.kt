/*
 * Holds one history-list entry as an immutable value. Only id, thStatus, thMoneyIncome, thOrderSn
 * and thOrderGoodsList have concrete types; every other field is Any and must be checked or cast
 * before use.
 */
package com.obranor.www.activity.tuihuo

/**
 * As a data class, equals, hashCode and copy cover all 34 non-null properties.
 */
data class TuihuoHistoryListBeanItem(
    val addTime: Any,
    val auditTime: Any,
    val auditor: Any,
    val auditorCause: Any,
    val auditorId: Any,
    val cancelTime: Any,
    val deliverTime: Any,
    val endTime: Any,
    val exhibiName: Any,
    val exhibiNo: Any,
    val exhibiNoList: Any,
    val finishTime: Any,
    val goodsClassIds: Any,
    val goodsName: Any,
    val id: Int,
    val operation: Any,
    val sku: Any,
    val skuList: Any,
    val stockName: Any,
    val supplierCode: Any,
    val supplierCodeName: Any,
    val thDel: Any,
    val thKingNum: Any,
    val thKingStatus: Any,
    val thMoney: Any,
    val thMoneyDeliver: Any,
    val thMoneyIncome: String,
    val thOrderGoodsList: List<ThOrderGoods>,
    val thOrderSn: String,
    val thStatus: Int,
    val thStock: Any,
    val thType: Any,
    val userId: Any,
    val wzId: Any
)
