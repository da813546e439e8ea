/*
 * Review entry for one goods item of an order, with a float score and text content.
 */
package com.calmemex.cfseller.bean;

public class EvaluateBean {

    public String common_id;
    public String seller_id;
    public String name;
    public String thumb;
    public String goods_id;
    public String order_id;
    public float point;
    public String content;
}
