/*
 * Payload for a cart or order preview. It holds overall totals, coupon lists, the per-shop
 * ShopBean groups and flat goods lists. It also holds buyer details, the payment choice, and
 * points and minimum-amount rules with their prompt texts. Coupon count, coupon list and value
 * each come twice, in a plain variant and a _single variant. Nested beans must be serializable for
 * the class to serialize.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ShoppingCartDataBean implements Serializable {

    public String can_use_coupon_num_single;
    public List<CouponBean> coupon_single;
    public String value_single;

    public String refuse_refund_msg;
    public String has_mixed_quota;

    //起配规则
    public String down_price;
    //是否开启起配规则 1 开启 0 关闭
    public String is_all_limit;

    //积分商城早返回的积分进行抵扣标记
    public Map point_goods;

    //会员免配送
    public String vip_down_notice;

    //不可用券的商品金额提示
    public String money_goods_disabled;
    //未达起配金额时的提示
    public String judge_amount_tips;

    /**
     * An inner, non-static class, so each Buyer needs an enclosing ShoppingCartDataBean instance.
     * Serializing a Buyer also serializes that enclosing instance.
     */
    public class Buyer implements Serializable {
        public String name;
        public String mobile;
        public String address;
        public String accept_name;
    }

    //选择积分：点击选积分提示弹窗上的信息
    public String points_select_btn;
    //积分规则：
    public String points_msg;
    //积分抵扣
    public String discount_privce;


    public String is_order;
    public Buyer buyer;
    public String pay_type;
    public String pay_name;

    public String sums;

    public int is_replenish;
    public String can_use_coupon_num;
    public List<ShoppingCartGoodsBean> goodsInfo;

    public String value;
    public List<ShopBean> shop;

    public String tips;
    public String count;

    public int totalPage;

    public List<CouponBean> coupon;

    public List<ShoppingCartGoodsBean> shopInfo;
}
