/*
 * Holds a cart's message, code, total price and nullable supplier list; msg defaults to empty and
 * totalPrice to zero.
 */
package com.obranor.www.bean

data class ShoppingCarBean(
        var msg: String = "",
        var code: Int?,
        var totalPrice: Double = 0.00,
        var supplier: List<SupplierBean>?
)
