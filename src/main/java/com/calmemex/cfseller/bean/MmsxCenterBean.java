package com.calmemex.cfseller.bean;

/**
 * All values are strings and must be parsed before any arithmetic.
 */
public class MmsxCenterBean {
    public String total_money;//今日封顶数额 包含满赔接口数额
    public String visit_nums;//今日有效访问
    /** 商家满赔今日增加订单数 */
    public String allCount;
    /** 当日订单用户注册成功量 */
    public String todayOrdersNums;
}
