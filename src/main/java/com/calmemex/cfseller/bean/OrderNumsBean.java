/*
 * Holds three order-status counts, each as a string rather than a number.
 */
package com.calmemex.cfseller.bean;

public class OrderNumsBean {
    public String waitPay;//待付款
    public String waitDelivery;//待发货
    public String waitGet;//待收货
}
