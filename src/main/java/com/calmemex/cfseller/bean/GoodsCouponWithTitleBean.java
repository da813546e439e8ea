/*
 * Titled coupon group with a type code and its coupon list.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class GoodsCouponWithTitleBean {
    public String title;
    public int type;//1平台/2满额减 3全额通用,4普通优惠券
    public List<CouponBean>couponList;
}
