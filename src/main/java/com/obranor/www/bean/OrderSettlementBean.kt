/*
 * Wraps a settlement reply: message, code, totalCount defaulting to 0, and nullable users and
 * order.
 */
package com.obranor.www.bean

data class OrderSettlementBean(
    var msg: String?,
    var code: Int?,
    var totalCount:Int = 0,
    var users:UsersBean?,
    var order:OrderBean?
)
