/*
 * Immutable image record; thOrderDeliverId and thumbnailImageUrl are untyped Any values.
 */
package com.obranor.www.bean

data class DeliverImage(
    val id: Int,
    val imageUrl: String,
    val thOrderDeliverId: Any,
    val thumbnailImageUrl: Any
)
