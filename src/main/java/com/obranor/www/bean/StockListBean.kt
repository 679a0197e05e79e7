/*
 * Holds one stock-list entry with identifiers, creation time, operator, priority and a
 * virtual-house flag. Fields typed Any accept any non-null value, so their shape is not checked.
 */
package com.obranor.www.bean

data class StockListBean(
        val address: Any,
        val contact: Any,
        val createTime: String,
        val current: Any,
        val exhibiName: Any,
        val exhibiNo: String,
        val houseCode: String,
        val houseCodeName: String,
        val id: Int,
        val isVirtualHouse: Int,
        val mobile: Any,
        val operator: String,
        val priority: Int,
        val size: Any,
        val userHouse: Any,
        val userHouseVirtual: Any,
        val userHouseVirtualCode: Any
)
