/*
 * Holds a seller's combo and repurchase activity data: goods lists, combo totals, purchase limits,
 * a money threshold, a disable status, and start, end and current timestamps.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class PortfolioListBean {
    public String         seller_id;
    public List<PortfolioGoodsBean> goods_list;
    public List<PortfolioGoodsBean> group_goods_list;
    public List<BuyMoreRePurchaseGoodsBean> repurchase_goods_list;
    public List<BuyMoreRePurchaseGoodsBean> buy_goods_list;
    public String group_name;
    public int group_total_num;
    public String group_total_price;
    public String image;
    public String repurchase_name;//活动名称
    public String repurchase_rule_detail;// 图片,
    public int repurchase_limit_num;// 限购数量
    public String buy_rule_name;//活动名称
    public String buy_rule_msg;// 图片,
    public int buy_limit_num;// 限购数量
    public double money;//满足x欠条，才能赠送。满300欠，
    public int disable_status;//1未禁用，2禁用
    /**
     * Three longs stored as received; this class does no comparison between current_time and the
     * activity window.
     */
    public long act_end_time;//活动结束时间戳
    public long act_start_time;//活动开始时间戳
    public long current_time;//当前服务端时间戳
    public String act_detail_url;
}
