/*
 * Plain result holder for an add-to-cart call, with public fields only.
 */
package com.calmemex.cfseller.bean;

public class AddCartResultBean {

    public String cart_id;
    public int count;
    public int nums;
    public String msg;
}
