/*
 * Immutable page of liulanList entries with code, msg and paging numbers.
 */
package com.obranor.www.activity.tuihuo

data class LiulanHistoryListBean(
    val code: Int,
    val list: List<liulanList>,
    val msg: String,
    val pageNum: Int,
    val pageSize: Int
)
