/*
 * Holds one page of TuihuoHistoryListBeanItem entries plus code, msg and paging counts.
 */
package com.obranor.www.activity.tuihuo

data class TuihuoHistoryListBean(
    val code: Int,
    val list: List<TuihuoHistoryListBeanItem>,
    val msg: String,
    val pageNum: Int,
    val totalPages: Int,
    val totalSize: Int
)
