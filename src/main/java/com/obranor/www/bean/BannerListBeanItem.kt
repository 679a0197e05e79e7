/*
 * Immutable record for one slide; exhibiNo and skuList are untyped Any values.
 */
package com.obranor.www.bean

data class BannerListBeanItem(
    val exhibiNo: Any,
    val imgUrl: String,
    val isShow: Int,
    val skuList: Any,
    val slideId: Int,
    val slideShowName: String,
    val sort: Int,
    val wzId: Int
)
