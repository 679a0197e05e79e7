/*
 * Holds a message, a code, a list of sales staff and one delivery contact, each null until set.
 */
package com.obranor.www.bean

class SalesManInfoBean {
    /**
     * msg : 请求成功
     * code : 0
     */
    var msg: String? = null
    var code: Int? = null
    var salesMan: List<SalesMan>? = null
    var order: DeliveryManInfo? = null

    class SalesMan {
        /**
         * This getter and the three below turn a null or empty value into an empty string, so
         * reads never return null.
         */
        var loginName: String? = null
            get() = if (field.isNullOrEmpty()) "" else field
        var userName: String? = null
            get() = if (field.isNullOrEmpty()) "" else field
    }

    class DeliveryManInfo {
        var deliverMan: String? = null
            get() = if (field.isNullOrEmpty()) "" else field
        var deliverPhone: String? = null
            get() = if (field.isNullOrEmpty()) "" else field
    }
}
