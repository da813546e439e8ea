/*
 * Holds an order number and the balance after payment, both strings.
 */
package com.calmemex.cfseller.bean;

public class PayResultBean {
    public String order_no;//订单号
    public String balance;//成功后的余额
}
