/*
 * Mutable holder for a paged list plus message and code.
 */
package com.obranor.www.bean

/**
 * 已经报关商品列表
 */
class DeclareGoodsBean {
    private var list: List<Any>? = null
    /**
     * Never returns null: an unset or null list yields an empty list.
     */
    fun getList(): List<Any> {
        return list ?: emptyList()
    }

    fun setList(list: List<Any>?) {
        this.list = list
    }

    var msg: String? = ""
    var code: Int? = 0
    var totalSize: Int? = 0
    var totalPages: Int? = 0
    var pageNum: Int? = 0
}
