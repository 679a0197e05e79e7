package com.obranor.www.bean

/**
 * Holds one supplier's part of an order: its storefront fields, its goods lists, shipping total
 * and the user's delivery choices. Most fields are nullable with no default, so every call must
 * pass them and Kotlin provides no no-argument constructor. Numeric-looking values such as
 * goodsTotal, longitude and exGoodsPrice are Strings and must be parsed before arithmetic. Either
 * goods list may be null. Because every property is a mutable var in the generated equals and
 * hashCode, changing one changes the hash, so do not mutate an instance while it is a key in a
 * hash set or map.
 */
data class OrderSupplierBean(
        //供应商ID
        var supplierId: String = "",
        //供应商name
        var supplierName: String = "",
        //{
        //"exhibiId"：展柜id,
        //"sysUserId"    :     系统用户ID
        //"yehuosStoreId"    :      店铺ID
        //"exhibiNo"    :       展柜编号
        //"exhibiName"    :        展柜名称
        //"exhibiSynopsis"	:展柜简介
        //"exhibiState"    :      展柜状态
        //"exhibiLogo"    :        展柜logo
        //"exhibiZipcode"	:展柜邮政编码
        //"provinceName"    :     省份名称
        //"cityName"    :        城市名称
        //"districtName"    :    区镇名称
        //"townName"    :      乡村名称
        //"address"    :           详细地址
        //"longitude"    :         经度
        //"latitude"    :          纬度
        //"exhibiSales"    :        预售时间
        //"exhibiStartTime"	:营业开始时间
        //"exhibiCloseInfo"    :     闭店信息
        //"province"    :        省份编码
        //"city"    :             城市编码
        //"district"    :       区镇编码
        //"exhibiPhone"    :        联系电话
        //"exhibiType"    :          展柜类型
        //"storeId"    :        店铺id
        //"houseCode"		:药品编码
        //"password"    :       密码
        //"exhibiContacts"    :    联系人
        //"exhibiWallet"	:供应商钱包
        //"sn"    :       打印机ID
        //"key"    :              打印机秘钥
        //"printTimes"    :         打印次数
        //"wuuStoreId"    :        店铺ID
        //"goodsTotal"   商品总数量
        //"stockGoodsTotal"		库存总数量
        //"exGoodsPrice":  单品平均利润价格
        //"controlAudit":     商品提交是否需要管理员审核
        //}

        //供应商对应网店id
        var exhibiId: String?,
        var sysUserId: String?,
        var yehuosStoreId: String?,
        var exhibiNo: String?,
        var exhibiName: String = "",
        var exhibiSynopsis: String?,
        var exhibiState: String?,
        var exhibiLogo: String?,
        var exhibiZipcode: String?,
        var provinceName: String?,
        var cityName: String?,
        var districtName: String?,
        var townName: String?,
        var address: String?,
        var longitude: String?,
        var latitude: String?,
        var exhibiSales: String?,
        var exhibiStartTime: String?,
        var exhibiCloseInfo: String?,
        var province: String?,
        var city: String?,
        var district: String?,
        var exhibiPhone: String?,
        var exhibiType: String?,
        var storeId: String?,
        var houseCode: String?,
        var password: String?,
        var exhibiContacts: String?,
        var exhibiWallet: Any?,
        var sn: String?,
        var key: String?,
        var printTimes: String?,
        var wuuStoreId: String?,
        var goodsTotal: String?,
        var stockGoodsTotal: String?,
        var exGoodsPrice: String?,
        var controlAudit: String?,//商品提交是否需要管理员审核
        //订单商品这个供应商底下全部商品
        var cartsIds: List<GoodsBean>?,
        //购物车商品这个供应商底下全部商品
        var orderGoodsSupplier: List<GoodsBean>?,
        //供应商底下每个订单商品运费合计
        var supplierFireight: Double = 0.00,

        //商品配送方式,要快递还是 门店自提
        var deliveryType: String = "",
        //用户选择自提时间
        var selfMentionTimeShow: String = "",

        var selfMentionTimeUpLoad: String = "",

        //再提交订单时，对应供应商添加备注选项
        var orderRemark:String = ""
) {}
