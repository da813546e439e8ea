/*
 * Serializable pair of a repurchase id and its message, listed by ShopBean.repurchase_rule_arr.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;

public class RepurhcaseBean implements Serializable {
    public String repurchase_id;

    public String repurchase_msg;
}
