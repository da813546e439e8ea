/*
 * Two counts of usable coupons, each kept as a string rather than a number.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;

public class CouponBeanNew implements Serializable {
  public String can_use_coupon_num;
  public String can_use_coupon_num_single;



}
