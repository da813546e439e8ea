/*
 * Serializable activity group within a shop's cart, listed by ShopBean.activity_info. It holds the
 * activity type, label and discount ids, notice flags and texts, and the cart goods the activity
 * covers.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartActivityInfo implements Serializable {
    public String activity_type;
    public String label_id;
    public String is_show_notice;
    public String show_num_notice;
    public String show_amount_notice;
    public String is_have;
    public String discount_id;
    public String discount_rule_type;
    public List<ShoppingCartGoodsBean> goodsInfo;
}
