/*
 * Mutable holder for a code, a msg and a nullable Detail.
 */
package com.obranor.www.activity.tuihuo

class TuihuoItemDetailBean {
    var code: Int = 0
    var detail: Detail? = null
    var msg: String = ""
}
