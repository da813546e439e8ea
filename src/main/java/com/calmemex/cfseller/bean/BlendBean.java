/*
 * Aggregate user-centre payload in one object of public fields. It mixes profile and contact data,
 * balance and scores, coupon and message counts, latest deliveries, headline entries and
 * order-state counts.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class BlendBean {
    public String mobile;
    public String username;
    public String balance;
    public String level_id;
    public String level_name;
    public int couponNum;
    public int point;
    public List<ShopCenterDeliveryBean> lastest_delivery;
    public String user_id;
    public String member_paypwd;
    public String true_name;
    public int sex;
    public String telephone;
    public String name;
    public String total_score;
    public String month_score;
    public String collect_num;
    public String today_sign;
    public int unread_nums;
    public int coupon_send_num;
    public String shop_name;
    public String shop_status;
    public String head_icon;
    public String bd_name;
    public String customer_tel;
    public String bd_mobile;
    public List<AdvBean> headline;

    /**
     * AdvBean is a non-static inner class, so creating one with new needs an enclosing BlendBean
     * instance.
     */
    public class AdvBean {
        public String id;
        public String title;
    }

    /**
     * The order-state counts are ints, so an unset count reads as 0.
     */
    public int unGet;
    public int unPay;
    public int unSent;
}
