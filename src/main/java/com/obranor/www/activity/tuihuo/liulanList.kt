/*
 * Holds one record as an immutable data class, so equals, hashCode, toString and copy are
 * generated from all its constructor properties.
 */
package com.obranor.www.activity.tuihuo

/**
 * Only lookTime, params and recirdUsersList have concrete types, and every other property is Any,
 * so readers must cast before using them.
 */
data class liulanList(
    val createBy: Any,
    val createTime: Any,
    val duration: Any,
    val endTime: Any,
    val exhibiName: Any,
    val exhibiNo: Any,
    val goodsName: Any,
    val headPic: Any,
    val id: Any,
    val keyName: Any,
    val lookTime: String,
    val mobile: Any,
    val mobileName: Any,
    val params: Params,
    val rank: Any,
    val realname: Any,
    val recirdUsersList: List<RecirdUsers>,
    val regionId: Any,
    val remark: Any,
    val searchValue: Any,
    val sellingUnitName: Any,
    val shopName: Any,
    val sku: Any,
    val skuName: Any,
    val startTime: Any,
    val thumbnailImageUrl: Any,
    val updateBy: Any,
    val updateTime: Any,
    val userId: Any
)
