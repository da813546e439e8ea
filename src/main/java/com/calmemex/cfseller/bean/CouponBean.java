package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.util.List;

public class CouponBean implements Serializable {
    public String id;
    public int goods_type;//1全部 2部分
    public String num;
    //类别名称
    public String category;
    /**
     * coupon_type is a String code while goods_type is an int, so the two are compared
     * differently.
     */
    public String coupon_type;//1平台/2满额减 3全额通用

    public String coupon_title;

    public String end_time;//转换时间格式
    public String name;
    public String start_time;//转换时间格式
    public String min_amount;
    public String value;
    public String coupon_detail_id;
    /**
     * end_time_v2_4 and start_time_v2_4 sit alongside end_time and start_time. Both pairs are
     * kept, and nothing here reconciles them.
     */
    public String end_time_v2_4;
    public String start_time_v2_4;
    public String disable_status;//不为空为该券不满足,为空为正常
    public String surplus_day;
    public int points;//所需积分，将显示在” 优 + 积分”后面

    public String reason;//不可用的原因

    public int valid_days;//使用期限天数
    public int limit_num;//限量张数
    public int surplus_num;//已兑换张数
    public List<String> label;//如品类、供应商
    public String color;
    public String goods_kind_limit;//满足额度的情况下可用的品类数
    public int receive_num;//已经领取的张数

    //显示的类别 1 普通据券(使用某一些商品才领取) //2 全部优惠券(可用结算购买全部商品)
    public int receiveType;
}
