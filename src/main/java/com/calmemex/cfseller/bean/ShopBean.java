/*
 * Describes one shop's part of a shopping cart: its identity, gift and discount offers, repurchase
 * rules, cart goods and activity groups, and amount thresholds. Most amounts are Strings. The
 * consume-level and ship-fee thresholds are BigDecimal, so they can be compared and subtracted
 * exactly. The only behaviour is toggle, which flips shop_checked.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopBean implements Serializable {
    public String shop_logo;
    public String shop_name;
    public String shop_id;
    public String shopSums;
    public String shopTotalNums;
    public String fullgifts_head_desc;
    public String fullgifts_bottom_des;
    public String fullgifts_suit_id;
    public List<FullGiftSuitBean> fullgifts_suit_arr;
    public List<FullGiftGoodsBean> fullgifts_detail;
    public String show_discount_notice;
    public String discount_notice;
    public String discount_id;
    public String discount_rule_type;
    public String discount_price;
    /**
     * 0 means unchecked; toggle switches between 0 and 1.
     */
    public int shop_checked;
    public ArrayList<ShoppingCartGoodsBean> goodsInfo;

    public List<ShoppingCartActivityInfo> activity_info;

    public String order_amount_miss;
    public String is_judge_amount;
    public List<RepurhcaseBean> repurchase_rule_arr;
    public String order_amount;

    public String down_price;

    /**
     * BigDecimal like the threshold fields below, so no float rounding enters amount arithmetic.
     */
    public BigDecimal consume_level_next_miss;

    //店铺的满减
    public BigDecimal consume_level_current;
    public BigDecimal ship_fee_current;

    public BigDecimal consume_level_next;
    public BigDecimal ship_fee_next;
    public String step_ship_fee;
    public String service_fee;

    /**
     * Maps 0 to 1 and any other value to 0. An unexpected 2 therefore becomes 0, and after that
     * the value alternates between 0 and 1.
     */
    public void toggle() {
        if (this.shop_checked == 0) {
            this.shop_checked = 1;
        } else {
            this.shop_checked = 0;
        }
    }
}
