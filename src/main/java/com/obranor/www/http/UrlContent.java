/*
 * Holds the request addresses this client calls, as public static strings, plus an OkHttp media
 * type for UTF-8 JSON. Nearly every address is the gateway root in BASE_URL_NEW followed by a
 * service path whose first segment is auth, order, goods, store, users, system, pay, file or
 * report. YSZC and FWXY are full addresses of their own. Each value is computed once, in the order
 * written, when the class is first initialized, and callers read the fields directly because the
 * class has no methods.
 */
package com.obranor.www.http;

import okhttp3.MediaType;

/**
 * Every member is static, so nothing depends on an instance. No field is final, so any code may
 * reassign one, and every later reader sees the new value.
 */
public class UrlContent {

    /**
     * Parsed once when the class loads and shared by every reader. The type carries charset utf-8,
     * so text bodies that OkHttp builds with it are encoded as UTF-8.
     */
    public static MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The value ends with "/" and every relative path appended below has no leading slash. Exactly
     * one separator results, so "auth/logout" becomes the gateway root followed by auth/logout.
     * Dropping the trailing slash would fuse the host and the first path segment. The system
     * property obranor.baseUrl replaces the gateway (runs and tests point it at this machine).
     */
    public static String BASE_URL_NEW=System.getProperty("obranor.baseUrl", "https://gateway.wholesale.example/");
    /**
     * Every field that concatenates BASE_URL_NEW reads it during class initialization, so the base
     * has to be declared above them. The joined string is stored at that point, and assigning a
     * new base afterwards leaves every derived address unchanged.
     */
    public static String GETPHONE=BASE_URL_NEW + "order/orderPhone/getPhone";//电话号码
    public static String VERIFYPHONECODE=BASE_URL_NEW + "store/exhibiPassword/verifyPhoneAndCode";//校验手机和验证码
    public static String FORGERPASSCODE=BASE_URL_NEW + "auth/forgetPassword";//忘记密码

    /**
     * Not built from BASE_URL_NEW, so the obranor.baseUrl property does not redirect it; the same
     * holds for FWXY on the next line.
     */
    public static String YSZC="https://supplier.wholesale.example/app/privacypolicy.html";//隐私政策
    public static String FWXY="http://about.provider.example/about/yinsi.html";//服务协议
    public static String BBGX=BASE_URL_NEW + "store/dppApp/version/checkNewVersion";//检查新版本

    //                      首页模块
    public static String COLLECT_DELETE=BASE_URL_NEW + "goods/collect/deleteGoodsCollectIds";//取消收藏

    public static String COLLECTLIST=BASE_URL_NEW + "goods/collect/list";//收藏列表

    /**
     * The four message addresses share the store/exhibiMessage prefix and differ only in their
     * last segment, so moving that service means editing all four.
     */
    public static String MSG_LIST=BASE_URL_NEW + "store/exhibiMessage/listExhibiMessageApp";//消息列表
    public static String MSG_READ=BASE_URL_NEW + "store/exhibiMessage/updateExhibiMessageApp";//已读消息
    public static String MSG_NUM=BASE_URL_NEW + "store/exhibiMessage/listExhibiMessageAppNum";//未读消息
    public static String MSG_DETAIL=BASE_URL_NEW + "store/exhibiMessage/selectExhibiMessageApp";//消息详情

    public static String LOGIN_NEW=BASE_URL_NEW + "auth/loginLook";//登录
    public static String WORK_MENU=BASE_URL_NEW + "system/appMenu/getAppWorkbench";//工作台菜单
    public static String GET_USER_PERMISSION=BASE_URL_NEW+"system/appMenu/getMenusApp";//用户菜单权限

    /**
     * The analytics addresses from here through CLASSIFY all share the order/orderCount prefix and
     * have to change together.
     */
    public static String OFFICIALACCOUNTSMERCHANTDATASTATISTICS=BASE_URL_NEW + "order/orderCount/appIndexQuery";//公众号商家数据统计

    public static String ITEMMORE=BASE_URL_NEW + "order/orderCount/getItemMoreApp";//获取商品分析数据

    public static String CUSTOMERLIST=BASE_URL_NEW + "order/orderCount/getCustomerListApp";//客户排行

    public static String CITYMORE=BASE_URL_NEW + "order/orderCount/getCityMoreApp";//城市销量排行

    public static String BUSINESSRANK=BASE_URL_NEW + "order/orderCount/getBusinessRankApp";//业务员排行

    public static String REALITYGROSSMARGIN=BASE_URL_NEW + "order/orderCount/getRealityGrossMarginApp";//利润分析

    public static String CLASSIFY=BASE_URL_NEW + "order/orderCount/getClassifyApp";//获取分类信息

    /**
     * The path starts with a doubled store/store. GET_EXHIBI_WALLET, RECHARGE_RECORD and
     * RECHARGE_RECORD_LIST use the same doubled prefix.
     */
    public static String EXHIBIWALLET=BASE_URL_NEW + "store/store/exhibiWallet/getExhibiWalletApp";//获取用户余额(公众号)

    /**
     * Holds the same text as ORDER_ADDRESS_LIST. Because the base is not a compile-time constant,
     * each concatenation creates its own String, so the two compare equal with equals but not with
     * ==. Editing one leaves the other unchanged, and PAYPASSWORDAPP and HAS_SET_PASSWORD pair up
     * the same way.
     */
    public static String ADDRESSNEWLIST=BASE_URL_NEW + "store/exhibitionAddressApp/listApp";//地址列表

    public static String DELETEADRESSNEW=BASE_URL_NEW + "store/exhibitionAddressApp/deleteApp";//删除地址

    /**
     * Of the account addresses from here through LOGOUT, all sit under auth except SENDMSG and
     * PAYPASSWORDAPP, which sit under system/user.
     */
    public static String RESETPAYPWDAPP=BASE_URL_NEW + "auth/resetPayPwdApp";//(修改/忘记)支付密码

    public static String SENDMSG=BASE_URL_NEW + "system/user/sendMsg";//发送短信

    public static String RESETPWDAPP=BASE_URL_NEW + "auth/resetPwdApp";//(修改/忘记)登录密码

    public static String PAYPASSWORDAPP=BASE_URL_NEW + "system/user/getPayPasswordApp";//是否设置支付密码

    public static String JUDGEPHONENUMBER=BASE_URL_NEW + "auth/judgePhoneNumberApp";//判断手机号是否注册

    public static String UPDATEPHONENUMBER=BASE_URL_NEW + "auth/updatePhoneNumberApp";//修改手机号

    public static String LOGOUT=BASE_URL_NEW + "auth/logout";//退出登录

    /**
     * The add, update, delete, list and set-default address calls all go to
     * store/exhibitionAddressApp. Only setDefaultAddress lacks the App suffix that the others
     * carry.
     */
    public static String ADDADDRESS= BASE_URL_NEW + "store/exhibitionAddressApp/addApp";//收货地址新增

    public static String UPTADDRESSNEW= BASE_URL_NEW + "store/exhibitionAddressApp/updateApp";//收货地址修改

    public static String SETDETAULTADDRESS= BASE_URL_NEW + "store/exhibitionAddressApp/setDefaultAddress";//设置默认地址

    /**
     * The banner list comes from the store service, while the goods shown for a banner come from
     * the goods service, so these two addresses share no prefix.
     */
    public static String BANNERLIST= BASE_URL_NEW + "store/declareSlideShow/get/app/list";//首页Banner

    public static String BANNERLISTSHOW= BASE_URL_NEW + "goods/slideshow/declare/app/goods";//Banner页面的商品列表

    //                            用户模块
    public static String USERS__ALL_AND_UNCHECKED=BASE_URL_NEW + "users/users/getUserExhibiListApp"; //用户管理列表已授权和未审核
    public static String USERS__DISABLED_AND_AVAILABLE=BASE_URL_NEW + "users/users/listByEntityInfoApp"; //用户管理列表拉黑和可用
    public static String USERS__WARNING = BASE_URL_NEW + "users/users/listByWARNINGUserInfoApp"; //用户管理列表预警
    /**
     * Unlike every other address here, this one ends with a slash, so text concatenated onto it
     * becomes one more path segment. For example, appending 42 yields the base followed by
     * users/users/userShop/getByIdApp/42.
     */
    public static String USERS__DETAIL =BASE_URL_NEW + "users/users/userShop/getByIdApp/"; //用户详情
    public static String USERS__APPROVE = BASE_URL_NEW + "users/users/userShop/approveApp"; //用户审核
    public static String USERS__SEARCH = BASE_URL_NEW + "users/users/searchUsersForApp"; //搜索用户

    //                            购物车模块
    public static String SHOPPING_CART_LIST=BASE_URL_NEW + "order/cart/appListRedis"; //购物车列表
    /**
     * Holds the same text as ADD_GOODS_TOCART_REDIS, so changing a quantity and adding to the cart
     * reach one endpoint through two separate fields.
     */
    public static String SHOPPING_CART_CHANGE_NUM=BASE_URL_NEW + "order/cart/addGoodsToCartRedis"; //购物车商品数量更改
    public static String SHOPPING_CART_DELETE=BASE_URL_NEW + "order/cart/deleteGoodsRedisApp"; //购物车商品删除
    public static String SHOPPING_CART_SELECTED=BASE_URL_NEW + "order/cart/branchUpdateSelectedRedisApp"; //购物车商品选中
    public static String SHOPPING_CART_CHECK_STORE=BASE_URL_NEW + "order/cart/getCartStockApp"; //购物车商品校验库存


    //                            订单模块
    public static String ORDER_ADDRESS_LIST=BASE_URL_NEW + "store/exhibitionAddressApp/listApp"; //订单收货地址列表
    /**
     * Cart settlement is served by order/cart. The discount preview, submission and payment
     * addresses below go to order/order instead.
     */
    public static String ORDER_GOODS_LIST=BASE_URL_NEW + "order/cart/CartSettlementRedisApp"; //订单商品列表
    public static String ORDER_GOODS=BASE_URL_NEW + "order/order/appOrderActTest"; //商品满减优惠
    public static String ORDER_POST=BASE_URL_NEW + "order/order/appSubmitOrderRedis"; //订单提交校验
    public static String GET_EXHIBI_WALLET=BASE_URL_NEW + "store/store/exhibiWallet/getExhibiWalletMoneyApp"; //获取订单下单使用金额
    public static String HAS_SET_PASSWORD=BASE_URL_NEW + "system/user/getPayPasswordApp"; //是否设置支付密码
    public static String ORDER_PAY=BASE_URL_NEW + "order/order/appPayMoneyNew"; //订单支付

    //                            分类模块
    public static String BRAND=BASE_URL_NEW + "goods/goods/goodsCategory/getClassifyAppGoodsBrandApp"; //品牌
    /**
     * The category addresses share goods/goods/goodsCategory, but adding to the cart from a
     * category still goes to order/cart.
     */
    public static String HOMETOPLIST=BASE_URL_NEW + "goods/goods/goodsCategory/getExhibiClassify1App"; //分类导航
    public static String GOODS_CATEGORY=BASE_URL_NEW + "goods/goods/goodsCategory/selectXcxCategoryBypidInfoApp"; //按上级获取分类数据
    public static String GET_GOODS_APPINFO=BASE_URL_NEW + "goods/goods/goodsCategory/getAppClassifyAppGoodsApp"; //获取分类商品数据
    public static String ADD_GOODS_TOCART_REDIS=BASE_URL_NEW + "order/cart/addGoodsToCartRedis"; //加入购物车

    //                            商品模块
    public static String GOODS_DETAIL=BASE_URL_NEW + "goods/AppGoods/getAppGoodsInfo"; //获取商品详情
    public static String GET_CAR_COUNT=BASE_URL_NEW + "order/cart/getCartCountApp"; //获取购物车数量
    public static String GET_BAOHUO_TIME=BASE_URL_NEW + "order/order/checkOrderTimeApp"; //校验报货时间
    public static String SETGOODSTOREMIND=BASE_URL_NEW + "goods/goods/setGoodsToRemind"; //设置提醒
    public static String DELELTGOODSTOREMIND=BASE_URL_NEW + "goods/goods/deleltGoodsToRemind"; //取消提醒
    public static String SEARCH_GOODS=BASE_URL_NEW + "goods/AppGoods/getAppGoodsByNameInfo"; //搜索商品

    //                            申报单模块
    public static String DECLARE_ORDER=BASE_URL_NEW + "order/order/appCargoStatusOrderInfoNew"; //获取申报单列表
    /**
     * The detail, receipt confirmation, cancel, delete, address change, delivery and freight calls
     * all live under order/order, as do the sale order addresses below.
     */
    public static String DECLARE_ORDER_DETAIL=BASE_URL_NEW + "order/order/getOrderDetailAppNew"; //获取申报单详情
    public static String CONFIRM_RECIEPT_QUERY=BASE_URL_NEW + "order/order/selectAffirmOrder"; //确认收货数据获取
    public static String CONFIRM_RECIEPT_SUBMIT=BASE_URL_NEW + "order/order/affirmOrderSubmit"; //确认收货提交
    public static String CONFIRM_RECIEPT_UPDATE=BASE_URL_NEW + "order/order/updateAffirmOrder"; //确认收货修改确认单
    public static String DECLARE_ORDER_CANCEL=BASE_URL_NEW + "order/order/cancelOrderApp"; //申报单取消
    public static String DECLARE_ORDER_DELETE=BASE_URL_NEW + "order/order/deleteOrderApp"; //申报单删除
    public static String CHANGE_SHIPPING_ADDRESS=BASE_URL_NEW + "order/order/changeShippingAddress"; //更换收货地址
    public static String TMS_ORDER_INFO=BASE_URL_NEW + "order/order/getTmsOrderInfo"; //查看配送单
    public static String FREIGHT_INFO=BASE_URL_NEW + "order/order/getFreightInfo"; //运费信息


    //                            销售单模块
    public static String SALE_ORDER=BASE_URL_NEW + "order/order/appStatusOrderInfoNew"; //获取销售单列表
    public static String SALE_ORDER_DETAIL=BASE_URL_NEW + "order/order/getOrderDetailByIdAppNew"; //获取销售单详情
    public static String SALE_ORDER_DELIVER=BASE_URL_NEW + "order/order/deliverAlert"; //销售单发货
    public static String SALE_ORDER_DELIVER_COMPLETED=BASE_URL_NEW + "order/order/finish"; //销售单配送完成
    public static String SALE_ORDER_PRINT_TICKETS=BASE_URL_NEW + "order/order/printTickets"; //销售单打印小票
    public static String SALE_ORDER_DELIVER_INFO=BASE_URL_NEW + "order/order/getOrderBySnTwo"; //销售单配送单详情
    public static String SALE_ORDER_SALESMAN_INFO=BASE_URL_NEW + "order/order/getSalesManInfo"; //获取配送员信息
    public static String SALE_ORDER_JUDGE_REFUND=BASE_URL_NEW + "order/order/deliverGoodsNum"; //售后申请校验
    /**
     * This is the only address under the pay service. Its check and its cancellation go to
     * order/order and order/returnOrder, so the refund steps span three prefixes.
     */
    public static String SALE_ORDER_CREATE_REFUND=BASE_URL_NEW + "pay/pay/appCreatRefund"; //售后申请提交
    public static String SALE_ORDER_CANCLE_REFUND=BASE_URL_NEW + "order/returnOrder/cancelReturn"; //售后申请撤销

    //                            差异单模块
    public static String DIFFERENCE_ORDER=BASE_URL_NEW + "order/differenceOrder/listDifferenceOrder"; //获取差异单列表
    public static String DIFFERENCE_ORDER_DELETE=BASE_URL_NEW + "order/differenceOrder/deleteDifferenceOrder"; //差异单删除
    public static String DIFFERENCE_ORDER_INFO=BASE_URL_NEW + "order/differenceOrder/getDifferenceOrderInfo"; //获取差异单详情
    public static String DIFFERENCE_ORDER_UPDATE=BASE_URL_NEW + "order/differenceOrder/updateDifferenceOrder"; //修改差异单
    /**
     * Although it is grouped with the difference orders, it is served by order/order rather than
     * order/differenceOrder.
     */
    public static String DECLARE_DIFFERENCE_ORDER=BASE_URL_NEW + "order/order/cloudOrderDetailApp"; //申报单查看差异

    //                            文件模块
    public static String UPLOAD_IMG=BASE_URL_NEW + "file/file/uploadimg"; //上传图片

    //                           其他
    public static String CITY_WAREHOUSE= BASE_URL_NEW + "store/exhibition/list"; //城市仓库列表
    /**
     * Despite its name, the path ends in exhibiWallet/update, while the log list below reads
     * exhibiWalletLog/getById. Go by the path when choosing between them.
     */
    public static String RECHARGE_RECORD= BASE_URL_NEW + "store/store/exhibiWallet/update"; //充值记录
    public static String RECHARGE_RECORD_LIST= BASE_URL_NEW + "store/store/exhibiWalletLog/getById"; //充值记录日志列表-余额明细
    public static String DISTRIBUTION_AREA_LIST= BASE_URL_NEW + "store/area/list"; //配送区域列表

    //                            新通知列表
    public static String EXHIBIMESSAGETITAL= BASE_URL_NEW + "store/exhibiMessage/listExhibiMessageAppTital"; //消息列表

    public static String PROMOTEQRCODE= BASE_URL_NEW + "goods/goodsImages/promoteQRCode"; //获取商品二维码

    public static String MATTERNUM= BASE_URL_NEW + "store/replyMatter/getCommitMatterNum"; //各待办事项的未读消息数量

    public static String LISTMATTER= BASE_URL_NEW + "store/commitMatter/listMatter"; //根据各待办事项的类型分页查询列表

    public static String MATTERDETAIL= BASE_URL_NEW + "store/commitMatter/getCommitMatterDetail"; //由待办事项唯一标识id获取详情

    public static String UPLOADMATTER= BASE_URL_NEW + "store/commitMatter/uploadMatter"; //上传文件

    /**
     * Adding and listing visit records both use report/visitRecord; these are the only addresses
     * under the report service.
     */
    public static String ADDLIULAN= BASE_URL_NEW + "report/visitRecord/addVisitRecord"; //增加浏览记录

    public static String LIULAN= BASE_URL_NEW + "report/visitRecord/listappVisitRecord"; //浏览记录列表

    public static String DIANHUA= BASE_URL_NEW + "store/exhibition/getExhibitionByUserId"; //首页电话接口


    /**
     * Return orders live under order/thOrder. The list, detail, item add and review addresses
     * include an app segment, while TUIHUOITEMDELETE calls updateThOrder without one.
     */
    public static String TUIHUOLIST= BASE_URL_NEW + "order/thOrder/app/list";//退货列表

    public static String TUIHUODETAIL= BASE_URL_NEW + "order/thOrder/app/detail";//退货详情

    public static String TUIHUOITEMADD= BASE_URL_NEW + "order/thOrder/app/sales/return";//退货商品新增

    public static String TUIHUOITEMDELETE= BASE_URL_NEW + "order/thOrder/updateThOrder";//退货商品删除

    /**
     * New addresses may be added anywhere after BASE_URL_NEW, since only that field has to come
     * before the ones that use it.
     */
    public static String TUIHUOITEMLOOK= BASE_URL_NEW + "order/thOrder/app/deliver/info";//退货商品审核查看
}
