/*
 * Holds one page of a paged response, with its status code, message and totals.
 */
package com.obranor.www.bean

data class MyCollectionBean(
    val code: Int,
    val list: List<MyCollectionBeanitem>,
    val msg: String,
    val pageNum: Int,
    val totalPages: Int,
    val totalSize: Int
)
