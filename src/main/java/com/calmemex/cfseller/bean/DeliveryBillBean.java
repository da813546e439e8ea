/*
 * Delivery bill: code, status, time and id, plus the goods sent under it.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class DeliveryBillBean {

    public String delivery_code;
    public String status;
    public String time;
    public String delivery_id;

    public List<OrderGoodsBean>data;
}
