/*
 * Serializable gift suit with ids, name, description, a store_enough flag kept as a String, and an
 * image.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;

public class FullGiftSuitBean implements Serializable{

    /**
     * image : 商品图片
     */
    public String id;
    public String seller_id;
    public String suit_id;
    public String suit_name;
    public String suit_des;
    public String store_enough;
    public String image;
}
