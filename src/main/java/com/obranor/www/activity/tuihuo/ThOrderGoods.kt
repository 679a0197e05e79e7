/*
 * Holds one goods entry; equality and copy cover all eighteen constructor fields.
 */
package com.obranor.www.activity.tuihuo

/**
 * Fields typed Any accept values of any type; only thNum and thPrice are Double.
 */
data class ThOrderGoods(
    val commissionRate: Any,
    val goodsImage: String,
    val goodsName: String,
    val goodsPrice: Any,
    val id: Int,
    val keyName: String,
    val practicalNum: Any,
    val reason: Any,
    val sellingUnit: String,
    val sku: Any,
    val stock: Any,
    val storePrice: Any,
    val supplierPrice: Any,
    val thDeliverNum: Any,
    val thNum: Double,
    val thOrderSn: String,
    val thPracticalPrice: Any,
    val thPrice: Double
)
