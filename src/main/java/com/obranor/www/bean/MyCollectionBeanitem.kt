/*
 * Holds one collected goods entry as a data class, so equals, hashCode and copy are generated from
 * every listed field.
 */
package com.obranor.www.bean

/**
 * goodsCartNum is the only var, so the cart count can change in place while every other field
 * stays fixed after construction.
 */
data class MyCollectionBeanitem(
    val brandId: String,
    val exgoodsItem: String,
    var goodsCartNum: Int,
    val goodsId: Int,         // 商品id
    val goodsName: String,
    val goodsOnSale: Int,
    val conditions:String,
    val isCopyCode: String,
    val isCount: Int,   //采购件数
    val state: Int,   // 商品状态
    val itemId: Int,
    val minBuy: Int,
    val price: String,
    val showTag: String,
    val stockDeclarePrice: String,
    val purchaseFloor: Int,
    val sellingUnitName: String,
    val sku: String,
    val stockType: Int,
    val stocksDeclarePrice: Double,
    val thumbnailImageUrl: String,
    val useCount: Int
)
