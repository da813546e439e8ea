/*
 * Cash-on-delivery pay result carrying only the order number as a String.
 */
package com.calmemex.cfseller.bean;

public class CodPayDataBean {
    public String order_no;
}
