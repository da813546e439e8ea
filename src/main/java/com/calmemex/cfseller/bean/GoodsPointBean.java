/*
 * Pairs a nums value with a point value, both kept as text.
 */
package com.calmemex.cfseller.bean;

public class GoodsPointBean {
    public String nums;
    public String point;
}
