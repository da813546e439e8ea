package com.calmemex.cfseller.bean;

import java.io.Serializable;

public class NewPayBean implements Serializable {


    /**
     * orderNos : [string] 订单编号
     * code : [int]支付方式 6手机支付 2 微信 1支付宝
     * msg : [string]交互有关的描述
     * money : [int]支付金额
     * url : [string]支付地址
     * nos : [string]商户订单号
     * pay_no : 支付单号
     * payState 是否完成支付 1|是 0|否  W|待支付
     */

    public String orderNos;
    public String code;
    public String msg;
    public String money;
    public String url;
    public String nos;
    public String pay_no;
    /**
     * payState can be "W" as well as "1" or "0", so parsing it as a number fails.
     */
    public String payState;

}
