/*
 * Immutable result holding code, msg and one non-null Exhibition value.
 */
package com.obranor.www.activity.tuihuo

data class GetPhoneBean(
    val code: Int,
    val exhibition: Exhibition,
    val msg: String
)
