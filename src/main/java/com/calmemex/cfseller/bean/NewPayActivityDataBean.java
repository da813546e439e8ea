package com.calmemex.cfseller.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 确认支付订单
 */
public class NewPayActivityDataBean implements Serializable {

    public String pay_no;
    public String payType;
    public List<PayTypeListBean> payTypeList;

    /**
     * A separate type from ConfirmCartDataBean.PayTypeListBean despite identical fields. status
     * and sort, documented as ints, are text here.
     */
    public class PayTypeListBean implements Serializable {
        /** id : [string]支付方式编号
         pay_type : [string]支付代码
         sort : [int]排序
         status : [int]0不可用,1可用(没有库存的时候返回false)
         pay_name : [string]可用并返回的支付名
         is_default : [string]1是默认0不是默认  选择的是默认的还是选择不用默认状态的
         payMsg : [string]错误提示 */

        public String id;
        public String pay_type;
        public String sort;
        public String status;
        public String pay_name;
        public String is_default;
        public String payMsg;
    }
}
