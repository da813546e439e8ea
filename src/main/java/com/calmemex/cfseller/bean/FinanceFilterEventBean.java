/*
 * Finance query filter values, all Strings in the formats noted beside each field.
 */
package com.calmemex.cfseller.bean;

public class FinanceFilterEventBean {
    public String startTime;//开始时间（传入判断财务数据、财务查询是否存在后自动设置）
    public String endTime;//结束时间(传入判断财务数据、财务查询是否存在后自动设置)
    public String checkTypes;//退款退货单类别（1、2、3多个类型传则用"1|2|3"、仅1个只传1）
    public String isRefund;//1已退款、2未退款、传“1|2”都查
}
