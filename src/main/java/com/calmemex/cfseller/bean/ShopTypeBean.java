/*
 * Shop type entry holding status, id, type name and sort value, each as a String.
 */
package com.calmemex.cfseller.bean;

public class ShopTypeBean {
    public String status;
    public String id;
    public String type_name;
    public String sort;
}
