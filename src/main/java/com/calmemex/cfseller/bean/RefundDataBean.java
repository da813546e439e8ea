/*
 * Carries refund goods with the total refund count and amount, both as strings.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class RefundDataBean {

    public List<OrderGroupGoodsBean> refundGoodsData;

    public String total_refund_num;

    public String total_amount;

}
