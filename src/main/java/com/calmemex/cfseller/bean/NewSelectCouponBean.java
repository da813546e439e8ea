/*
 * Splits coupons into two NewCouponBean lists; unlike its siblings it is not Serializable.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class NewSelectCouponBean {

    public List<NewCouponBean> couponList;
    public List<NewCouponBean> noCouponList;

}
