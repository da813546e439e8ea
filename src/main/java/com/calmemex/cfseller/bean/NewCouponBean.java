package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.util.List;

/**
 * id, coupon_type, price, checked and color are documented as ints but held as text, e.g. color
 * "1" to "3". Compare them as strings or parse them first.
 */
public class NewCouponBean implements Serializable {


    /**
     * id : [int] 优惠券编号
     * name : [string] 优惠券名称
     * coupon_type : [int] 优惠券类型：平台类：2，店铺类：1，品牌类：3，二级分类限定：4 店铺品牌类：5品类
     * price : [int] 优惠券金额
     * msg_list : [array]使用条件 前两个都没有，会随机显示其他两个
     * 1消费满x元
     * 2仅限特定商品/分类/品牌/商家使用
     * 3现售商品禁止使用
     * 4指定付款方式时
     * 5从x日开始
     * 6凭满x领
     * 7同类优惠券同时只能使用一张
     * 8结算金额满x元
     * 9限用指定品牌
     * 10仅限使用指定分类
     * 11下单购物车商品
     * check_msg : [string] 条件 该优惠券的具体内容
     * time : [string] 优惠券有效期
     * checked : [int] 列表中 0未使用1已使用
     * color : [int] 优惠券颜色 1蓝 2紫 3绿
     */

    public String id;
    public String name;
    public String coupon_type;
    public String price;
    public String check_msg;
    public String time;
    public String checked;
    public String color;
    public List<String> msg_list;

}
