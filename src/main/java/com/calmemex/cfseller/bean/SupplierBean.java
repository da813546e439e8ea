/*
 * Serializable supplier summary: shop name, seller id, summary, shop image and order amount, all
 * strings.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;

public class SupplierBean implements Serializable {
    public String shop_name;
    public String seller_id;
    public String summary;
    public String shop_img;
    public String order_amount;
}
