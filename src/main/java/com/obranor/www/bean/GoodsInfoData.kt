package com.obranor.www.bean

class GoodsInfoData {
    var goodsId: Int? =-1  //商品Id
    var goodsSn: String? ="" //商品货号
    var itemId: Int? =-1//商品规格的唯一Id
    var goodsName: String? =""
    var stockType:Int? =-1  //商品库存公开方式 默认 -1   0不公开 1格子 2文本
    var price: String? ="" //商品的市场价格
    var goodsOnSale: String?="" //商品上架下架状态
    var unitName: String?="" //商品单位
    var isCount: Int?=-1  //是否是次数商品
    /**
     * Starts at -1, but a null reads back as 0, so the getter never returns null.
     */
    var goodsNum:Int? =-1 //多中任选商品 子商品数量
        get() = field ?: 0
    var goodsCartNum:Int? =0 //已经加入购物车的数量
        get() = field ?: 0
    var thumbnailImageUrl: String?=""
    var isHot:Int?=-1
    var isNew:Int?=-1
    var isRecommend:Int?=-1
    var promStatus:String?="" //是否是促销商品
    var promPrice:String?="" //促销价
    var addTime:String?="" //商品入驻时间
    var sku:String?=""//商品sku
    var exgoodsItem:String?=""//每个商品兑换金额的串连字符串
    var isPrice:Int?=-1  //0:普通模式,1:授权模式,2:小额模式,3 3:监护人模式
    var shopPrice:String?=""
    var declarePriceTrend:Int? =0   //申报价格走势 0:上升 -1:下降 1:持平
    var storeCount:Int?=0
    var sort:String?=""  //排序码
    var brandId:String?="" //品牌ID
    var brandname:String?="" //品牌名称
    var supplierName:String?="" //供应商名称
    var couponType:String?="" //商品 优惠券类型  1：用于购物减免（百减） 2：用于折扣 3：每满减类
    var goodsCount:String? ="" //商品优惠券金额 面值
    var useCount:Double?=0.0 //使用门槛金额
        get() = field ?: 0.0
    var isHave:String?="" //优惠券是否已经领取了
    var cartId:String?="" //购物车中商品ID
    var showTag:String?="" //商品类别标签 1：抢 2：折  3：拼
    var isActivity:Int?=-1
    /**
     * A null reads back as 1, so the minimum quantity is never null.
     */
    var minBuy:Int?=1   //起售数量
        get() = field ?: 1
    /**
     * Reads -1 until assigned, but a null assigned later reads back as 0, not -1.
     */
    var isCopyCode:Int?=-1 //是否支持分享拷贝淘口令
        get() = field ?: 0
}
