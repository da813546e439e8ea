/*
 * Wraps one page of money flow records for a date range. The range and the expense and refund
 * totals are at the top level, and each record is in data.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

/**
 * 账户资金流水 (balance_detail/userMoneyFlow)
 */
public class MoneyStreamBean {

    private String startDate;
    private String endDate;
    /**
     * The expense and refund totals for the range are strings. Parse them before any arithmetic or
     * comparison.
     */
    private String expense;
    private String refund;
    private List<DataBean> data;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getExpense() {
        return expense;
    }

    public String getRefund() {
        return refund;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一条流水; api_type 为流水类型, is_special 1/2
     */
    public static class DataBean {

        private String id;
        /**
         * The flow type and the amount come as strings. Check api_type with equals, because ==
         * compares references.
         */
        private String api_type;
        private String real_amount;
        /**
         * A record can carry a payment number, a refund number and an order number; each is a
         * separate field, and any of them may be absent.
         */
        private String pay_sn;
        private String is_special;
        private String refund_number;
        private String order_no;
        /**
         * The time is kept as the server's text, with no parsing into a date.
         */
        private String create_time;

        public String getId() {
            return id;
        }

        public String getApi_type() {
            return api_type;
        }

        public String getReal_amount() {
            return real_amount;
        }

        public String getPay_sn() {
            return pay_sn;
        }

        public String getIs_special() {
            return is_special;
        }

        public String getRefund_number() {
            return refund_number;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
