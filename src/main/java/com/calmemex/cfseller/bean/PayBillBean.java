package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gathers what a payment screen needs: the order number and ids, amounts, pay types, cart goods
 * and shops, balance, a limit flag, and the current hour and minute.
 */
public class PayBillBean implements Serializable {
    public String is_payData;
    public String isCod;
    public String order_no;
    //支付方式,
    public String pay_name;
    public String pay_type;
    public String pay_type_new;
    public String order_amount;
    // 当前时间  小时
    public int time_hour;
    //当前时间  分钟
    public int time_minute;
    /**
     * Order ids are boxed Integers, so a null entry throws NullPointerException when unboxed to
     * int.
     */
    public ArrayList<Integer> order_id;
    //商家赠言
    public String seller_msg;
    public List<ShoppingCartGoodsBean> goodsInfo;
    public List<ShoppingCartGoodsBean> shopInfo;
    public String is_all_limit;
    public String balance;
    //支付状态 0 待支付 1 已支付
    public String pay_state;
    //订单所属商家id
    public String seller_ids;

}
