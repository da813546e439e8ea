/*
 * Holds a lottery button text, its URL and a coupon send count.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;

public class LotteryBean implements Serializable {
    public String lottery_button;
    public String lottery_url;
    public int coupon_send_num;
}
