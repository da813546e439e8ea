/*
 * Holds the member profile shown on the account screens. Every value is a String and the class has
 * getters only.
 */
package com.calmemex.cfseller.bean;

/**
 * 会员信息 (member/get_memberinfo)
 */
public class ShopInfoBean {

    private String head_ico;
    private String name;
    private String true_name;
    private String username;
    private String mobile;
    /**
     * area is a single text value here, not a set of province, city and area ids like in
     * DeliveryBean.
     */
    private String area;
    private String shop_address;
    private String shop_telephone;
    /**
     * This is kept as the server sends it. The class itself does not check it or derive anything
     * from it.
     */
    private String member_paypwd;
    /**
     * This is a count, but it is sent as text, so parse it before any arithmetic.
     */
    private String user_wx_count;

    public String getHead_ico() {
        return head_ico;
    }

    public String getName() {
        return name;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getArea() {
        return area;
    }

    public String getShop_address() {
        return shop_address;
    }

    public String getShop_telephone() {
        return shop_telephone;
    }

    public String getMember_paypwd() {
        return member_paypwd;
    }

    public String getUser_wx_count() {
        return user_wx_count;
    }
}
