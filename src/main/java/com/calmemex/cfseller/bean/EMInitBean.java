/*
 * Startup config holder: credentials, an app key, list sizes, a default sort and feature flags.
 */
package com.calmemex.cfseller.bean;

public class EMInitBean {

    public String username;
    public String password;
    public String customer_advice;
    public String huanxin_app_key;
    public int category_list_num;
    public String smart_keywords;
    public int default_goods_sort;
    public int common_list_num;
    public int tag_list_num;
    /**
     * is_open_v1 and is_show are Strings, while is_new_version and is_fast_cart are ints, so each
     * check must match its field's type.
     */
    public String is_open_v1;
    public String v1_id;
    public int is_new_version;
    public int is_fast_cart;
    public String is_show;
}
