/*
 * Response wrapper whose data holds one AddressListBean.ListBean entry, possibly null.
 */
package com.obranor.www.bean

data class DefaultAddressBean(var msg:String?,var code:Int?,var data:AddressListBean.ListBean?)
