/*
 * One goods line in the cart: ids, name, picture, price, quantity and unit, plus purchase-limit,
 * repurchase, points, gift and combination-goods details. Almost every field is a String,
 * including quantities and prices, so callers must parse them. is_checked is the only int field,
 * and toggle is the only logic. The class is Serializable so that cart structures holding it can
 * be serialized.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartGoodsBean implements Serializable {
    public String maxmumal;
    public String goods_price;
    /**
     * 0 means unchecked; toggle switches it between 0 and 1.
     */
    public int is_checked;

    public String is_present;
    public String is_discount;
    /**
     * present_info and group_goods_info share the PresentGoodsInfo element type but are filled
     * separately.
     */
    public List<PresentGoodsInfo> present_info;
    public List<PresentGoodsInfo> group_goods_info;
    public String group_goods_num;
    public String group_goods_id;
    public String goods_id;
    public String goods_name;
    public String goods_pic;
    /**
     * The quantity is kept as text; compare it with minmumal and maxmumal only after parsing.
     */
    public String nums;
    public String spec;
    public String unit;
    public String shop_id;
    public String down_price;

    public String minmumal;
    //生产日期
    public String produced_time;
    //是否限购

    public String is_quota;
    //预览商品限购信息
    public String quota_info;
    public String can_use_point;
    public String point_price;
    public String points;
    public String quota_num;
    public String cart_id;
    public String quota_msg;


    //组合商品信息
    public String nums1;
    //组合商品的suit_id
    public String suit_id;
    public String can_quota_num;
    public String common_id;

    //是否满足限购规则
    public String quota_rule;
    //立即购买时，需要再次点检限购时，提示文字内容
    public String buy_msg;

    //多个规则，选中的规则
    public String buy_rule_id;

    //可复购的规则id
    public String repurchase_rule_id;

    //复购次数
    public String buy_times;

    public String directgift_goods_id;

    //预提示信息
    public String prompt_message;
    public String prompt_message_unit;
    public String prompt_message_num;

    //商品状态 1 商品不足 2 商品下架
    public String goods_state;

    /**
     * Maps 0 to 1 and any other value to 0. An unexpected 2 becomes 0, then the value alternates.
     */
    public void toggle() {
        if (is_checked == 0) {
            is_checked = 1;
        } else {
            is_checked = 0;
        }
    }
}
