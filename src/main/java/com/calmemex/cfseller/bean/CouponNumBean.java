/*
 * Coupon tallies for unused, expired and used coupons, each held as a String.
 */
package com.calmemex.cfseller.bean;

public class CouponNumBean {
    public String unUseNum;
    public String expireNum;
    public String useNum;
}
