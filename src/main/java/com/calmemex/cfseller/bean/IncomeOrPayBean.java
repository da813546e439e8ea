/*
 * Wraps one page of income and expense records for a date range. The range and the two totals sit
 * at the top level, and each record is in data.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

/**
 * 账户收支明细 (balance_detail/userMoneyList)
 */
public class IncomeOrPayBean {

    /**
     * The start and end of the range, as the server sends them, kept as text.
     */
    private String startDate;
    private String endDate;
    /**
     * The totals for the range, kept as strings; to compute with them, parse them first.
     */
    private String income;
    private String expense;
    private List<DataBean> data;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIncome() {
        return income;
    }

    public String getExpense() {
        return expense;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一条收支; status 10 消费, 20 充值, 其他为退款
     */
    public static class DataBean {

        /**
         * The status code is a String, so compare it with equals("10") and not ==. Any value other
         * than the two listed codes falls into the refund case.
         */
        private String status;
        private String pay_sn;
        /**
         * The amount, as text. Which direction it goes is given by status, not by the sign of this
         * value.
         */
        private String money;
        private String recharge_type;
        private String refund_number;
        private String is_special;
        private String no;
        private String create_time;
        private String from_id;

        public String getStatus() {
            return status;
        }

        public String getPay_sn() {
            return pay_sn;
        }

        public String getMoney() {
            return money;
        }

        public String getRecharge_type() {
            return recharge_type;
        }

        public String getRefund_number() {
            return refund_number;
        }

        public String getIs_special() {
            return is_special;
        }

        public String getNo() {
            return no;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getFrom_id() {
            return from_id;
        }
    }
}
