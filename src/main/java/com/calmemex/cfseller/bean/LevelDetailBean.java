/*
 * One merchant level tier: an integer id with its vip_level and order_money threshold kept as
 * decimal strings.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;

/**
 * 商户等级详情
 */
public class LevelDetailBean implements Serializable {

    /**
     * id : 4
     * vip_level : 0.20
     * order_money : 100000.00
     */

    public int id;
    public String vip_level;
    public String order_money;
}
