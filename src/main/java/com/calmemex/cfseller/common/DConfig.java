/*
 * Shared configuration: payment method codes in string and integer form, storage paths, order
 * status codes, and the key names used to store and pass user, shop, goods, coupon and search
 * data. Most members are static final constants; username, seller_id, url and cartId are plain
 * static fields, so any code can reassign them and every later reader sees the new value.
 * FILE_PATH and IMAGE_PATH are computed once, when the class is first loaded, from the device's
 * external storage directory.
 */
package com.calmemex.cfseller.common;

import android.os.Environment;

import java.io.File;

public class DConfig {

    /**
     * Payment methods appear twice: as string codes such as unionpay and alipay_DLB, and as the
     * integer codes 11 to 21 below. Only the trailing comments pair a string with its integer; no
     * mapping between them exists in code.
     */
    public static final String UN_PAY = "unionpay";// 支付方式
    public static final String COD_PAY  = "COD";                         //货到付款

    public static final int PAY_TYPE_WX = 12; // 微信
    public static final int PAY_TYPE_ALI = 11; // 支付宝
    public static final int PAY_TYPE_UN = 13; // 银联
    public static final int PAY_TYPE_COD = 16; // 货到付款


    public static final String DLB_ALI_PAY = "alipay_DLB";// 大联帮支付宝
    public static final String DLB_WX_PAY = "wxpay_DLB";// 大联帮微信

    public static final String LL_ALI_PAY = "alipay_LL";// 流量宝支付宝
    public static final String LL_WX_PAY = "wxpay_LL";// 流量宝微信


    public static final String HX_ALI_PAY = "alipay_HX";// 汇鑫支付宝
    public static final String HX_WX_PAY = "wxpay_HX";// 汇鑫微信

    public static final String ALI_PAY = "alipay";// 支付宝



    public static final String BALANCE_PAY = "balance"; // 余额支付
    public static final String WX_PAY = "wxpay";//微信  易初



    /**
     * The integer pay codes used here are 11 to 21 with none skipped: 14/15, 18/19 and 20/21 are
     * the Ali and WeChat pairs of each channel, and 17 sits between them.
     */
    public static final int PAY_TYPE_DLB_ALI = 14; // 支付宝 DLB
    public static final int PAY_TYPE_DLB_WX = 15; // 微信

    public static final int PAY_TYPE_HX_ALI = 18; // 支付宝 HX
    public static final int PAY_TYPE_HX_WX = 19; // 微信

    public static final int PAY_TYPE_LL_ALI = 20; // 支付宝 LL
    public static final int PAY_TYPE_LL_WX = 21; // 微信

    public static final String ZQ_PAY = "zq"; // 浙江会员卡支付
    /**
     * MONEY_ACTION_RECHARGE and MONEY_ACTION_ORDER are plain strings, separate from the pay codes
     * above.
     */
    public static final String MONEY_ACTION_RECHARGE = "recharge";
    public static final String MONEY_ACTION_ORDER = "order";
    public static final int PAY_TYPE_ZQ = 17; // 浙江会员卡支付


	/**
	 * APK_FILE is only a file name; no directory is joined to it here.
	 */
	public static final String APK_FILE = "CFSeller.apk";
	//文件目录
	public static final String FILE_PATH = Environment.getExternalStorageDirectory().toString() + File.separator + "CFMall" + File.separator;

	/**
	 * FILE_PATH already ends with a separator, so appending images and one more separator gives,
	 * for a storage root of /storage/emulated/0, the path /storage/emulated/0/CFMall/images/. Both
	 * paths are fixed at class load and are not recomputed afterwards.
	 */
	public static final String IMAGE_PATH = FILE_PATH + "images" + File.separator;   //图片存放地址

	//新版订单状态

	public static final int ORDER_STATUS_WAIT_PAY = 10;// 待支付

	/**
	 * Waiting-to-ship codes do not form one range: 11, 12, 23 to 28, 251 and 261, plus 20 and 21
	 * below. A check must list them one by one; a test for 20 to 29 would miss 251 and 261 and
	 * would also take in 22.
	 */
	public static final int ORDER_STATUS_WAIT_SEND_11  = 11;//待发货 新
	public static final int ORDER_STATUS_WAIT_SEND_12  = 12;//待发货 新
	public static final int ORDER_STATUS_WAIT_SEND_23  = 23;//待发货 新
	public static final int ORDER_STATUS_WAIT_SEND_24  = 24;//待发货 新
	public static final int ORDER_STATUS_WAIT_SEND_25  = 25;//待发货 新
	public static final int ORDER_STATUS_WAIT_SEND_251  = 251;//待发货 新
	public static final int ORDER_STATUS_WAIT_SEND_26  = 26;//待发货 新
	public static final int ORDER_STATUS_WAIT_SEND_261  = 261;//待发货 新
	public static final int ORDER_STATUS_WAIT_SEND_27  = 27;//待发货 新
	public static final int ORDER_STATUS_WAIT_SEND_28  = 28;//待发货 新

	public static final int ORDER_STATUS_WAIT_SEND_OL  = 20;//待发货 在线支付
	public static final int ORDER_STATUS_WAIT_SEND_COD  = 21;//待发货  货到付款,还没付钱

	/**
	 * Waiting-to-receive codes are 22, 30, 31 and also 44 further down, spread across different
	 * groups.
	 */
	public static final int ORDER_STATUS_WAIT_RECEIVE_PART = 22;    //等待收货 部分商品
	public static final int ORDER_STATUS_WAIT_RECEIVE_ALL_COD = 31;    //等待收货 全部商品  货到付款还没付钱
	public static final int ORDER_STATUS_WAIT_RECEIVE_ALL_OL = 30;    //等待收货 全部商品 在线支付


	public static final int ORDER_SOLD_OUT_99  = 99;// 订单已售后

	/**
	 * Cancelled codes are 61 and 63 to 71; 62 between them is the failed state declared
	 * separately.
	 */
	public static final int ORDER_STATUS_CANCELED_OL = 61;// 已取消
	public static final int ORDER_STATUS_CANCELED_COD  = 63;// DLB取消订单（未支付）
	public static final int ORDER_STATUS_CANCELED_64  = 64;// 以下为新版驳回原因
	public static final int ORDER_STATUS_CANCELED_65  = 65;
	public static final int ORDER_STATUS_CANCELED_66  = 66;
	public static final int ORDER_STATUS_CANCELED_67  = 67;
	public static final int ORDER_STATUS_CANCELED_68  = 68;
	public static final int ORDER_STATUS_CANCELED_69  = 69;
	public static final int ORDER_STATUS_CANCELED_70  = 70;
	public static final int ORDER_STATUS_CANCELED_71  = 71;

	public static final int ORDER_STATUS_FAILED = 62; // 失败

	/**
	 * Received states are 40 to 42; 44, declared next to them, is a waiting-to-receive code.
	 */
	public static final int ORDER_STATUS_RECEIVED_GOODS_COD = 41;  // 已收货  货到付款
	public static final int ORDER_STATUS_RECEIVED_MONEY_COD = 42;  // 已收款  货到付款
	public static final int ORDER_STATUS_RECEIVED_OL  = 40;  // 已收货  在线支付
	public static final int ORDER_STATUS_WAIT_RECEIVE_44  = 44;//待收货44

	/**
	 * Completed codes are 43, 45 and 50 to 53, so a range test from 43 to 53 would also take in 44
	 * and 46 to 49.
	 */
	public static final int ORDER_STATUS_COMPLETED_43  = 43;   //签收确认
	public static final int ORDER_STATUS_COMPLETED_45 = 45;  //手动已完成 100%
	public static final int ORDER_STATUS_COMPLETED_52 = 52;   //自动已完成 自动3   自动确认完成的时间，由于
	public static final int ORDER_STATUS_COMPLETED_53 = 53;   //获取过程中已有提货人获取，货款均已结算到卖家
	public static final int ORDER_STATUS_COMPLETED_COD  = 51;//已完成（货到付款）
	public static final int ORDER_STATUS_COMPLETED_OL  = 50;//已完成（在线支付）

	//新增字段 USER
	public static final String  device_type = "device_type";//用户类型

	/**
	 * The device type value is the single letter B, stored under the device_type key above.
	 */
	public static final String DEVICE_PHONE =  "B";  //设备类型   -手机端B-WXW

	public static final String full_gift = "fullGift";//优惠券类型 满减 新增



	//新版手机号登陆保存
	public static final String address_info = "address_info";//当前地址的信息

	/**
	 * From here on each constant is a key name. Its string value is what is read and written, so
	 * renaming the field is harmless, but changing the string loses access to anything already
	 * stored under the old key.
	 */
	public static final String jump_from = "jump_from";

	public static final String login_person = "login_person";//登录人的信息

	/**
	 * The key text is alisa, not the field name, so stored entries use that exact string.
	 */
	public static final String alias = "alisa";//手机别名
	public static final String key = "key";
	public static final String login_success = "login_success";//是否登录成功
	public static final String head_ico = "head_ico";//用户头像
	public static final String baseUrl = "baseUrl";//H5的连接地址

	/**
	 * username is not final, so assigning to it changes the key that every later caller uses.
	 */
	public static String username = "username";//用户名
	public static final String true_name = "true_name"; //昵称
	public static final String shop_id = "shop_id"; //店铺shop_id
	public static final String v1_id = "v1_id"; //会员卡ID
	/**
	 * Shop review states 0 to 3 follow the same order as the certification codes in Constant, but
	 * nothing in code links the two sets.
	 */
	public static final String shop_status = "shop_status"; //店铺审核状态0=未审核；1=待审核；2=审核拒绝；3=审核通过
	public static final String shop_type = "shop_type"; //店铺类型

	public static final String is_bd = "is_bd"; //是否被邦定
	public static final String bd_id_shop = "bd_id_shop"; //bd关系id
	public static final String is_open_v1 = "is_open_v1"; //否开启积分卡 0未开通 1已开通
	public static final String is_new_version = "is_new_version"; //是否新版      1新版，即发货再付款，卖家多分类，邦定新流程 0老版
	public static final String push_id = "push_id";//推送id
	public static final String isFirst = "isFirst";//是否第一升级
	public static final String is_show_guide = "is_show_guide";//是否显示引导页
	public static final String guideData = "guideData";//引导页环信连接数据
	public static final String loginusername = "loginusername";
	public static final String categoryData = "categoryData";
	public static final String qrCode = "qrCode";


	public static final String auto_login = "auto_login";  //自动登录
	public static final String is_save_pay_password = "is_save_pay_password";  //是否保存密码
	public static final String service_phone = "service_phone";//客服电话

	public static final String phone_number = "phone_number";//手机号
	public static final String pass_word = "pass_word";//密码
	public static final String contact_addr = "contact_addr"; //地址
	public static final String address_id = "address_id";//地址ID
	public static final String is_default = "is_default";//是否默认
	public static final String is_fast_cart = "is_fast_cart";
	public static final String point = "point";  //积分
	/**
	 * version is a fixed string rather than one read from the build, so it changes only when
	 * edited here.
	 */
	public static final String version = "5.1";   //版本
	/**
	 * sellerId is the key name seller_id. The seller_id field below is a separate mutable value
	 * that starts empty and is shared by every reader.
	 */
	public static final String sellerId = "seller_id";
	public static String seller_id = "";

	public static final String  data = "data";
	public static final String  result = "result";  //结果
	/**
	 * url is not final, unlike its neighbours, so its key text can be changed at run time.
	 */
	public static String  url = "url";
	public static final String  nums = "nums";
	public static final String  page = "page";
	public static final String  goods = "goods";   //商品
	public static final String  type = "type";
	public static final String  tag = "tag";
	public static final String  title = "title";
	public static final String  order = "order";
	public static final String  serializable_list = "serializable_list";

	/**
	 * good_id and goods_id are separate keys; a value put under one is not found under the other.
	 */
	public static final String  good_id = "good_id";//商品ID
	public static final String  goods_id = "goods_id";//商品ID
	public static final String  order_id = "order_id";//订单ID
	public static final String  search_record = "search_record";//搜索记录

	public static final String  cartNum = "cartNum";
	/**
	 * cartId holds the key cart_id and is not final.
	 */
	public static String cartId = "cart_id";
	public static final String  customer_advice = "customer_advice";
	public static final String  default_goods_sort = "default_goods_sort";//搜索商品的排序

	//分类
	public static final String  common_id = "common_id";
	/**
	 * Category keys come in id and list-number pairs, for example common_id with common_list_num
	 * and tag_id with tag_list_num.
	 */
	public static final String  common_list_num = "common_list_num";
	public static final String  tag_id = "tag_id";
	public static final String  tag_list_num = "tag_list_num";
	public static final String  name = "name";
	public static final String  category_id = "category_id";//分类ID
	public static final String  category_list_num = "category_list_num";//分类list
	public static final String  classifyId = "classifyId";// 分类id
	public static final String  parent_id = "parent_id";//上级ID

	public static final String  keyword = "keyword";
	/**
	 * keyword, keywords and smart_keywords are three distinct keys.
	 */
	public static final String  keywords = "keywords";
	public static final String  smart_keywords = "smart_keywords";

	//优惠券
	public static final String  coupon_id = "coupon_id";// 优惠券ID
	/**
	 * coupon_id names a coupon and coupon_detail_id one of its detail records; they are separate
	 * keys.
	 */
	public static final String  coupon_detail_id = "coupon_detail_id";// 优惠券明细ID
	public static final String  coupon_send_num = "coupon_send_num";//优惠券发放量
	public static final String  discount_id = "discount_id";

	//区域
	public static final String area_id = "area_id";
	public static final String area_name = "area_name";

	public static final String activity_id = "activity_id";// 活动id
	public static final String spec_value_id = "spec_value_id";// 规格id
	public static final String prop_id = "prop_id";
	public static final String brand_id = "brand_id";// 品牌Id
	public static final String suit_id = "suit_id";// 组合商品id
	public static final String group_id = "group_id";// 拼团ID
	public static final String group_goods_id = "group_goods_id";// 拼团货品ID

	/**
	 * webUrl and webTitle are their own keys, separate from url and title above.
	 */
	public static final String  webUrl = "webUrl";
	public static final String  webTitle = "webTitle";
}
