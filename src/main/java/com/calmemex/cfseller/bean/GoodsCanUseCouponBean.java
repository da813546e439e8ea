/*
 * Coupon lists for a goods item: those usable now and those still to be received.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class GoodsCanUseCouponBean {
    public List<CouponBean>canUseCouponData;//可使用优惠券（部分商品可领 部分商品不可领）
    public List<CouponBean>canReceiveCouponData;//可以领取的优惠券（部分商品可领取 部分不可领）
}
