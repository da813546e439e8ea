/*
 * Integer codes grouped by purpose: address screen modes, certification states, tab and page
 * jumps, outward jump kinds, refresh notices, favourite results, home list item types and restock
 * results. Every member is a static final int, so the values are compile-time constants and
 * callers compare them by equality. The same numbers appear in more than one group (9, 11, 14,
 * 15), so a code only has meaning together with the group it is checked against.
 */
package com.calmemex.cfseller.common;

/**
 * description：放置一些常量
 */
public class Constant {

    public static final int SELECT_ADDRESS = 22;      //选择地址
    public static final int MANAGE_ADDRESS = 23;      // 修改地址

    /**
     * Certification states run 0 to 3 in order. SCANNIN_GREQUEST_CODE below also uses 1, so a scan
     * result code must not be compared against these states.
     */
    public static final int NOT_CERTIFIED = 0;          //未认证
    public static final int IN_AUDIT = 1;               //审核中
    public static final int AUDIT_FAILURE = 2;           //审核失败
    public static final int AUTHENTICATED = 3;          //已认证
    public static final int SCANNIN_GREQUEST_CODE = 1; //二维码返回码
    
    public static final int EDIT_ADDRESS = 20;          //编辑地址
    public static final int NEW_ADDRESS = 21;           //新增地址
    
    /**
     * JUMP_LAST_TAB shares 11 with MINI_PROGRAM_JUMP, and OTHER and SHOP_CENTER share 14 and 15
     * with the favourite results below, so keep each check within one group.
     */
    public static final int JUMP_LAST_TAB  = 11;         //跳转到上一个tab
    public static final int JUMP_TWO_TAB   = 17;         //跳转到上上一个tab
    public static final int MAIN           = 13;         //跳转到首页
    public static final int OTHER          = 14;         //跳转到其他页面(除了首页和个人中心)
    public static final int SHOP_CENTER    = 15;         //跳转到个人中心
    
    /**
     * Jump kinds 0 to 9 are consecutive, then come 11 and 51, so a table indexed by jump kind
     * would need to reach 51.
     */
    public static final int ALL_ASSORT_JUMP = 0;    //三分类外部跳转
    public static final int WEB_JUMP   = 1;         //webView外部跳转
    public static final int GOODS_DETAIL_JUMP   = 2;    //商品详情外部跳转
    public static final int ASSORT_JUMP = 3;            //三分类内部跳转
    public static final int LABEL_GOODS_JUMP = 4;        //商品标签列表跳转
    public static final int COUPON_JUMP  = 5;        //优惠券外部跳转
    public static final int SIGN_JUMP   = 6;        //签到外部跳转
    public static final int ORDER_JUMP   = 7;        //订单列表跳转
    public static final int SALES_PROMOTION_JUMP = 8;    //促销活动跳转
    public static final int RECOMMEND_JUMP   = 9;    //推荐列表跳转
    public static final int MINI_PROGRAM_JUMP   = 11;        //小程序跳转
    public static final int LABEL_COUPON_JUMP   = 51;       //优惠券标签列表跳转
    
    /**
     * REFRESH_GOODS_NUM shares 9 with RECOMMEND_JUMP, and REFRESH_SHOPCART_NUM shares 10 with
     * nothing else here.
     */
    public static final int REFRESH_SHOPCART_NUM =10;      //通知刷新小图标数量
    public static final int REFRESH_GOODS_NUM =9;      //刷新商品数量
    public static final int REFRESH_MSG_NUM =12;      //刷新消息提示角标数量
    public static final int REFRESH_ACTIVITY_NUM =16;      //刷新活动图片
    
    public static final int CANCEL_COLLECT_SUCCESS = 15;   //取消收藏成功
    public static final int SAVE_COLLECT_SUCCESS =  14;   //收藏成功
    
    /**
     * Item types 0 to 7 form a dense range with no gaps, starting at 0.
     */
    public static final int TYPE_HEADER = 0;    //首页的顶部
    public static final int TYPE_ACTION = 1;    //首页的活动
    public static final int TYPE_NORMAL_TITLE = 2;//普通提示
    public static final int TYPE_NORMAL_LIST = 3;   //普通的列表
    public static final int TYPE_NORMAL_GRID_2 = 4; //普通2列表格
    public static final int TYPE_NORMAL_GRID_3 = 5; //普通3列表格
    public static final int TYPE_CARD_TITLE = 6; //抢购提示
    public static final int TYPE_CARD = 7;      //抢购列表或其他特殊列表
    
    public static final int JUMP_FROM_BANNER = 100; //banner外部跳转判断
    public static final int JUMP_FROM_SORT = 101;  //宝贝分类外部跳转判断
    public static final int JUMP_FROM_ACTION = 102; //活动列表外部跳转判断
    
    public static final int CANCEL_BUHUO_SUCCESS = 151;//取消补货成功
    public static final int SAVE_BUHUO_SUCCESS  = 141;//保存补货成功
}
