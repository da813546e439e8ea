/*
 * Holds the balance and a list of payment types, each with name, type, status, sort and default
 * flag as strings.
 */
package com.calmemex.cfseller.bean;

import java.util.List;

public class PayTypeBean {
    public String balance;
    public List<PayTypeInfo> payment_type_list;

    public class PayTypeInfo{
        public String id ;
        public String pay_name;
        public String pay_type;
        public String status;
        public String sort;
        public String is_default;
    }
}
