/*
 * Payment confirmation data: order and shop identity, amounts, the grouped goods list and refund
 * details.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class ConfirmPayInfoBean {
    public String order_no;
    public String id;
    public String shop_name;
    public String seller_id;
    public String logo;
    /**
     * The amounts are Strings, so any sum or comparison needs parsing by the caller.
     */
    public String payable_amount;
    public String total_discounts;
    public String service_fee;
    public String real_amount;
    public String total_nums;

    public List<OrderGroupGoodsBean>groupGoodsData;

    public RefundDataBean refundData;
}
