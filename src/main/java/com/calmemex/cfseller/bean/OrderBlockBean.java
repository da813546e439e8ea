/*
 * Holds refund state for an order: status, reason, money and refund type. It also keeps a list of
 * time-and-info entries in the non-static OrderBlockDetailInfo.
 */
package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBlockBean implements Serializable {
    public String refund_status;//退款状态记录
    public String cancel_reason;
    public String refund_money;
    public String refund_type;//"1":"退货退款","2":"仅退款
    public List<OrderBlockDetailInfo> refund_list;
    public class OrderBlockDetailInfo implements Serializable{
       public String time ;
       public String info ;
    }
}
