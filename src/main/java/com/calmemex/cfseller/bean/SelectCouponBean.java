/*
 * Splits coupons into two lists, those that can be used and those that cannot.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class SelectCouponBean {

    public List<CouponBean> canNotUseCouponData;

    public List<CouponBean> canUseCouponData;
}
