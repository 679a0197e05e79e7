/*
 * Holds one wallet record as a mutable data class: money balances, integral points, status and
 * audit text.
 */
package com.obranor.www.bean

/**
 * Only the four money fields and integral default to zero, so every nullable field must still be
 * passed, even as null.
 */
data class ExhibiWalletBean(
	var walletId:Int?,
	var tpExhibiId:Int?,
	var rechargeMoney: Double = 0.00,
	var giveMoney: Double = 0.00,
	var freezMoney: Double = 0.00,
	var money: Double = 0.00,
	var integral: Int = 0,
	var walletStatus: String?,
	var createBy: String?,
	var createTime: String?,
	var updateBy: String?,
	var updateTime: String?,
	var remark: String?,
	var tpExhibiNo: String?,

	)
