/*
 * Holds the server hosts and request paths that the app's network calls are built from. The hosts
 * are picked at run time. FLAG is read once from shared preferences when the class is first
 * initialized. setMainUrl then chooses a host by language and by that flag, and writes it to both
 * mainUrl and fileUrl. setBaseUrl loads baseUrl separately from a stored preference. Everything
 * else is a flat list of relative paths, mostly api.php queries naming a controller and an action,
 * and none of them carries a host.
 */
package com.calmemex.cfseller.common;

import android.content.Context;

import com.calmemex.cfseller.BaseApplication;

import library.utils.SPUtils;

/**
 * Every member is static, so the chosen hosts are shared across the whole process. A call to
 * setMainUrl or setBaseUrl changes what every later reader of these fields sees.
 */
public class URLS {
    /**
     * The private host fields can be reached only through setMainUrl, and each ends in a slash.
     * The two dev entries hold the same value, so the dev flag gives the same host whichever
     * language is passed.
     */
    private static String devviUrl = "http://dev.shop-two.example/";
    private static String devzhUrl = "http://dev.shop-two.example/";
    private static String releaseviUrl = "https://www.shop-one.example/";
    private static String debugviUrl = "http://staging.shop-one.example/";
    private static String debugzhUrl = "http://staging.shop-one.example/";

    /**
     * Empty until setMainUrl assigns it. A language or flag that matches no branch leaves the
     * previous value in place, which is still the empty string if no earlier call matched.
     */
    public static String mainUrl = "";
    /**
     * Equal to mainUrl whenever setMainUrl returns, because that method copies it after the switch
     * on every path. Nothing else in this class assigns it.
     */
    public static String fileUrl = "";
    /**
     * This language host is public and final, unlike the private ones above. Other code can
     * therefore read the release host directly, without calling setMainUrl first.
     */
    public static final String releasezhUrl = "http://www.shop-two.example/";
    /**
     * Filled only by setBaseUrl, from preferences, and independent of mainUrl. It stays empty when
     * nothing is stored under the "baseUrl" key.
     */
    public static String baseUrl = "";

    /**
     * These are the only two language codes setMainUrl handles. Any other int skips both cases,
     * leaves mainUrl unchanged and still copies it into fileUrl.
     */
    public static final int TYPE_ZH = 1;
    public static final int TYPE_VI = 2;

    /**
     * Final, with an explicit port and no trailing slash, unlike the host fields above.
     */
    public static final String dlb = "http://203.0.113.10:7788";
    /**
     * Evaluated once, during class initialization, so BaseApplication's context must already exist
     * the first time URLS is touched. The default "release" applies when no "URL_FLAG" value is
     * stored. Because the value is read only at that moment, a later change to the stored
     * preference has no effect unless FLAG itself is reassigned. The cast expects the stored value
     * to be a String.
     */
    public static String FLAG = (String) SPUtils.get(BaseApplication.getmContext(), "URL_FLAG", "release");

    /**
     * Chooses the host in two steps: the language picks a case, then FLAG is compared with
     * "debug", "release" and "dev". Each comparison calls equals on the literal, so a null FLAG
     * simply falls through without throwing. For example, language 2 with FLAG "release" sets
     * mainUrl to releaseviUrl. Language 1 with FLAG "debug" sets the test host written inline in
     * that branch.
     */
    public static void setMainUrl(int language) {
        switch (language) {
            case TYPE_ZH:
                //中文
                if ("debug".equals(FLAG)) {
                    mainUrl = "http://test.shop-three.example/";
                } else if ("release".equals(FLAG)) {
                    mainUrl = releasezhUrl;
                } else if ("dev".equals(FLAG)) {
                    mainUrl = devzhUrl;
                }
                // Without this break the Chinese case would fall through into the Vietnamese case.
                // If FLAG matched there too, mainUrl would be overwritten with a Vietnamese host.
                break;
            case TYPE_VI:
                //越文
                if ("debug".equals(FLAG)) {
                    mainUrl = debugviUrl;
                } else if ("release".equals(FLAG)) {
                    mainUrl = releaseviUrl;
                } else if ("dev".equals(FLAG)) {
                    mainUrl = devviUrl;
                }
                break;
        }
        // Runs after the switch whichever branch was taken. Even an unmatched language or flag
        // therefore resets fileUrl to the current mainUrl.
        fileUrl = mainUrl;
    }

    /**
     * Reads the stored "baseUrl" string and falls back to the empty string. It uses the context
     * passed in, whereas FLAG uses the application context. Call it again after the stored value
     * changes, because nothing else refreshes the field.
     */
    public static void setBaseUrl(Context context) {
        baseUrl = (String) SPUtils.get(context, "baseUrl", "");
    }

    /**
     * From here down to the help-centre pages, the paths are public static but not final. Any code
     * can reassign one at run time, and every later reader sees the new value. The final paths
     * further down are compile-time constants, so the compiler copies their text into each class
     * that reads them.
     */
    public static String REGISTER = "/api.php?controller=member&action=memberRegisterFor2_0";//注册
    public static String REGISTER_NEW = "/api.php?controller=member&action=memberRegisterForWx";//注册
    /**
     * Uses the member controller's versionUpdate action, while VERSION_INFO further down uses a
     * different controller and action. The two names are not aliases.
     */
    public static String GetApkVersion = "/api.php?controller=member&action=versionUpdate";//app更新信息

    /**
     * Holds the same path as GET_MEMBER_INFO, so both names reach the same action.
     */
    public static String GetVIPInfo = "/api.php?controller=member&action=get_memberinfo";//获取会员信息
    public static String UpdateVIPPSw = "/api.php?controller=member&action=update_memberinfo";//更改密码
    public static String findPsw = "/api.php?controller=login&action=forgetNum";//找回密码
    /**
     * Names the shopCenter action of the order controller, while SHOP_CENTER below targets a
     * member action. Changing one does not affect the other.
     */
    public static String shopCenterInfo = "/api.php?controller=order&action=shopCenter";//商家中心信息
    public static String INCOME_OR_PAY = "/api.php?controller=balance_detail&action=userMoneyList";//账户流水
    public static String MY_SHOPPING_CART = "/api.php?controller=cart&action=getAllDatas";//查询购物车
    public static String SHOPPING_CART_UPDATE = "/api.php?controller=cart&action=updateV30";//购物车数量修改
    public static String GROUP_OR_ALL_SELECT = "/api.php?controller=cart&action=updateAll";//全选 or 按组全选
    public static String SHOPPING_CART_DELETE = "/api.php?controller=cart&action=del";//删除购物车商品
    public static String CONFIRM_ORDER = "/api.php?controller=cart&action=confirmCartV27";//去结算
    public static String REPLENISH_ORDER = "/api.php?controller=cart&action=replenishCart";//补货购物车去结算
    public static String CREATE_ORDER = "/api.php?controller=order&action=createOrderV41";//创建订单
    public static String DO_PAY = "/api.php?controller=order&action=doPay";//提交订单进行支付
    public static String userExit = "/api.php?controller=member&action=logOut";//退出登录
    public static String userLogOff = "/api.php?controller=member&action=closeAccount";//注销

    public static String getSpecByCommon = "/api.php?controller=goods_common&action=getSpecByCommon";//获取商品规格列表
    public static String getGoodsBySpec = "/api.php?controller=goods_common&action=getGoodsBySpec";//获取商品规格
    public static String addGoodsToCart = "/api.php?controller=cart&action=add";//加入购物车
    public static String getGoodsDetail = "/api.php?controller=goods_common&action=getGoodsByCommon";//获取商品详情

    public static String getShoppingCarNum = "/api.php?controller=cart&action=getGoodsNums";//获取购物车数量


    /**
     * Holds the same text as VERIFY_CODE, and the next line matches VERIFY_CODE_NO, both near the
     * end of the class. In each pair only the earlier name can be reassigned at run time.
     */
    public static String getRegisterConfirmCode = "/api.php?controller=send_sms&action=verifyCodeForExistUser";//获取验证码
    public static String getUnregisterConfirmCode = "/api.php?controller=send_sms&action=verifyCodeForNoExistUser";//获取验证码
    public static String ORDER_LIST = "/api.php?controller=order&action=orderList";//订单列表
    public static String ORDER_NUMS = "/api.php?controller=order&action=getUserOrderNum";//订单各个状态数量
    public static String ORDER_DETAIL = "/api.php?controller=order&action=orderDetail";//订单详情
    /**
     * Goes through the sellerPc controller, unlike the order-controller paths around it. Moving it
     * to the order controller would reach a different action.
     */
    public static String CONFIRM_RECEIVE = "/api.php?controller=sellerPc&action=confirmReceipt";//确认收货
    public static String ORDER_GO_TO_PAY = "/api.php?controller=order&action=goPayV41";//去支付
    public static String CANCEL_ORDER = "/api.php?controller=order&action=userCancelOrderV41";//取消订单
    public static String CANCEL_ORDER_INFO = "/api.php?controller=order&action=userCancelOrderInfo";//收银台获取订单详情
    public static String DELIVERY_LIST = "/api.php?controller=delivery&action=padDeliveryList";//送货列表


    //帮助中心页面
    public static String HELP_CENTER_PHONE = "html/mobhelpcenter/bannerindex.html";

    /**
     * The page paths have no leading slash, unlike the api.php paths. Each _YN entry sits in the
     * same directory as the page declared just before it.
     */
    public static String HELP_CENTER_PHONE_YN = "html/mobhelpcenter/bannerindex_yn.html";

    public static String REGISTER_AGREEMENT = "html/agreement/index.html";

    public static String REGISTER_AGREEMENT_YN = "html/agreement/index_yn.html";

    public static String YINSI_QUANXIAN = "html/agreement/privacy.htm";

    public static String GET_PHONE = "/api.php?controller=telephone_code&action=getCustomerTel";

    public static String GET_ADDRESS_LIST = "/api.php?controller=address_list&action=getAdderssList";

    public static String UP_LOAD_PIC = "/api.php?controller=login&action=upLoadImg";

    public static String GET_MEMBER_INFO = "/api.php?controller=member&action=get_memberinfo";

    public static String MEMBER_CERTIFY = "/api.php?controller=member&action=memberCertif";

    public static String CERTIFY_STATUS = "/api.php?controller=member&action=memberAudit";

    public static String GET_ALL_CITY_OR_PROVICE = "/api.php?controller=areas&action=readAreas";

    public static String GET_PAY_DATA = "/api.php?controller=order&action=getPayDataV41";

    public static String PAY_COD_ORDER = "/api.php?controller=order&action=payCodOrder";

    public static String SUCCESS_PAY = "/api.php?controller=order&action=successPay";

    public static String GET_MONEY_STREAM_NEW = "/api.php?controller=balance_detail&action=userMoneyFlow";

    //更新头像
    public static String UPDATE_PIC = "/api.php?controller=member&action=editSellerPhoto";
    //新登录接口
    public static final String LOGIN_NEW = "/api.php?controller=login&action=loginOnWx";
    //微信绑定的列表  通过MemberId  获取绑定列表
    public static final String WX_BIND_LIST = "/api.php?controller=member&action=wxBindingList";
    //解绑 通过MemberId unionid
    public static final String WX_UNBIND = "/api.php?controller=member&action=wxUnbound";
    //原登录接口
    public static final String LOGIN_ON = "/api.php?controller=login&action=loginOn";
    //资讯中心
    public static final String MESSAGE_CENTER = "/api.php?controller=push&action=pushNewsListV30";
    //删除消息
    public static final String DELETE_MESSAGE = "/api.php?controller=push&action=delPushNews";
    //获取消息详情
    public static final String NOTICE_MESSAGE_DETAIL = "/api.php?controller=push&action=getOneNews";
    //更新点击后该条资讯的状态
    public static final String NOTICE_MESSAGE_DETAIL_STATUS = "/api.php?controller=push&action=updateNtify";
    //获取收货地址
    public static final String ADDRESS_MANAGER = "/api.php?controller=address&action=addressList";
    //添加收货信息
    public static final String ADD_ACCEPT_ADRESS = "/api.php?controller=address&action=addAddress";
    //更新修改收货地址
    public static final String UPDATE_ACCEPT_ADRESS = "/api.php?controller=address&action=updateAddress";
    //删除收货地址
    public static final String DELETE_ACCEPT_ADRESS = "/api.php?controller=address&action=delAddress";
    //根据id获取收货地址
    public static final String GET_ACCEPT_ADRESS = "/api.php?controller=address&action=findAddressById";
    //分类列表
    public static final String CATEGORY_LIST_URL = "/api.php?controller=category_common&action=categoryListV41";
    //获取新分类接口
    public static final String CLASSIFICATION_URL = "/api.php?controller=category_common&action=readCategoryByPidV41";
    //供应商列表
    public static final String SUPPLIER_LIST_URL = "/api.php?controller=category_common&action=getSeller";
    //热推产品
    public static final String HOT_GOODS = "/api.php?controller=hot&action=hotProductsList";
    //高利润
    public static final String HEIGHT_GOODS = "/api.php?controller=hot&action=highProfitList";
    //购物车热推产品
    public static final String HOT_GOODS_CARD = "/api.php?controller=cart_hot&action=cartHotProductsList";
    //热推品牌
    public static final String HOT_BRANDS = "/api.php?controller=hot&action=hotBrandList";
    //品牌列表
    public static final String BRND_LIST_URL = "/api.php?controller=category_common&action=getBrand";
    //分类商品
    public static final String CALSSIFY_GOOD_URL = "/api.php?controller=goods_common&action=categoryGoodsList";
    //分类商品
    public static final String SINGLE_MODEL_URL = "/api.php?controller=goods_common&action=tagGoodsListV21";
    //搜索商品
    public static final String SEARCH_URL = "/api.php?controller=goods_common&action=goodsList";
    //补货商品
    public static final String REPLENISHMENT_URL = "/api.php?controller=order&action=fastReplenish";
    //首页模块
    public static final String PHONE_MODEL_URL = "/api.php?controller=app_module&action=getModuleInfoV41";
    //首页轮播图
    public static final String PHONE_BANNER_URL = "/api.php?controller=app_module&action=getBanner";
    //首页消息状态（是否有未读消息）
    public static final String PHONE_HOME_MSG_STATUS = "/api.php?controller=push&action=getHomePoint";
    //广告位推送消息
    public static final String AD_PUSH_MSG = "/api.php?controller=app_module&action=getAdvert";
    //首页分类模板
    public static final String PHONE_HOME_ASSORT_URL = "/api.php?controller=category_common&action=getMobileHomeCategoryV205";
    //获取唯一标识
    public static final String GET_SHOP_TYPE = "/api.php?controller=member&action=shopType";
    //商品详情供应商列表
    public static final String MEMBER_LIST = "/api.php?controller=vip&action=member_list";
    //商品详情  商品列表
    public static final String RECOMMEND_GOODS_URL = "/api.php?controller=goods_common&action=betterGoodsList";
    //商品详情 收藏商品
    public static final String SAVE_COLLECT_URL = "/api.php?controller=goods_common&action=saveCollect";
    //商品详情 补货商品
    public static final String SAVE_BUHUO_URL = "/api.php?controller=goods_common&action=saveFollow";
    //选择优惠券列表
    public static final String SELECT_COUPON_LIST = "/api.php?controller=cart&action=getUserNoUseCoupon";
    //重选优惠券
    public static final String SELECT_SINGLE_COUPON_LIST = "/api.php?controller=cart&action=getUserNoUseCouponSingle";
    //选择支付方式
    public static final String SELECT_PAY_TYPE = "/api.php?controller=cart&action=getPaymentTypeList";
    //优惠券已领取数量
    public static final String COUPON_NUM = "/api.php?controller=coupon&action=userCouponNum";
    //获取可以领取的优惠券列表
    public static final String GET_COUPON_LIST = "/api.php?controller=coupon&action=userCanReceiveCoupon";
    //领取优惠券
    public static final String LEADING_COUPON = "/api.php?controller=coupon&action=userReceiveCoupon";
    //我的优惠券列表
    public static final String MY_COUPON_LIST = "/api.php?controller=coupon&action=userCouponList";
    //搜索可用优惠券商品列表
    public static final String COUPON_CAN_USE_GOODS = "/api.php?controller=goods_common&action=couponGoodsList";
    //筛选商品该优惠券是否可用
    public static final String GOODS_CAN_USE_COUPON = "/api.php?controller=coupon&action=goodsCanUseCoupon";
    //搜索联想列表
    public static final String GOODS_KEY_WORDS_ASSOCIATE = "/api.php?controller=goods_common&action=goodsKeywordAssociate";
    //获取热推搜索列表
    public static final String GET_TIP_WORDS = "/api.php?controller=goods_common&action=getTipWords";
    //搜索页视频教程
    public static final String GUIDE_URL = "/api.php?controller=guidePhoto&action=getGuidePhoto";
    //启动页图片
    public static final String SPLASH_URL = "/api.php?controller=guidePhoto&action=startPhoto";
    //积分明细
    public static final String VIP_POINTS_INFO = "/api.php?controller=vip&action=getVipPointInfo";
    //积分商品列表
    public static final String POINT_GOODS_LIST = "/api.php?controller=vip&action=pointGoodsList";
    //会员提示
    public static final String USER_TIPS = "/api.php?controller=vip&action=customer_notice";
    //会员活动中心
    public static final String SHOP_CENTER = "/api.php?controller=member&action=shopCenterV30";
    //获得购物车促销活动
    public static final String ACTIVITY_CARD = "/api.php?controller=cart_module&action=getModuleInfoV30";
    //签到送积分签到按钮
    public static final String USER_SIGN = "/api.php?controller=user_sign&action=addUserSign";
    //签到中心
    public static final String SIGN_CENTER = "/api.php?controller=user_sign&action=getUserSignV21";
    //商家周边详情
    public static final String SELLER_HOME = "/api.php?controller=seller&action=sellerIndex";
    //商家详情
    public static final String SELLER_DETAIL = "/api.php?controller=seller&action=sellerDetails";
    //添加商家评论
    public static final String ADD_COMMENT = "/api.php?controller=comment&action=addGoodsComment";
    //商家评论网页版
    public static final String ADD_COMMENT_H5 = "/api.php?controller=comment&action=assessment";
    //从list移除商品
    public static final String RM_LIMIT_GOODS = "/api.php?controller=cart&action=delLimitGoods";
    //批量移除
    public static final String DEL_MULTIPLE = "/api.php?controller=cart&action=delMultiple";
    //再次购买
    public static final String ORDER_AGAIN = "/api.php?controller=order&action=orderAgain";
    //设置店铺电话
    public static final String set_shop_phone = "/api.php?controller=member&action=setShopPhone";
    //商品评价
    public static final String ALL_EVALUATE = "/api.php?controller=comment&action=getAllComment";
    //根据订单id查询商品
    public static final String GET_GOODS_BY_ORDER_ID = "/api.php?controller=comment&action=getGoodsCommentByOrderId";

    /**
     * A final path with no description of its own. Like the other compile-time constants, editing
     * it means recompiling every class that reads it, because readers hold a copy of the text.
     */
    public static final String EM_INIT_INFO = "/api.php?controller=init_config&action=huanxinConfig";
    //环信查订单
    public static final String HX_CHECK_PAY = "/api.php?controller=pay_center&action=checkOrder";
    //获取抽奖链接
    public static final String GET_LOTTERY_URL = "/api.php?controller=order&action=getLotteryUrlNew";
    //弹窗获取抽奖链接
    public static final String GET_LOTTERY_URL_POP = "/api.php?controller=app_module&action=getLotteryUrlNew";
    //获取子地区
    public static final String GET_SON_AREA = "/api.php?controller=areas&action=getSons";
    /**
     * Initialized from another constant, so it is itself a compile-time constant holding exactly
     * GET_SON_AREA's path. Editing GET_SON_AREA changes both.
     */
    public static final String GET_CITY_OR_PROVICE = GET_SON_AREA;//按 parent_id 取下级地区
    //旧版购物车、下单(与现行接口相同)
    public static final String MY_SHOPPING_CART_OLD = "/api.php?controller=cart&action=getAllDatas";
    /**
     * Holds the same text as CREATE_ORDER, but CREATE_ORDER is not final. If CREATE_ORDER is
     * reassigned at run time, the two diverge while this one keeps its compiled value. The same
     * holds for MY_SHOPPING_CART_OLD against MY_SHOPPING_CART.
     */
    public static final String CREATE_ORDER_OLD = "/api.php?controller=order&action=createOrderV41";
    //新版支付中心、优惠券校验、清空失效商品(拼接在各自的服务器地址后)
    public static final String GET_PAY_TYPE = "/api.php?controller=pay&action=getPayType";
    /**
     * Goes through the pay controller, while ORDER_GO_TO_PAY above goes through the order
     * controller. They are separate actions, not aliases.
     */
    public static final String AGAIN_PAY = "/api.php?controller=pay&action=againPay";
    /**
     * Uses the coupon controller like COUPON_NUM and the coupon-list paths, but names its own
     * action. It does not stand in for GOODS_CAN_USE_COUPON.
     */
    public static final String CHECK_COUPON = "/api.php?controller=coupon&action=checkCoupon";
    /**
     * Uses the cart controller like SHOPPING_CART_DELETE and DEL_MULTIPLE but names a different
     * action. The three are not interchangeable.
     */
    public static final String DEL_CART = "/api.php?controller=cart&action=delCart";

    /**
     * Shares the goods_common controller with CANCEL_COLLECT and COLLECT_CLASSIFY further down.
     * Each names its own action, so none is an alias of another.
     */
    public static final String COLLECT_LIST = "/api.php?controller=goods_common&action=collectList";
    //拼团
    public static final String COMBINATION_ACTIVITY = "/api.php?controller=goods_common&action=group_goods_act";
    //拼团详情
    public static final String PORTFOLIO_LIST = "/api.php?controller=goods_common&action=group_goods_detail";
    //满赠
    public static final String FULL_GIFT_ACTIVITY = "/api.php?controller=goods_common&action=fullgifts_act";
    //满赠详情
    public static final String FULL_GIFT_LIST = "/api.php?controller=goods_common&action=fullgifts_goods_detail";
    //多买多送
    public static final String BUY_MORE_GOODS = "/api.php?controller=goods_common&action=buyGoodsAct";
    //多买多送详情
    public static final String BUY_MORE_DETAIL = "/api.php?controller=goods_common&action=buyCartDetail";
    //再次购买
    public static final String REPURCHASE_GOODS = "/api.php?controller=goods_common&action=repurchaseGoodsAct";
    //再次购买详情
    public static final String REPURCHASE_DETAIL = "/api.php?controller=goods_common&action=repurchaseCartDetail";
    //native加载h5  免密登录
    public static final String MMSX_REGISTER = "/api.php?controller=connect_v1&action=v1_register";
    //开通协议
    public static final String MMSX_AGREEMENT = "html/v1/v1_protocol_url.html";
    //首页
    public static final String MMSX_CENTER = "/api.php?controller=connect_v1&action=v1_index";
    //未读推送消息
    public static final String UNREAD_PUSH_MSG = "/api.php?controller=push&action=getUnreadNotifies";
    //取消收藏
    public static final String CANCEL_COLLECT = "/api.php?controller=goods_common&action=cancelCollectOnList";
    //收藏的商品分类列表
    public static final String COLLECT_CLASSIFY = "/api.php?controller=goods_common&action=getCollectCategory";
    //获取浏览记录
    public static final String GET_BROWSER_RECORD = "/api.php?controller=seller_visit&action=getList";

    /**
     * Goes with GET_BROWSER_RECORD above and CLEAR_BROWSER_RECORD below on the seller_visit
     * controller. By action name, the three list the records, remove one and clear them all.
     */
    public static final String DELETE_BROWSER_RECORD="/api.php?controller=seller_visit&action=delOne";

    /**
     * Final like its neighbours, so any edit here only reaches callers once they are recompiled
     * against the new text.
     */
    public static final String CLEAR_BROWSER_RECORD="/api.php?controller=seller_visit&action=clearAll";
    //获取BD店铺列表
    public static final String BD_SHOP_LIST ="/api.php?controller=member&action=getBDShop";
    //版本更新信息
    public static final String VERSION_INFO ="/api.php?controller=app_module&action=appCheckUpdate";
    //货到付款二次确认
    public static final String CONFIRM_COD_ORDER ="/api.php?controller=order&action=confirmCodOrder";
    //已注册用户获取验证码
    public static final String VERIFY_CODE = "/api.php?controller=send_sms&action=verifyCodeForExistUser";
    //未注册用户获取验证码
    public static final String VERIFY_CODE_NO = "/api.php?controller=send_sms&action=verifyCodeForNoExistUser";
}
