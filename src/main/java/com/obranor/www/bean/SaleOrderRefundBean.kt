/*
 * Holds a refund reply: status fields, the refund number, an optional nested RefundOrder and a
 * total price. Every field is mutable with a default, so an instance can be built empty and filled
 * in later.
 */
package com.obranor.www.bean

class SaleOrderRefundBean {

    var msg: String? = ""   // 返回信息
    /**
     * The code stays -1 until a value is assigned.
     */
    var code: Int? = -1 //返回状态
    var refundOrderSn: String? = "" /* 返回退单号*/

    var refundOrder: RefundOrder? = null


    // 为空时按 0.0 返回
    var totalPrice: Double? = 0.0
        get() {
            // A stored null reads back as 0.0, so callers never see null despite the Double? type;
            // after totalPrice = null, reading gives 0.0.
            return field ?: 0.0
        }


    /**
     * This is a nested, not inner, class, so it holds no reference to the outer reply. All of its
     * fields start as empty strings.
     */
    class RefundOrder(
    ) {
        var id: String = ""
        var refundOrderSn: String = "" // 退单号
        var orderSn: String = ""    // 订单号
        var exsn: String = ""
        var returnType: String = ""
        var reasonId: String = ""
        var reason: String = ""
        var describes: String = ""
        var imgs: String = "" // 图片地址
        var returnStatus: String = ""   // 退单状态
        var userId: String = ""
        var userName: String = ""
        var storeId: String = ""
        var mobile: String = ""
        var refundIntegral: String = ""
        var refundDeposit: String = ""
        var refundMoney: String = ""
        var refundRealMoney: String = ""
        var refundType: String = ""
        var refundMark: String = ""
        var refundStatus: String = ""   // 退款状态
        var refundTime: String = "" // 退款时间
        var addTime: String = ""
        var auditTime: String = ""
        var cancelTime: String = ""  // 取消时间
        var rnDel: String = ""
        var delTime: String = ""
        var note: String = ""   // 申请时备注
        var isReturn: String = ""
        var rnOperations: String = ""
        var rnGoodsList: String = ""
        var refuseReason: String = ""  // 商家拒绝原因
    }
}
