/*
 * Holds value, count and sum as strings, with no parsing or logic.
 */
package com.calmemex.cfseller.bean;

public class ShoppingCartBottomBean {
    public String value;
    public String count;
    public String sum;
}
