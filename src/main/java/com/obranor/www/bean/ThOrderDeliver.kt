/*
 * Holds delivery details: vehicle type, plate, deliverer name and phone, and a list of delivery
 * images.
 */
package com.obranor.www.bean

data class ThOrderDeliver(
        val carType: Int,
        val createTime: Any,
        val deliverImages: List<DeliverImage>,
        val deliverMan: String,
        val deliverPhone: String,
        val id: Int,
        val licencePlate: String,
        val operator: Any,
        val thOrderId: Any
)
