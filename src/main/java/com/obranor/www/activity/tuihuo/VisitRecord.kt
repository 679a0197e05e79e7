/*
 * Carries one visit record as an immutable value whose properties are all non-null, and those
 * typed Any take any object without a fixed shape.
 */
package com.obranor.www.activity.tuihuo

/**
 * As a data class, its equals, hashCode, toString and copy cover every constructor property, the
 * nested params included.
 */
data class VisitRecord(
    val createBy: Any,
    val createTime: Any,
    val duration: String,
    val endTime: Any,
    val exhibiName: String,
    val exhibiNo: String,
    val goodsName: String,
    val headPic: Any,
    val id: Int,
    val keyName: String,
    val lookTime: String,
    val mobile: String,
    val mobileName: Any,
    val params: ParamsX,
    val rank: Any,
    val realname: String,
    val recirdUsersList: Any,
    val regionId: Int,
    val remark: Any,
    val searchValue: Any,
    val sellingUnitName: String,
    val shopName: Any,
    val sku: String,
    val skuName: Any,
    val startTime: Any,
    val thumbnailImageUrl: String,
    val updateBy: Any,
    val updateTime: Any,
    val userId: Int
)
