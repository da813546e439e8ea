/*
 * Seller profile fields, each a String, including the goods_num count and the show_chart_btn flag.
 */
package com.calmemex.cfseller.bean;

public class SellerBean {
    public String location;
    public String logo;
    public String mobile;
    public String show_chart_btn;
    public String huanxin_seller_username;
    public String goods_num;
    public String shop_name;
    public String summary;
}
